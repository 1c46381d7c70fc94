/*
 * Small replacement of EasyPhotos (com.huantansheng.easyphotos), written from this app's calls:
 * only the members the app uses. One image is picked through Android's own picker.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/** Starts the album for an activity, which gets the picked photos in onActivityResult. */
public final class AlbumBuilder {
    public enum StartType {
        ALBUM
    }

    private final Activity activity;

    private AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AlbumBuilder create(Activity activity, StartType startType) {
        return new AlbumBuilder(activity);
    }

    /**
     * The result comes back to the activity under requestCode, the photos as a Photo list extra
     * named EasyPhotosActivity.RESULT_PHOTOS.
     */
    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
