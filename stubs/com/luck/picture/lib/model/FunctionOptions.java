// Stand-in for PictureSelector 1.x's FunctionOptions; the library is not served by any registry here. Written from the app's callers.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The settings of one pick. PictureConfig reads the ones that shape what is handed back. */
public class FunctionOptions {
    int type = 1;
    int selectMode = PictureConfig.MODE_MULTIPLE;
    int maxSelectNum = 9;
    boolean compress;
    boolean enableCrop;
    List<LocalMedia> selectMedia = new ArrayList<>();

    /** The pictures already chosen; a multiple pick hands them back with the new ones after them. */
    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia == null ? new ArrayList<>() : selectMedia;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        /** 1 = pictures. */
        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        /** 1 = multiple (the callback gets a list), 2 = single (the callback gets one picture). */
        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            options.enableCrop = enableCrop;
            return this;
        }

        // The settings below shape the library's own gallery, preview, crop and compression screens.
        // This stand-in opens the system picker instead and keeps files as picked, so it takes them
        // and does not keep them.

        public Builder setBottomBgColor(int color) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public Builder setCheckedBoxDrawable(int drawable) {
            return this;
        }

        public Builder setCircularCut(boolean circularCut) {
            return this;
        }

        public Builder setCompleteColor(int color) {
            return this;
        }

        public Builder setCompressFlag(int flag) {
            return this;
        }

        public Builder setCompressQuality(int quality) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public Builder setCustomQQ_theme(int theme) {
            return this;
        }

        public Builder setEnablePixelCompress(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            return this;
        }

        public Builder setGif(boolean gif) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setImageSpanCount(int count) {
            return this;
        }

        public Builder setMaxB(int maxBytes) {
            return this;
        }

        public Builder setMinSelectNum(int minSelectNum) {
            return this;
        }

        public Builder setPreviewBottomBgColor(int color) {
            return this;
        }

        public Builder setPreviewColor(int color) {
            return this;
        }

        public Builder setPreviewTopBgColor(int color) {
            return this;
        }

        public Builder setPreviewVideo(boolean previewVideo) {
            return this;
        }

        public Builder setRecordVideoDefinition(int definition) {
            return this;
        }

        public Builder setRecordVideoSecond(int seconds) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setThemeStyle(int color) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
