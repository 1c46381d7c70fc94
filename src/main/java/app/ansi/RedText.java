/*
 * Supplies ANSI code 31, so transform prints the text red.
 */
package app.ansi;

public final class RedText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "31";
    }

}
