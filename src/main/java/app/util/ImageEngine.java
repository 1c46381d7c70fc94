/*
 * Holds only a static instance field, through which callers share one engine.
 */
package app.util;

/**
 * The app's image loader for the photo album, one shared instance.
 */
public final class ImageEngine implements com.huantansheng.easyphotos.engine.ImageEngine {
    public static ImageEngine instance;
}
