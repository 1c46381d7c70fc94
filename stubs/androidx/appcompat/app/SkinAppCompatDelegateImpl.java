/*
 * Small replacement of skin-support's AppCompat delegate (skin-support-appcompat puts it in this
 * package), written from this app's calls: only the members the app uses.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each activity AppCompat's own delegate, the same one for the activity's whole life (the
 * activity asks for it many times); it is let go when the activity is destroyed.
 */
public final class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> DELEGATES = new HashMap<>();
    private static Application registeredWith;

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (DELEGATES) {
            AppCompatDelegate delegate = DELEGATES.get(activity);
            if (delegate == null) {
                delegate = AppCompatDelegate.create(activity, callback);
                DELEGATES.put(activity, delegate);
                watchDestroy(activity.getApplication());
            }
            return delegate;
        }
    }

    private static void watchDestroy(Application application) {
        if (application == null || application == registeredWith) return;
        registeredWith = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Let go after onDestroy has run: AppCompat destroys the delegate at its end.
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (DELEGATES) {
                        DELEGATES.remove(activity);
                    }
                });
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
