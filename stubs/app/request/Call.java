/*
 * Small replacement of OkGo (com.lzy.okgo, not served): the type of a prepared request call,
 * which app.request.CachePolicyRequest implements. The app calls no member through it.
 */
package app.request;

/**
 * Declares no members, unlike OkGo's Call.
 */
public interface Call<T> {
}
