/*
 * Supplies ANSI code 33, so transform prints the text yellow.
 */
package app.ansi;

public final class YellowText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "33";
    }

}
