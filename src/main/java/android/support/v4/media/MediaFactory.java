/*
 * Serves as a single class for many media3 and AndroidX callback interfaces, with the int kind
 * fixed at construction picking the branch in apply and fromBundle. createExtractors, evaluate,
 * getConstructor, the two track-selector listener methods and the other ExtractorsFactory methods
 * never read kind. Several of them pass this instance itself to a delegate. Static helpers beside
 * them index a list from its end and assemble strings, either returning a finished String or a
 * StringBuilder the caller can keep extending.
 */
package android.support.v4.media;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.HeartRating;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.o_2;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

// Shared implementation of several library callbacks; kind selects which target is used.
public final class MediaFactory implements Bundleable.Creator, com.google.common.base.Function, TrackSelector.InvalidationListener, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, ExtractorsFactory, Function {
    /**
     * Final and set only in the constructor, so one instance always takes the same branch.
     */
    public final int kind;

    public MediaFactory(int i) {
        this.kind = i;
    }

    /**
     * Counts from the end, with index 1 meaning the last element: size 5 and index 1 read position
     * 4. Index 0 or any index above size gives a position outside 0..size-1, and ArrayList.get
     * throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int index) {
        return list.get(list.size() - index);
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Changes the passed builder and returns its whole text, including anything it held before the
     * call.
     */
    public static String appendTwo(StringBuilder builder, String str, String str2) {
        builder.append(str);
        builder.append(str2);
        return builder.toString();
    }

    /**
     * Same pattern as appendTwo with a third piece; the caller's builder keeps all three appended
     * strings.
     */
    public static String appendThree(StringBuilder builder, String str, String str2, String str3) {
        builder.append(str);
        builder.append(str2);
        builder.append(str3);
        return builder.toString();
    }

    /**
     * A throwable with no message makes StringBuilder append the text "null" after the context.
     */
    public static String appendMessage(Throwable error, StringBuilder context) {
        context.append(error.getMessage());
        return context.toString();
    }

    /**
     * Interleaves text and numbers as str, i, str2, i2, str3: "(", 2, "x", 3, ")" give "(2x3)".
     * The builder is returned unfinished so more can be appended.
     */
    public static StringBuilder buildMixed(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    /**
     * Appending the long directly keeps all 64 bits, so values past the int range print in full.
     */
    public static StringBuilder buildLong(long j, String str, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    public static StringBuilder concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // Kinds 8 and 22 read a Bundle, 19 and 27 write a Cue into a Bundle in two different
        // forms, and 26 takes a Track; a mismatched argument type fails the cast with
        // ClassCastException.
        switch (this.kind) {
            case 8:
                return Label.fromBundle((Bundle) obj);
            case 19:
                return ((Cue) obj).toBinderBasedBundle();
            case 22:
                return TrackGroupArray.fromBundle((Bundle) obj);
            case 26:
                return Mp4Extractor.a((Track) obj);
            case 27:
                return ((Cue) obj).toSerializableBundle();
            default:
                // Any kind not listed treats the argument as a database handle, and the boolean
                // result is autoboxed to fit the Object return type.
                return ((SupportSQLiteDatabase) obj).isDbLockedByCurrentThread();
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Same extractor array source for every kind.
        return PsExtractor.a();
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Passes all five values through unchanged and returns the delegate's answer as the
        // predicate result.
        return Mp3Extractor.b(i, i2, i3, i4, i5);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return androidx.media3.extractor.c_2.b(this, z);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 6, 7 and 9 to 17 each rebuild their own type from the Bundle; any other kind,
        // including 8, yields a VideoSize.
        switch (this.kind) {
            case 6:
                return AudioAttributes.fromBundle(bundle);
            case 7:
                return ColorInfo.fromBundle(bundle);
            case 9:
                return HeartRating.fromBundle(bundle);
            case 10:
                return MediaItem.DrmConfiguration.fromBundle(bundle);
            case 11:
                return MediaItem.LocalConfiguration.fromBundle(bundle);
            case 12:
                return MediaItem.SubtitleConfiguration.fromBundle(bundle);
            case 13:
                return PlaybackParameters.fromBundle(bundle);
            case 14:
                return ThumbRating.fromBundle(bundle);
            case 15:
                return Timeline.Period.fromBundle(bundle);
            case 16:
                return TrackSelectionOverride.fromBundle(bundle);
            case 17:
                return Tracks.fromBundle(bundle);
            default:
                return VideoSize.fromBundle(bundle);
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        return DefaultExtractorsFactory.a();
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        // Hands this listener instance to the delegate along with the renderer whose capabilities
        // changed.
        o_2.a(this, renderer);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onTrackSelectionsInvalidated() {
        // The call takes no arguments, so neither the listener instance nor kind affects what
        // happens on invalidation.
        DownloadHelper.b();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return androidx.media3.extractor.c_2.c(this, subtitleParserFactory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this instance with the uri and headers map, as setSubtitleParserFactory and
        // experimentalSetTextTrackTranscodingEnabled do with their arguments.
        return androidx.media3.extractor.c_2.a(this, uri, map);
    }
}
