/*
 * Supplies ANSI code 37, so transform prints the text white.
 */
package app.ansi;

public final class WhiteText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "37";
    }

}
