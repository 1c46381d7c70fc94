/*
 * Code 1;36 combines bold with a cyan foreground in transform.
 */
package app.ansi;

public final class BoldCyanText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;36";
    }

}
