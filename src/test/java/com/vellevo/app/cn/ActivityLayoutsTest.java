package com.vellevo.app.cn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.lorvivo.tv.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every activity the manifest declares has a content view that inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLayoutsTest {
    @Test
    public void eachDeclaredActivityInflatesItsContentView() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int base = 0;
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            if (!BaseActivity.class.isAssignableFrom(type)) {
                continue;
            }
            BaseActivity activity = (BaseActivity) Robolectric.buildActivity(type).get();
            View content = LayoutInflater.from(activity).inflate(activity.getLayoutId(), new FrameLayout(activity), false);
            assertTrue(info.name, content != null);
            base++;
        }
        assertTrue("activities checked: " + base, base >= 27);
    }
}
