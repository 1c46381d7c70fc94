/*
 * Holds a single static int; reading it forces the class to initialise.
 */
package util;

/**
 * The splash reads its bundled source configuration from the assets; flag is read only to load
 * this class.
 */
public final class AssetUtils {

    public static int flag;

    private AssetUtils() {
    }
}
