/*
 * Process-wide mutable holder; readers see whatever config was assigned last.
 */
package nativead;

import org.json.JSONObject;

/**
 * Settings of the native express ad slot that NativeAdListener reads when an ad has loaded;
 * null while no settings were given.
 */
public final class AdConfig {
    public static JSONObject config;
}
