// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Saves the response body to destFileDir/destFileName and reports progress while it streams. */
public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_NANOS = 300_000_000L;

    private final String destFileDir;
    private final String destFileName;

    /**
     * Neither argument may be null in this stub: new File gives a NullPointerException, unlike
     * OkGo, which falls back to a default download folder and takes the file name from the
     * response or url.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IllegalStateException("response body is empty");
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create directory " + dir);
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long current = 0;
        long reported = -1;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime();
                if (now - lastReport >= PROGRESS_INTERVAL_NANOS) {
                    lastReport = now;
                    reported = current;
                    postProgress(current, total);
                }
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
        if (reported != current) postProgress(current, total);
        return file;
    }

    private void postProgress(long current, long total) {
        Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }
}
