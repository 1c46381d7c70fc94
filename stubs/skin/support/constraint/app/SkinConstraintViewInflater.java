/*
 * Small replacement of skin-support (skin.support), written from this app's calls: only the
 * members the app uses.
 */
package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

/** The inflater registered for ConstraintLayout. */
public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
