// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives the events of one request. onStart runs on the thread that called execute,
 * convertResponse on an OkHttp worker thread, and everything else on the Android main thread:
 * onSuccess or onError, then onFinish.
 */
public abstract class AbsCallback<T> {

    /** Turns the raw response into the result; whatever it throws is delivered to onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    @SuppressWarnings("rawtypes")
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /** Never called by this stand-in, which keeps no cache. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}
