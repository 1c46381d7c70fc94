// Stand-in for the DCloud uni-app host SDK (io.dcloud.feature.uniapp), which is not rebuilt here:
// one page of the host, with its context. Events that the page's components fire go to the
// host's listener (and to the log).
package io.dcloud.feature.uniapp;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UniSDKInstance {

    /** The host's side of a page: receives the events its components fire. */
    public interface EventListener {
        void onEvent(Object component, String type, Map<String, Object> params);
    }

    private final Context context;
    private EventListener eventListener;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void fireEvent(Object component, String type, Map<String, Object> params) {
        Log.i("UniSDKInstance", type + " " + params);
        if (eventListener != null) {
            eventListener.onEvent(component, type, params);
        }
    }
}
