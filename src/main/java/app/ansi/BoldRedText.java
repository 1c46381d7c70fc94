/*
 * Code 1;31 combines bold with a red foreground in transform.
 */
package app.ansi;

public final class BoldRedText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;31";
    }

}
