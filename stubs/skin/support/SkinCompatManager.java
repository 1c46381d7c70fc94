/*
 * Small replacement of skin-support (skin.support), written from this app's calls: only the
 * members the app uses.
 */
package skin.support;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

/**
 * Keeps the app's skin settings and the name of the current skin. The skin name is kept in the
 * app's preferences; loadSkin() restores it ("" is the built-in skin).
 */
public final class SkinCompatManager {
    private static final String PREFS = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static SkinCompatManager instance;

    private final Context context;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;
    private String curSkinName = "";

    private SkinCompatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * skin-support also registers activity lifecycle callbacks here to skin each activity; this
     * stub only creates the manager.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        synchronized (SkinCompatManager.class) {
            if (instance == null) instance = new SkinCompatManager(application);
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    /** Restores the skin saved in the preferences. */
    public void loadSkin() {
        // Only the name is read; skin-support also loads that skin's resources.
        curSkinName = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SKIN_NAME, "");
    }

    public String getCurSkinName() {
        return curSkinName;
    }
}
