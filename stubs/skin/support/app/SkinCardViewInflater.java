/*
 * Small replacement of skin-support (skin.support), written from this app's calls: only the
 * members the app uses.
 */
package skin.support.app;

/** The inflater registered for CardView. */
public class SkinCardViewInflater implements SkinLayoutInflater {
}
