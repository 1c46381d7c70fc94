/*
 * Small replacement of OkGo (com.lzy.okgo, not served): the string callback every request of the
 * app hands to execute(...). Not Guava: the app's callbacks sit under this name.
 */
package com.google.common.primitives;

import net.CallbackResult;

import okhttp3.Response;

/**
 * convertResponse runs on a background thread and turns the HTTP answer into the body; onSuccess
 * and onError then run on the main thread.
 */
public abstract class b_2 {
    public abstract String convertResponse(Response response) throws Throwable;

    public abstract void onSuccess(CallbackResult<String> response);

    public abstract void onError(CallbackResult<String> response);
}
