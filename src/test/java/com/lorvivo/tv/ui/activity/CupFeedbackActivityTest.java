/*
 * Opens the feedback screen through the open and logIn of AccountScreens and checks two ways of
 * sending. A video report gets its text prefilled from the intent. A payment report is refused
 * until a screenshot is picked. picture writes noisy PNG files and pick returns one as the album's
 * result, so the compressed copy can be checked in the cache's compressed folder.
 */
package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vellevo.app.cn.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Feedback, from the video page's 无法观看 link and with a payment screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CupFeedbackActivityTest extends AccountScreens {

    @Test
    public void videoFeedbackIsSentPrefilled() throws Exception {
        // Type "1" with vodId and defaultContent fills the question box; sending counts as done
        // once the thanks toast shows.
        logIn();
        CupFeedbackActivity feedback = open(CupFeedbackActivity.class, new Intent()
                .putExtra("type", "1").putExtra("vodId", "1").putExtra("defaultContent", "《小城往事》无法观看，请审查"));
        assertEquals("《小城往事》无法观看，请审查", feedback.questionInput.getText().toString());
        feedback.submitButton.performClick();
        runUntil(() -> "感谢您的反馈，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A picture file of the given size whose noise keeps it large as a PNG. */
    private static File picture(File dir, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        // A fixed seed gives the same pixels on every run. Random opaque colours keep PNG
        // compression from shrinking the file much, so the size comparison later means something.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File file = new File(dir, "pay-" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void pick(CupFeedbackActivity feedback, File picture) {
        feedback.photoUploadLayout.performClick();
        // The click starts the album for a result; that same intent is answered with RESULT_OK and
        // a one-photo list under keyOfEasyPhotosResult.
        Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picture.getPath()));
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
    }

    @Test
    public void paymentFeedbackNeedsAScreenshotWhichIsShrunkForUpload() throws Exception {
        logIn();
        CupFeedbackActivity feedback = open(CupFeedbackActivity.class, new Intent());
        // tv_type_3 chooses the payment type, which needs a screenshot: sending without one only
        // shows a toast.
        feedback.findViewById(R.id.tv_type_3).performClick();
        feedback.questionInput.setText("充值未到账");
        feedback.submitButton.performClick();
        assertEquals("请上传支付截图~!", ShadowToast.getTextOfLatestToast());

        File compressed = new File(feedback.getCacheDir(), "compressed");
        // Two pictures are picked in turn, a small one and then a large one; the compressed folder
        // must end up holding one file.
        pick(feedback, picture(feedback.getCacheDir(), 60, 40));
        pick(feedback, picture(feedback.getCacheDir(), 2600, 1200));
        // The compressions run one after the other on this executor: once this runs, both are done.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(1, compressed.list().length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(compressed.listFiles()[0])) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The 2600 by 1200 picture comes out at 650 by 300, a quarter on each side, and smaller
        // than the file named by photoPath.
        assertEquals(650, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
        assertTrue(compressed.listFiles()[0].length() < new File(feedback.photoPath).length());

        feedback.submitButton.performClick();
        runUntil(() -> "感谢您的反馈，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }
}
