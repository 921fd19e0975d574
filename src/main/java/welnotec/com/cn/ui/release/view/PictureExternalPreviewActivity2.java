/*
 * Shows a full-screen image preview in a ViewPager that always holds exactly one page. onCreate
 * reads a start position, a directory path, a media list and a type from the intent, tints the
 * status and navigation bars, then builds the pager. The single page is a PreviewImageFragment
 * created from those extras, and the page indicator reads "n/1".
 */
package welnotec.com.cn.ui.release.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.widget.PreviewViewPager;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.R;

public class PictureExternalPreviewActivity2 extends FragmentActivity {

    /**
     * From the "position" extra, default 0; with only one page ViewPager clamps any start value to
     * 0.
     */
    private int position = 0;
    private TextView pageIndicator;
    private ImageButton backButton;
    private String directoryPath;
    private PreviewViewPager viewPager;
    private List<LocalMedia> previewList = new ArrayList<>();
    private int previewType;
    private PreviewPagerAdapter adapter;


    private void initViewPager() {
        // Both indicator texts hard-code the total as 1 to match getCount.
        pageIndicator.setText("1/1");
        adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is zero-based, so the only page, 0, shows "1/1".
                pageIndicator.setText(i + 1 + "/" + "1");
            }
        });
    }

    /**
     * On API 21 and later, paints the status and navigation bars with the given color resource id;
     * older versions are left unchanged, and any exception is printed and swallowed.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(statusColor));
                window.setNavigationBarColor(activity.getResources().getColor(statusColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_preview2);
        setStatusBarColor(this, R.color.create_title_bg);
        pageIndicator = (TextView) findViewById(R.id.picture_title);
        backButton = (ImageButton) findViewById(R.id.left_back);
        viewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        position = getIntent().getIntExtra("position", 0);
        directoryPath = getIntent().getStringExtra("directory_path");
        // Unchecked cast of the serializable extra; it is null when the extra is missing and is
        // passed to the fragment unchanged.
        previewList = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "type" extra, default 1, forwarded to the fragment.
        previewType = getIntent().getIntExtra("type", 1);
        initViewPager();
    }


    /**
     * 预览页面图片适配器
     */
    public class PreviewPagerAdapter extends FragmentPagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Ignores position: the only page is built from the activity's extras, with "path" and
            // false passed literally.
            return PreviewImageFragment.newInstance("path", false, directoryPath, previewList, previewType);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
