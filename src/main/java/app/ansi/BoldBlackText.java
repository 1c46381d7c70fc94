/*
 * Code 1;30 combines bold with a black foreground in transform.
 */
package app.ansi;

public final class BoldBlackText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;30";
    }

}
