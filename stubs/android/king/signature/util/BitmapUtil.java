// Stand-in for the handwriting-signature library android.king.signature, which no registry here serves: written from the app's callers.
package android.king.signature.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap helpers of the signature pad: tinted icons, scaling, a background, saving to a file. */
public class BitmapUtil {

    /** Shows the drawable resId in view, tinted with color. */
    public static void setImage(ImageView view, int resId, int color) {
        Drawable drawable = view.getContext().getDrawable(resId).mutate();
        drawable.setTint(color);
        view.setImageDrawable(drawable);
    }

    /** bitmap scaled, keeping its proportions, to the largest size within maxWidth x maxHeight. */
    public static Bitmap zoomImg(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A copy of bitmap drawn over a background of color; null for a null bitmap. */
    public static Bitmap drawBgToBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) return null;
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * Writes bitmap as a new JPEG (format "JPG") or PNG (any other format, null included) file in
     * the app's pictures folder (its files folder when there is no external storage) and returns
     * the file's path, or null when it could not be written.
     */
    public static String saveImage(Context context, Bitmap bitmap, int quality, String format) {
        boolean jpg = "JPG".equalsIgnoreCase(format);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File file = new File(dir, "signature_" + System.currentTimeMillis() + (jpg ? ".jpg" : ".png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean written = bitmap.compress(jpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, out);
            return written ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
