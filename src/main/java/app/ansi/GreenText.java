/*
 * Supplies ANSI code 32, so transform prints the text green.
 */
package app.ansi;

public final class GreenText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "32";
    }

}
