/*
 * Small replacement of OkGo (com.lzy.okgo, not served): FIRST_CACHE_THEN_REQUEST mode, hands on
 * the cached answer if there is one, then the server's.
 */
package cache;

import com.google.common.primitives.b_2;
import com.lzy.okgo.request.base.Request;

import net.CallbackResult;

import okhttp3.CacheControl;

public final class FirstCacheThenRequestPolicy<T> extends CachePolicy<T> {
    public FirstCacheThenRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    protected void run(b_2 callback) {
        CallbackResult<String> cached = fetch(CacheControl.FORCE_CACHE, callback);
        if (cached.error == null) {
            // The cached body reaches the callback through onSuccess here, where OkGo hands it to
            // onCacheSuccess.
            deliver(callback, cached);
        }
        deliver(callback, fetch(CacheControl.FORCE_NETWORK, callback));
    }
}
