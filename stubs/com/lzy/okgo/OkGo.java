// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Global HTTP settings (client, common headers, retry count) and the entry point for requests. */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final HttpHeaders commonHeaders = new HttpHeaders();
    /** Calls whose answer is on its way to the main thread: okhttp has let go of them, cancelTag still reaches them. */
    private final Set<Call> delivering = ConcurrentHashMap.newKeySet();
    private final Set<Call> cancelledByTag = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private volatile OkHttpClient okHttpClient;
    private volatile int retryCount;
    // Stored only: this stand-in keeps no cache, so the cache settings have no effect.
    private CacheMode cacheMode;
    private long cacheTime;
    private Application context;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (this) {
                if (okHttpClient == null) okHttpClient = new OkHttpClient();
                client = okHttpClient;
            }
        }
        return client;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        this.okHttpClient = client;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** Number of times a request is sent again after a socket timeout. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Adds (or replaces) headers that every request carries. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (headers != null) {
            for (String name : headers.getNames()) commonHeaders.put(name, headers.get(name));
        }
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** A handler on the Android main thread, where callbacks are delivered. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public Set<Call> getDeliveringCalls() {
        return delivering;
    }

    /** Whether cancelTag ended the call: its callback then hears nothing more. */
    public boolean isCancelledByTag(Call call) {
        return cancelledByTag.contains(call);
    }

    /** Cancels the queued, running and undelivered calls made with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        Dispatcher dispatcher = getOkHttpClient().dispatcher();
        List<Call> calls = new ArrayList<>(delivering);
        calls.addAll(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                cancelledByTag.add(call);
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
