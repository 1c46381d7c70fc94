/*
 * Small replacement of OkGo (com.lzy.okgo, not served): NO_CACHE mode, always asks the server.
 */
package cache;

import com.google.common.primitives.b_2;
import com.lzy.okgo.request.base.Request;

import okhttp3.CacheControl;

public final class NoCachePolicy<T> extends CachePolicy<T> {
    public NoCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    protected void run(b_2 callback) {
        deliver(callback, fetch(CacheControl.FORCE_NETWORK, callback));
    }
}
