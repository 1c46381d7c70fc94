/*
 * Small replacement of EasyPhotos (com.huantansheng.easyphotos), written from this app's calls:
 * only the members the app uses. One image is picked through Android's own picker.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens Android's image picker and answers with the picked image as a one-Photo list. A picked
 * content URI is copied into the cache so that the Photo has a file path.
 */
public class EasyPhotosActivity extends Activity {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // The EasyPhotos album shows images in its own grid, while this stub hands the choice to
        // the system picker and always answers with at most one photo.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), PICK);
            } catch (ActivityNotFoundException e2) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        String path = resultCode == RESULT_OK && data != null && data.getData() != null ? toPath(data.getData()) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(path));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
        }
        finish();
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File dir = new File(getCacheDir(), "easyphotos");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
