/*
 * One shared instance; the private constructor keeps it the only one.
 */
package app.effect;

/**
 * The image is simply shown (it came from memory, so there is nothing to fade over).
 */
public final class NoEffect implements Effect {

    public static final NoEffect INSTANCE = new NoEffect();

    private NoEffect() {
    }
}
