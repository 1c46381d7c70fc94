/*
 * Opens the photo album picker for the feedback screen. It makes sure the shared ImageEngine
 * exists and registers it in the picker's global Setting. It then turns the camera entry off, sets
 * the file provider authority and starts the album picker with request code 101.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.setting.Setting;
import app.util.ImageEngine;

public final class FeedbackAlbumClickListener implements View.OnClickListener {

    public final CupFeedbackActivity activity;

    public FeedbackAlbumClickListener(CupFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupFeedbackActivity cupFeedbackActivity = this.activity;
        int index = CupFeedbackActivity.defaultIndex;
        // Double-checked locking on the class lock means only one ImageEngine is created, even if
        // two clicks race.
        if (ImageEngine.instance == null) {
            synchronized (ImageEngine.class) {
                if (ImageEngine.instance == null) {
                    ImageEngine.instance = new ImageEngine();
                }
            }
        }
        ImageEngine imageEngine = ImageEngine.instance;
        if (Setting.imageEngine != imageEngine) {
            Setting.imageEngine = imageEngine;
        }
        AlbumBuilder albumBuilder = AlbumBuilder.create(cupFeedbackActivity, AlbumBuilder.StartType.ALBUM);
        Setting.showCamera = false;
        Setting.fileProviderAuthority = "com.lorvivo.tv.fileProvider";
        albumBuilder.start(101);
    }
}
