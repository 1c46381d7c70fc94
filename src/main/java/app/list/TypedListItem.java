/*
 * A single int method; items with equal values share one row layout.
 */
package app.list;

/**
 * A list item that says which kind of row shows it (BaseMultiItemQuickAdapter picks the row
 * layout by this type).
 */
public interface TypedListItem {
    int getItemType();
}
