/*
 * Base for the app's screens. onCreate sets the subclass's layout, records the activity in the
 * shared ActivityStack and then calls init, while onDestroy removes it again. Pause and resume are
 * reported to the Umeng analytics agent. Each screen is scaled to a design width of 1280 dp, and a
 * skin-aware delegate lets skins restyle its views.
 */
package com.lorvivo.tv.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

import me.jessyan.autosize.internal.CustomAdapt;

import util.ActivityStack;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Assigned in onCreate and used as the Intent context by the navigation helpers, so those only
     * work after onCreate has run.
     */
    public BaseActivity activity;

    public final void jumpActivity(Class<? extends BaseActivity> clazz) {
        startActivity(new Intent(activity, clazz));
    }

    public final void jumpActivityWithExtras(Class<? extends BaseActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void launchActivity(Class<? extends BaseActivity> clazz) {
        jumpActivity(clazz);
    }

    public final void launchActivityWithExtras(Class<? extends BaseActivity> clazz, Bundle bundle) {
        jumpActivityWithExtras(clazz, bundle);
    }

    @Override
    @NonNull
    public final AppCompatDelegate getDelegate() {
        // The skin delegate replaces the AppCompat one, so that views created for this activity
        // can be restyled when the skin changes.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before init, so init can look up views. Registration also happens
        // before init, so the activity is in the stack while its setup runs.
        setContentView(getLayoutId());
        activity = this;
        // The shared stack is created on first use by whichever activity is created first.
        if (ActivityStack.activities == null) {
            ActivityStack.activities = new Stack<>();
        }
        ActivityStack.activities.add(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // Layout resource used as the content view
    public abstract int getLayoutId();

    @Override
    public final float getSizeInDp() {
        // Together with isBaseOnWidth, this makes every screen scale as if it were 1280 dp wide.
        return 1280.0F;
    }

    public abstract void init();

    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }
}
