// Stand-in for the Taobao agoo channel of Umeng push (com.taobao.agoo), which is not rebuilt here:
// calls are accepted and recorded to the log.
package com.taobao.agoo;

import android.content.Context;
import android.util.Log;

public final class TaobaoRegister {
    private TaobaoRegister() {
    }

    public static void setAccsConfigTag(Context context, String tag) {
        Log.i("TaobaoRegister", "setAccsConfigTag " + tag);
    }
}
