/*
 * Supplies ANSI code 30, so transform prints the text black.
 */
package app.ansi;

public final class BlackText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "30";
    }

}
