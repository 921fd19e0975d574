// Stand-in for PictureSelector 1.x's PictureExternalPreviewActivity; the library is not served by any registry here.
package com.luck.picture.lib.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.widget.PreviewViewPager;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of the extra "previewSelectList" (a Serializable List of LocalMedia) one per
 * page, starting at the extra "position". Files and http(s) URLs are loaded off the main thread;
 * a tap closes the screen.
 */
public class PictureExternalPreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        PreviewViewPager pager = new PreviewViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PicturesAdapter(medias == null ? new ArrayList<>() : medias));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }

    private class PicturesAdapter extends PagerAdapter {
        private final List<LocalMedia> medias;

        PicturesAdapter(List<LocalMedia> medias) {
            this.medias = medias;
        }

        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A plain ImageView without pinch zoom, unlike the library's preview pages, which use
            // a zoomable photo view.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnClickListener(v -> finish());
            LocalMedia media = medias.get(position);
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            new Thread(() -> {
                Bitmap bitmap = load(path);
                if (bitmap != null) view.post(() -> view.setImageBitmap(bitmap));
            }).start();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static Bitmap load(String path) {
        if (path == null) return null;
        if (!path.startsWith("http://") && !path.startsWith("https://")) return BitmapFactory.decodeFile(path);
        try (InputStream in = new URL(path).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
