/*
 * Placeholder whose toString prints name='null' and url='null', since concatenating null yields
 * that text.
 */
package app.model;

public final class EmptySubtitle {
    @Override
    public final String toString() {
        return "Subtitle{name='" + null + "', url='" + null + "', isZip=false}";
    }
}
