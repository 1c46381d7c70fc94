/*
 * Small replacement of OkGo (com.lzy.okgo, not served): its response wrapper, written from this
 * app's calls: the callbacks read body on success and error on failure.
 */
package net;

/** What a request hands its callback: the converted body, or the error that stopped it. */
public final class CallbackResult<T> {
    public final T body;
    public final Throwable error;

    public CallbackResult(T body, Throwable error) {
        this.body = body;
        this.error = error;
    }
}
