/*
 * Once registered on the Application, these lifecycle callbacks keep front pointing at the last
 * created or resumed activity. Pause and stop leave it alone, so a paused activity stays front
 * until another one resumes or it is destroyed.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the resumed activity, so that toasts show over it.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public Activity front;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        front = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears front only when the destroyed activity is the one held, so destroying a
        // background activity keeps the current front.
        if (front == activity) {
            front = null;
        }
    }
}
