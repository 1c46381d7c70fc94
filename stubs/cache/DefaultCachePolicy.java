/*
 * Small replacement of OkGo (com.lzy.okgo, not served): DEFAULT mode, the HTTP cache headers of
 * the request and answer decide.
 */
package cache;

import com.google.common.primitives.b_2;
import com.lzy.okgo.request.base.Request;

public final class DefaultCachePolicy<T> extends CachePolicy<T> {
    public DefaultCachePolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    protected void run(b_2 callback) {
        deliver(callback, fetch(null, callback));
    }
}
