/*
 * Style entry of a subtitle file, identified only by its id.
 */
package subtitle;

/** A named style of a subtitle file that cues refer to by id. */
public final class CueStyle {
    public String id;
}
