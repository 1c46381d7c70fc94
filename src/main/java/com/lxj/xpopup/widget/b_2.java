/*
 * Lets one Runnable class serve several posted UI steps by carrying a target and a type code; run
 * reads type each time and casts target only where the step needs it.
 */
package com.lxj.xpopup.widget;

import android.view.View;

import com.lorvivo.tv.ui.activity.NetworkErrorRunnable;

/**
 * Small tasks posted to the UI thread, picked by type: 4 reports that the splash could not load
 * its configuration, 5 makes a view clickable again.
 */
public final class b_2 implements Runnable {

    /**
     * Not read for type 4; for type 5 it must be a View, or the cast in run throws
     * ClassCastException.
     */
    public final Object target;
    public final int type;

    public b_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        // Types other than 4 and 5 do nothing.
        switch (type) {
            case 4:
                new NetworkErrorRunnable().run();
                return;
            case 5:
                ((View) target).setClickable(true);
                return;
            default:
        }
    }
}
