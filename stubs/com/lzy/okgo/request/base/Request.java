// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * A request being built: url, text parameters and tag. execute sends it asynchronously through
 * OkGo's OkHttpClient with the common headers.
 */
@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Marks the call so that OkGo.cancelTag(tag) can cancel it. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds text parameters; values are sent as String.valueOf(value), null keys or values are skipped. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return (R) this;
    }

    /** Sets the url, method and body of the OkHttp request. */
    protected abstract void setUrlAndMethod(okhttp3.Request.Builder builder);

    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        callback.onStart(this);
        Call call;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            HttpHeaders headers = okGo.getCommonHeaders();
            for (String name : headers.getNames()) builder.header(name, headers.get(name));
            if (tag != null) builder.tag(tag);
            setUrlAndMethod(builder);
            call = okGo.getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(callback, Response.error(null, null, e));
            return;
        }
        call.enqueue(new Dispatch(callback, okGo.getRetryCount()));
    }

    private static <T> void deliver(AbsCallback<T> callback, Response<T> response) {
        OkGo okGo = OkGo.getInstance();
        Call call = response.getRawCall();
        if (call != null) okGo.getDeliveringCalls().add(call);
        okGo.getDelivery().post(() -> {
            if (call != null) {
                okGo.getDeliveringCalls().remove(call);
                if (okGo.isCancelledByTag(call)) return;
            }
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    /**
     * Converts the response on the worker thread and delivers the outcome. A call that was
     * cancelled and failed in transport ends silently, and so does one that cancelTag ended; an
     * exception thrown by convertResponse itself is otherwise always delivered.
     */
    private final class Dispatch implements okhttp3.Callback {
        private final AbsCallback<T> callback;
        private int retriesLeft;

        Dispatch(AbsCallback<T> callback, int retries) {
            this.callback = callback;
            this.retriesLeft = retries;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (call.isCanceled()) return;
            if (e instanceof SocketTimeoutException && retriesLeft > 0) {
                retriesLeft--;
                call.clone().enqueue(this);
                return;
            }
            deliver(callback, Response.error(call, null, e));
        }

        @Override
        public void onResponse(Call call, okhttp3.Response raw) {
            if (!raw.isSuccessful()) {
                raw.close();
                deliver(callback, Response.error(call, raw,
                        new IllegalStateException("network error! http response code is " + raw.code())));
                return;
            }
            Response<T> result;
            try {
                result = Response.success(callback.convertResponse(raw), call, raw);
            } catch (Throwable t) {
                if (call.isCanceled() && t instanceof IOException) return;
                result = Response.error(call, raw, t);
            } finally {
                raw.close();
            }
            deliver(callback, result);
        }
    }
}
