package app.effect;

/**
 * How a loaded image comes onto the screen.
 */
public interface Effect {
}
