// Stand-in for the DCloud uni-app host SDK: base of a plug-in component. The host calls
// createView() once: the component makes its host view (added to the parent's view when there is
// one) and is told it exists; fireEvent hands an event to the page.
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

public abstract class UniComponent<T extends View> {
    private final UniSDKInstance instance;
    private final AbsVContainer<?> parent;
    private T hostView;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData data) {
        this(instance, parent, data);
    }

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData data) {
        this.instance = instance;
        this.parent = parent;
    }

    protected abstract T initComponentHostView(Context context);

    protected void onHostViewInitialized(T host) {
    }

    protected void onFinishLayout() {
    }

    public T createView() {
        hostView = initComponentHostView(instance.getContext());
        if (parent != null && parent.getHostView() != null) {
            parent.getHostView().addView(hostView);
        }
        onHostViewInitialized(hostView);
        return hostView;
    }

    public T getHostView() {
        return hostView;
    }

    public void fireEvent(String type, Map<String, Object> params) {
        instance.fireEvent(this, type, params);
    }

    public void onActivityDestroy() {
    }

    public void destroy() {
        if (hostView != null && hostView.getParent() instanceof ViewGroup) {
            ((ViewGroup) hostView.getParent()).removeView(hostView);
        }
        hostView = null;
    }
}
