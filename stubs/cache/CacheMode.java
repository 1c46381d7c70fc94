/*
 * Small replacement of OkGo (com.lzy.okgo, not served): the cache modes a request can name;
 * app.request.CachePolicyRequest picks a cache.*Policy for each.
 */
package cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
