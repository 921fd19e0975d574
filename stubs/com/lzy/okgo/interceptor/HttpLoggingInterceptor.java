// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and response (line, headers, and text bodies) through java.util.logging.
 * The response body is peeked, never consumed; binary bodies are not logged.
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_BODY_BYTES = 64 * 1024;

    /**
     * This stub has only NONE and BODY, unlike OkGo, whose Level also has BASIC and HEADERS for
     * logging less than full bodies; any level other than NONE logs everything here.
     */
    public enum Level {
        NONE, BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new IllegalArgumentException("level == null");
        printLevel = level;
    }

    /** The java.util.logging level the lines are logged at. */
    public void setColorLevel(java.util.logging.Level level) {
        if (level == null) throw new IllegalArgumentException("level == null");
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);

        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        out.append('\n').append(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                out.append(buffer.readString(charsetOf(requestBody.contentType())));
            } else {
                out.append("(binary body omitted)");
            }
        }
        logger.log(colorLevel, out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        out.append('\n').append(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            out.append(response.peekBody(MAX_BODY_BYTES).string());
        } else if (responseBody != null) {
            out.append("(binary body omitted)");
        }
        logger.log(colorLevel, out.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    private static Charset charsetOf(MediaType type) {
        return type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
    }
}
