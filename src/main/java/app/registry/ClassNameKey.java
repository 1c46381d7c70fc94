/*
 * Value key that pairs a Class with a name, so a map can hold one entry per class and name pair;
 * equals and hashCode use the same two fields, as hash-based maps need.
 */
package app.registry;

import java.util.Objects;

/**
 * A registry key made of a class and a name.
 */
public final class ClassNameKey {

    public final Class<?> type;
    public final String name;

    public ClassNameKey(Class<?> type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassNameKey)) {
            return false;
        }
        ClassNameKey other = (ClassNameKey) o;
        // Objects.equals counts two nulls as equal, so keys with a null name match each other; a
        // null argument fails instanceof and gives false.
        return Objects.equals(type, other.type) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name);
    }
}
