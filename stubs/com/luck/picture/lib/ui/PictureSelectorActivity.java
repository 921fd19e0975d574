// Stand-in for PictureSelector 1.x's picking screen (PictureSelectorActivity); the library is not served by any registry here.
package com.luck.picture.lib.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.model.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Started by PictureConfig: opens the system picture picker (extra "multiple": more than one may be
 * picked) or, with the extra "camera", the camera writing into a file in the cache dir. The picked
 * pictures are copied into the cache dir and their paths handed to PictureConfig.deliver; a cancel
 * hands back none. Then the screen closes. The camera's file is shared through the app's
 * FileProvider (authority: package name + ".fileprovider", cache dir among its paths).
 */
public class PictureSelectorActivity extends Activity {
    private File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            output = (File) savedInstanceState.getSerializable("output");
            return;
        }
        if (!getIntent().getBooleanExtra("camera", false)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("multiple", false));
            startActivityForResult(intent, PictureConfig.REQUEST_PICK);
            return;
        }
        try {
            output = File.createTempFile("camera", ".jpg", getCacheDir());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", output);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri),
                PictureConfig.REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("output", output);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == PictureConfig.REQUEST_CAMERA) {
            paths.add(output.getPath());
        } else if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            try {
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) paths.add(copy(clip.getItemAt(i).getUri()));
                } else if (data.getData() != null) {
                    paths.add(copy(data.getData()));
                }
            } catch (IOException e) {
                paths.clear(); // a picture that cannot be read hands back nothing, like a cancel
            }
        }
        PictureConfig.getInstance().deliver(paths);
        finish();
    }

    /** Copies the picked picture's bytes into a new file in the cache dir. */
    private String copy(Uri uri) throws IOException {
        File file = File.createTempFile("pick", ".jpg", getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getPath();
    }
}
