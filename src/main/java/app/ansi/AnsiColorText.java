package app.ansi;

import app.pattern.ConverterChain;

public abstract class AnsiColorText<E> extends ConverterChain {

    /**
     * Returns the SGR parameters that go between ESC[ and m, for example 1;34, with no separators
     * added.
     */
    public abstract String colorCode (E o);

    // Wraps the text in an ANSI color escape and resets to the default color afterwards
    public final String transform (E o, String s) {
        return "\u001B[" + colorCode(o) + "m" + s + "\u001B[0;39m";
    }

}
