// Stand-in for PictureSelector 1.x's PictureConfig; the library is not served by any registry here. Written from the app's callers.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.ui.PictureExternalPreviewActivity;
import com.luck.picture.lib.ui.PictureSelectorActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens PictureSelectorActivity (the system's picture picker or camera) and keeps the caller's
 * callback until the picked files arrive through {@link #deliver}.
 */
public class PictureConfig {
    public static final int REQUEST_PICK = 0x5101;
    public static final int REQUEST_CAMERA = 0x5102;
    static final int MODE_MULTIPLE = 1;
    static final int MODE_SINGLE = 2;

    private static final PictureConfig INSTANCE = new PictureConfig();

    private FunctionOptions options = new FunctionOptions();
    private OnSelectResultCallback pending;

    public interface OnSelectResultCallback {
        /** A single pick (select mode 2). */
        void onSelectSuccess(LocalMedia media);

        /** A multiple pick (select mode 1): the preselected pictures, then the new ones. */
        void onSelectSuccess(List<LocalMedia> medias);
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public void init(FunctionOptions options) {
        this.options = options;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        pending = callback;
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra("multiple", options.selectMode != MODE_SINGLE));
    }

    public void startOpenCamera(Activity activity, OnSelectResultCallback callback) {
        pending = callback;
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class).putExtra("camera", true));
    }

    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class)
                .putExtra("previewSelectList", new ArrayList<>(medias))
                .putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Hands the files PictureSelectorActivity got from the picker or camera to the callback of the
     * last openPhoto or startOpenCamera, once. No paths (a cancelled pick) drops the callback without a call. Single
     * mode gets the first path; multiple mode gets the preselected pictures and then the new
     * paths not already among them, up to the maximum.
     */
    public void deliver(List<String> paths) {
        OnSelectResultCallback callback = pending;
        pending = null;
        if (callback == null || paths == null || paths.isEmpty()) return;
        if (options.selectMode == MODE_SINGLE) {
            callback.onSelectSuccess(toMedia(paths.get(0)));
            return;
        }
        List<LocalMedia> result = new ArrayList<>(options.selectMedia);
        List<String> known = new ArrayList<>();
        for (LocalMedia media : result) known.add(media.getPath());
        for (String path : paths) {
            if (result.size() >= options.maxSelectNum) break;
            if (known.contains(path)) continue;
            known.add(path);
            result.add(toMedia(path));
        }
        callback.onSelectSuccess(result);
    }

    private LocalMedia toMedia(String path) {
        LocalMedia media = new LocalMedia(path);
        media.setType(options.type);
        if (options.compress) {
            media.setCompressed(true);
            media.setCompressPath(path);
        }
        if (options.enableCrop) {
            media.setCut(true);
            media.setCutPath(path);
        }
        return media;
    }
}
