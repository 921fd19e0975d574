// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST request: form-urlencoded, or multipart/form-data (text parts, then file parts) once a
 * file parameter is present.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Sets the file sent as the part named key (replacing an earlier one). */
    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParams.put(key, files);
        }
        return this;
    }

    /** Adds one part named key for each file. */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            List<File> list = fileParams.computeIfAbsent(key, k -> new ArrayList<>());
            for (File file : files) {
                if (file != null) list.add(file);
            }
        }
        return this;
    }

    @Override
    protected void setUrlAndMethod(okhttp3.Request.Builder builder) {
        builder.url(url).post(fileParams.isEmpty() ? formBody() : multipartBody());
    }

    private RequestBody formBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) body.add(entry.getKey(), entry.getValue());
        return body.build();
    }

    private RequestBody multipartBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) body.addFormDataPart(entry.getKey(), entry.getValue());
        for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
            for (File file : entry.getValue()) {
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaTypeOf(file), file));
            }
        }
        return body.build();
    }

    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? OCTET_STREAM : mediaType;
    }
}
