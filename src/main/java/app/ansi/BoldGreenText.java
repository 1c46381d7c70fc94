/*
 * Code 1;32 combines bold with a green foreground in transform.
 */
package app.ansi;

public final class BoldGreenText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;32";
    }

}
