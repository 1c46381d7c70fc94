package app.effect;

/**
 * The image fades in over what was shown before.
 */
public final class DefaultEffect implements Effect {
}
