/*
 * Holds static one-call wrappers around Android framework APIs: icon creation, a media-images
 * permission check, audio track and playback parameter construction, media description and print
 * attribute setters, a DRM key-status listener and StaticLayout builder steps. It keeps no state,
 * and each method forwards its arguments to a single framework call.
 */
package android.support.v4.media;

import android.app.Activity;
import android.graphics.drawable.Icon;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.media.MediaDrm;
import android.media.PlaybackParams;
import android.net.Uri;
import android.print.PrintAttributes;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;


public final class PlatformHelper {

    /**
     * Reads from offset 0, so the icon is decoded from the first length bytes of data.
     */
    public static Icon createIconWithData(byte[] data, int length) {
        return Icon.createWithData(data, 0, length);
    }

    public static int checkReadMediaImages(Activity activity) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the read-media-images
        // permission.
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static void setKeyStatusListener(MediaDrm drm, MediaDrm.OnKeyStatusChangeListener listener) {
        // The null handler makes the listener run on the calling thread's looper.
        drm.setOnKeyStatusChangeListener(listener, null);
    }

    public static void setDuplexMode(PrintAttributes.Builder builder, int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }

    public static void buildLayout(StaticLayout.Builder builder) {
        builder.build();
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDir) {
        builder.setTextDirection(textDir);
    }
}
