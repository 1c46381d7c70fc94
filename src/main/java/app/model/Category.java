/*
 * Mutable pair of an integer id and a display label, with no validation.
 */
package app.model;

public final class Category {
    public int id;
    public String label;
}
