package com.vellevo.app.cn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivo.tv.ui.activity.CupHomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test (surefire's name patterns skip it): what AppMain runs. Starts the server stand-in and
 * the manifest's launcher, runs the main looper until each screen hands over to the next (60 s at
 * most) up to the home screen, and for each screen reached writes target/screens/N-Name.png and
 * prints its texts, then the push set-up; fails with the screen where it stopped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        StandIn.start();
        Activity screen = StandIn.launch();
        for (int n = 1; ; n++) {
            Activity current = screen;
            boolean home = current instanceof CupHomeActivity;
            // the home screen gets 5 s to load its tab; any other screen 60 s to hand over
            boolean left = StandIn.loopUntil(() -> !home && shadowOf(current).peekNextStartedActivity() != null, home ? 5000 : 60000);
            File png = capture(current, new File("target/screens/" + n + "-" + current.getClass().getSimpleName() + ".png"));
            System.out.println("== " + current.getClass().getSimpleName() + " (" + png + ")");
            print(current.getWindow().getDecorView());
            if (home) {
                // what the splash set up from the init answer through the push stand-ins
                ShadowLog.getLogs().stream().filter(l -> l.tag.equals("ACCSClient") || l.tag.equals("UMConfigure") || l.tag.equals("PushAgent"))
                        .forEach(l -> System.out.println("== push: " + l.tag + " " + l.msg));
                return;
            }
            assertTrue("stopped at " + current.getClass().getSimpleName(), left);
            screen = StandIn.next(current);
        }
    }

    private static File capture(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
