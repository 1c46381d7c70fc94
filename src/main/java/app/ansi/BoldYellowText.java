/*
 * Code 1;33 combines bold with a yellow foreground in transform.
 */
package app.ansi;

public final class BoldYellowText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;33";
    }

}
