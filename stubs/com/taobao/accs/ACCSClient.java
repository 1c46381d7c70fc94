// Stand-in for the Taobao ACCS channel of Umeng push (com.taobao.accs), which is not rebuilt here:
// calls are accepted and recorded to the log.
package com.taobao.accs;

import android.content.Context;
import android.util.Log;

public final class ACCSClient {
    private ACCSClient() {
    }

    public static void init(Context context, AccsClientConfig config) {
        Log.i("ACCSClient", "init appKey=" + config.appKey + " tag=" + config.tag);
    }
}
