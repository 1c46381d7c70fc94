/*
 * Small replacement of skin-support (skin.support), written from this app's calls: only the
 * members the app uses.
 */
package skin.support.app;

/**
 * A view inflater that SkinCompatManager keeps. Views are inflated by AppCompat's own delegate
 * (SkinAppCompatDelegateImpl hands on to it), so an inflater here only marks which view families
 * the app registered.
 */
public interface SkinLayoutInflater {
}
