/*
 * Measures and empties the files under a Context's internal and external cache directories through
 * one eagerly created singleton. Both walks recurse into subdirectories.
 */
package welnotec.com.cn.image;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部与外部缓存目录，含图片缓存）的大小统计与清理
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存大小，单位M，保留一位小数，如 "12.3M"
     */
    public String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and sizeOf
        // then counts it as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Bytes become megabytes by dividing by 1024 twice. For example, 12,900,000 bytes is about
        // 12.30, shown as "12.3M".
        return new DecimalFormat("0.0").format(size / 1024.0 / 1024.0) + "M";
    }

    /**
     * 删除缓存目录里的全部内容，目录本身保留
     */
    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null for a non-directory or an unreadable one, and then nothing is
        // deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // A directory is emptied first because File.delete does not remove a non-empty
            // directory.
            child.delete();
        }
    }
}
