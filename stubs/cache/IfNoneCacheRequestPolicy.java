/*
 * Small replacement of OkGo (com.lzy.okgo, not served): IF_NONE_CACHE_REQUEST mode, answers from
 * the cache and asks the server only when nothing is cached.
 */
package cache;

import com.google.common.primitives.b_2;
import com.lzy.okgo.request.base.Request;

import net.CallbackResult;

import okhttp3.CacheControl;

public final class IfNoneCacheRequestPolicy<T> extends CachePolicy<T> {
    public IfNoneCacheRequestPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    protected void run(b_2 callback) {
        CallbackResult<String> result = fetch(CacheControl.FORCE_CACHE, callback);
        if (result.error != null) {
            result = fetch(CacheControl.FORCE_NETWORK, callback);
        }
        deliver(callback, result);
    }
}
