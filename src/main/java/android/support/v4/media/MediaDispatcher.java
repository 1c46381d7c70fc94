/*
 * Lets one object stand in for many media3 callback interfaces: the int kind passed to the
 * constructor picks which branch apply, fromBundle and createExtractors take. accept,
 * buildCacheKey, decode, getConstructor, getDebugPreviewSurfaceView and the other
 * ExtractorsFactory methods never read kind, so they act the same for every instance. The instance
 * needs no setup beyond construction. The static helpers alongside build strings, log a warning,
 * do one arithmetic step or fill a map.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.media3.common.Bundleable;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Log;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

// Shared implementation of several library callbacks; kind selects which target is used.
public final class MediaDispatcher implements DebugViewProvider, Bundleable.Creator, com.google.common.base.Function, CacheKeyFactory, Consumer, BitmapFactoryImageDecoder.BitmapDecoder, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory {
    /**
     * Assigned once in the constructor and final, so a given instance takes the same branch on
     * every call.
     */
    public final int kind;

    public MediaDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Computes (size - other) * padding + selector; size 10, other 4, padding 0.5 and selector 1
     * give 6 * 0.5 + 1 = 4.
     */
    public static float scaleOffset(float size, float other, float padding, float selector) {
        return ((size - other) * padding) + selector;
    }

    /**
     * Puts the number between the two strings: value 3 with "w=" and "px" yields "w=3px".
     */
    public static String concatWithInt(int value, String s, String s2) {
        return new StringBuilder(s).append(value).append(s2).toString();
    }

    public static String concat2(String s, String s2) {
        return new StringBuilder(s).append(s2).toString();
    }

    /**
     * Appends to the caller's builder, so the added text stays in it after the call, and returns
     * all of its contents, not just the new part.
     */
    public static String appendIntChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    /**
     * The capacity only presizes the buffer; a longer string still fits because StringBuilder
     * grows, while a negative length throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacity(int length, String s) {
        return new StringBuilder(length).append(s);
    }

    public static StringBuilder newBuilder2(String s, String s2) {
        return new StringBuilder().append(s).append(s2);
    }

    /**
     * The number goes after the message, so message "retries: " and value 2 log "retries: 2" at
     * warning level under logTag.
     */
    public static void logWarning(int value, String message, String logTag) {
        Log.w(logTag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Both ints are boxed into the raw map; if str equals str2 the second put replaces the first,
     * leaving only i2 under that key.
     */
    public static void putPair(int i, HashMap map, String str, int i2, String str2) {
        map.put(str, i);
        map.put(str2, i2);
    }

    /**
     * The argument must be a DrmSessionEventListener.EventDispatcher, or the cast throws
     * ClassCastException.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // Each kind expects its own argument type: 10 and 13 a Bundle, 15 and 16 a track object to
        // turn into a Bundle, 22 a Clock, and any other kind a CuesWithTiming, so a wrong pairing
        // fails with ClassCastException.
        switch (this.kind) {
            case 10:
                return StreamKey.fromBundle((Bundle) obj);
            case 13:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 15:
                return ((TrackSelectionOverride) obj).toBundle();
            case 16:
                return ((Tracks.Group) obj).toBundle();
            case 22:
                // Builds a new collector on every call rather than reusing one.
                return new DefaultAnalyticsCollector((Clock) obj);
            default:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
        }
    }

    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        return androidx.media3.datasource.cache.a_2.a(dataSpec);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Only kinds 26 and 27 have their own branches; every other kind takes the default.
        switch (this.kind) {
            case 26:
                return FlacExtractor.a();
            case 27:
                return FragmentedMp4Extractor.b();
            default:
                return Ac3Extractor.a();
        }
    }

    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public Bitmap decode(byte[] bArr, int i) {
        return BitmapFactoryImageDecoder.Factory.a(bArr, i);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // The switch holds only a default branch, so every kind delegates, passing this instance
        // as the factory.
        switch (this.kind) {
            default:
                return androidx.media3.extractor.c_2.b(this, z);
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 7 to 17, except 10, 13, 15 and 16, each rebuild their own type from the Bundle;
        // kind 14 here and kind 13 in apply both yield a Timeline.Window. Any kind not listed
        // takes the default delegate.
        switch (this.kind) {
            case 7:
                return Format.fromBundle(bundle);
            case 8:
                return MediaItem.fromBundle(bundle);
            case 9:
                return MediaItem.LiveConfiguration.fromBundle(bundle);
            case 11:
                return MediaMetadata.fromBundle(bundle);
            case 12:
                return Player.Commands.fromBundle(bundle);
            case 14:
                return Timeline.Window.fromBundle(bundle);
            case 17:
                return Cue.fromBundle(bundle);
            default:
                return ExoPlaybackException.a(bundle);
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }

    @Override // androidx.media3.common.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return androidx.media3.common.b_2.a(i, i2);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        switch (this.kind) {
            default:
                return androidx.media3.extractor.c_2.c(this, subtitleParserFactory);
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // As with the other ExtractorsFactory methods, this instance is handed to the delegate
        // together with the uri and response headers map.
        switch (this.kind) {
            default:
                return androidx.media3.extractor.c_2.a(this, uri, map);
        }
    }
}
