/*
 * Builds a fresh image picker option set on each call, reading its colours from the given
 * context's resources.
 */
package welnotec.com.cn.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.model.FunctionOptions;

import welnotec.com.cn.R;

public class PictureOptionsFactory {
    public static FunctionOptions buildPictureOptions(Context context) {
        int pictureColor = ContextCompat.getColor(context, R.color.picture_theme);
        int toolBarColor = ContextCompat.getColor(context, R.color.colorWhite);
        int statusColor = ContextCompat.getColor(context, R.color.colorWhite);
        // Allows 0 to 10 selections with a camera entry. Preview is on, crop is off, GIFs are off,
        // and compression is on at quality 100.
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCropMode(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMaxSelectNum(10);
        builder.setMinSelectNum(0);
        builder.setSelectMode(1);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setPreviewVideo(false);
        builder.setCheckedBoxDrawable(0);
        builder.setRecordVideoDefinition(1);
        builder.setRecordVideoSecond(60);
        builder.setCustomQQ_theme(0);
        builder.setGif(false);
        builder.setMaxB(1024 * 1000);
        // The preview and complete text colours both take white, while the top preview bar and the
        // theme take picture_theme.
        builder.setPreviewColor(toolBarColor);
        builder.setCompleteColor(statusColor);
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(pictureColor);
        builder.setBottomBgColor(0);
        builder.setGrade(3);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);
        builder.setThemeStyle(pictureColor);

        // Nothing is cached, so changed colour resources take effect the next time options are
        // built.
        return builder.create();

    }
}
