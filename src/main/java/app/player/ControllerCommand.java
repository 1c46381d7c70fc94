/*
 * Implements AdErrorListener so that a confirm hands the stored name and the controller's context,
 * with a new ControllerCallback, to StringUtils.handle; cancel does nothing.
 */
package app.player;

import com.lorvivo.tv.player.controller.VodControllerOriginal;

import java.io.Serializable;
import java.util.HashMap;

import callback.ControllerCallback;
import app.ad.StringUtils;
import app.ads2.AdErrorListener;

public final class ControllerCommand implements AdErrorListener {

    public final Serializable tag;
    public final Object target;

    public ControllerCommand () {
        tag = new HashMap();
        target = new HashMap();
    }

    public ControllerCommand (String tag, Object[] args) {
        this.tag = tag;
        target = args;
    }

    public ControllerCommand (VodControllerOriginal master, String name) {
        target = master;
        tag = name;
    }

    @Override
    public final void onConfirm () {
        int n = VodControllerOriginal.sState;
        // Only the (controller, name) constructor stores fields of the cast types; after either of
        // the other two, onConfirm throws ClassCastException.
        VodControllerOriginal vodControllerOriginal = (VodControllerOriginal)target;
        // getClass here just forces a NullPointerException for a null controller.
        vodControllerOriginal.getClass();
        ControllerCallback controllerCallback = new ControllerCallback(vodControllerOriginal);
        StringUtils.handle(vodControllerOriginal.mContext, (String)tag, controllerCallback);
    }

    @Override
    public final void onCancel () {}
}
