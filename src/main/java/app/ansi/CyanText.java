/*
 * Supplies ANSI code 36, so transform prints the text cyan.
 */
package app.ansi;

public final class CyanText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "36";
    }

}
