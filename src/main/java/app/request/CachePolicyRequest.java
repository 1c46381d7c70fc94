/*
 * Wraps an OkGo request and picks the cache policy that will serve it. The constructor maps the
 * request's cache mode to a matching policy class. A policy set directly on the request then
 * replaces that choice. Finally Preconditions checks that a policy exists. clone builds a fresh
 * wrapper around the same request object, so the policy is chosen again.
 */
package app.request;

import cache.IfNoneCacheRequestPolicy;
import cache.RequestFailedReadCachePolicy;

public final class CachePolicyRequest <T> implements Call<T>{

    /**
     * Starts null and stays null for a cache mode with no case here, unless the request carries
     * its own policy.
     */
    public cache.CachePolicy<T> policy = null;
    public final com.lzy.okgo.request.base.Request<T,? extends com.lzy.okgo.request.base.Request> request;

    public CachePolicyRequest(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request) {
        this.request = request;
        switch (request.getCacheMode()) {
            case DEFAULT:
                this.policy = new cache.DefaultCachePolicy<T>(request);
                break;
            case NO_CACHE:
                this.policy = new cache.NoCachePolicy<T>(request);
                break;
            case REQUEST_FAILED_READ_CACHE:
                this.policy = new RequestFailedReadCachePolicy<T>(request);
                break;
            case IF_NONE_CACHE_REQUEST:
                this.policy = new IfNoneCacheRequestPolicy<T>(request);
                break;
            case FIRST_CACHE_THEN_REQUEST:
                this.policy = new cache.FirstCacheThenRequestPolicy<T>(request);
                break;
            default:
                break;
        }
        // An explicit policy on the request wins over the mode-based one: mode NO_CACHE plus a
        // custom policy keeps the custom policy.
        if (request.getCachePolicy() != null) this.policy = request.getCachePolicy();

        util.Preconditions.checkNotNull(policy, "policy == null");
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shares request with the original; a mode-based policy is built anew, while a policy
        // carried on the request is reused.
        return new CachePolicyRequest(request);
    }
}
