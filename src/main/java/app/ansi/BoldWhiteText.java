/*
 * Code 1;37 combines bold with a white foreground in transform.
 */
package app.ansi;

public final class BoldWhiteText<E> extends AnsiColorText<E> {

    @Override
    public final String colorCode (E o) {
        return "1;37";
    }

}
