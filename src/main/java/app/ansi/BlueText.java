/*
 * Supplies ANSI code 34, so transform prints the text blue.
 */
package app.ansi;

public final class BlueText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "34";
    }

}
