/*
 * Small replacement of OkGo (com.lzy.okgo, not served): REQUEST_FAILED_READ_CACHE mode, asks the
 * server and falls back to the cached answer when that fails.
 */
package cache;

import com.google.common.primitives.b_2;
import com.lzy.okgo.request.base.Request;

import net.CallbackResult;

import okhttp3.CacheControl;

public final class RequestFailedReadCachePolicy<T> extends CachePolicy<T> {
    public RequestFailedReadCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    protected void run(b_2 callback) {
        CallbackResult<String> result = fetch(CacheControl.FORCE_NETWORK, callback);
        if (result.error != null) {
            CallbackResult<String> cached = fetch(CacheControl.FORCE_CACHE, callback);
            if (cached.error == null) {
                result = cached;
            }
        }
        deliver(callback, result);
    }
}
