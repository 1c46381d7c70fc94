/*
 * A single-method interface, so a lambda can implement it.
 */
package app.effect;

import app.source.LoadSource;

/**
 * Chooses how an image appears, from where it was loaded.
 */
public interface EffectFactory {
    Effect create(LoadSource source);
}
