/*
 * A Glide bitmap transformation that crops images to a circle and gives Glide a constant
 * disk-cache key for that result.
 */
package welnotec.com.cn.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 头像圆形裁剪
 */
public class ImageTransformation extends BitmapTransformation {

    /**
     * These fixed bytes are the whole cache key, so every instance of this transformation produces
     * the same key.
     */
    private static final byte[] ID = "welnotec.com.cn.image.ImageTransformation".getBytes();

    public ImageTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's circleCrop fits the image into a circle sized to outWidth by outHeight, and
        // draws it into a bitmap taken from the pool where possible.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
