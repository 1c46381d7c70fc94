/*
 * Code 1;34 combines bold with a blue foreground in transform.
 */
package app.ansi;

public final class BoldBlueText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;34";
    }

}
