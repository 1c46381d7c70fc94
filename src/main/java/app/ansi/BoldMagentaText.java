/*
 * Code 1;35 combines bold with a magenta foreground in transform.
 */
package app.ansi;

public final class BoldMagentaText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;35";
    }

}
