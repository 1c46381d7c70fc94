/*
 * Small replacement of EasyPhotos (com.huantansheng.easyphotos), written from this app's calls:
 * only the members the app uses. One image is picked through Android's own picker.
 */
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The album's settings, set by the app before it starts the album. */
public final class Setting {
    public static ImageEngine imageEngine;
    public static boolean showCamera;
    public static String fileProviderAuthority;

    private Setting() {
    }
}
