/*
 * Supplies ANSI code 35, so transform prints the text magenta.
 */
package app.ansi;

public final class MagentaText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "35";
    }

}
