/*
 * Shows one port service record. initViews sizes a ConvenientBanner to half the screen height and
 * sets it up while it is still empty. initData then posts the id from the launching intent to the
 * findPortServiceInfo endpoint; on success it fills seven text views and rebuilds the banner from
 * the comma-separated cover string. bannerList feeds the banner pages, and previewList carries the
 * same image paths to the picture preview screen that opens when a page is tapped. Clicks go
 * through per-view throttling, and the banner's auto-turning is restarted in onResume and stopped
 * in onPause and onStop.
 */
package welnotec.com.cn.ui.square.view.PortService;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.luck.picture.lib.ui.PictureExternalPreviewActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.square.BannerBean;
import welnotec.com.cn.bean.square.portService.PortServiceDetails;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class PortServiceDetailsActivity extends BaseMyActivity implements View.OnClickListener {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;//标题
    @BindView(R.id.square_banner)
    ConvenientBanner square_banner;
    @BindView(R.id.service_details_tv1)
    TextView service_details_tv1;
    @BindView(R.id.service_details_tv2)
    TextView service_details_tv2;
    @BindView(R.id.service_details_tv3)
    TextView service_details_tv3;
    @BindView(R.id.service_details_tv4)
    TextView service_details_tv4;
    @BindView(R.id.service_details_tv5)
    TextView service_details_tv5;
    @BindView(R.id.service_details_tv6)
    TextView service_details_tv6;
    @BindView(R.id.service_details_tv7)
    TextView service_details_tv7;
    /**
     * Last successful response. It stays null until loadDetails succeeds, and onClick checks for
     * that before dialing.
     */
    private PortServiceDetails portServiceDetails;

    /**
     * Data source given to setPages, with one entry per cover path of the loaded record.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    ThrottleGuard clickGuard = new ThrottleGuard();
    /**
     * Holds the same paths in the same order as bannerList, so a banner position passed to the
     * preview screen points at the matching image.
     */
    List<LocalMedia> previewList = new ArrayList<>();

    /**
     * Read once from the intent extra "portServiceId". getStringExtra yields null when the extra
     * is absent, and loadDetails sends the value as it is.
     */
    private String portServiceId;
    /**
     * Auto-turn period in milliseconds, shared by the startTurning calls in onResume and
     * setupBanner.
     */
    private int bannerIntervalMs = 5000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_service_details;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("港口服务详情");
        portServiceId = getIntent().getStringExtra("portServiceId");
        // The width fills the parent and the height is half the screen height, truncated by the
        // cast; for example, a 1920 px screen gives a 960 px banner.
        LinearLayout.LayoutParams bannerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (UiUtils.getScreenHeight(this) * 0.5f));
        square_banner.setLayoutParams(bannerLp);
        // Configures the banner with an empty bannerList so it is ready before data arrives. A
        // successful load calls setupBanner again with the filled list.
        setupBanner();
        UiUtils.setLightStatusBar(this, false);
    }

    @Override
    protected void initData() {
        loadDetails();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 加载详情
     */
    private void loadDetails() {
        // The request body carries the single key portServiceId.
        Map<String, Object> map = new HashMap<>();
        map.put("portServiceId", portServiceId);
        ApiClient.postWithParams(this, "/portService/findPortServiceInfo", map, new ProgressCallback<BaseEntity<PortServiceDetails>>(this, "") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are only passed to the superclass, so the fields, text views and banner
                // keep whatever they held before.
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<PortServiceDetails> bean, Call call, Response response) {
                // Stored so that onClick can read the liaison mobile after the views are filled.
                portServiceDetails = bean.data;
                service_details_tv1.setText(portServiceDetails.getTitle());
                service_details_tv2.setText(portServiceDetails.getCompanyAddress());
                service_details_tv3.setText(portServiceDetails.getAddress());
                service_details_tv4.setText(portServiceDetails.getCity());
                service_details_tv5.setText(portServiceDetails.getLiaison());
                service_details_tv6.setText(portServiceDetails.getLiaisonMobile());
                service_details_tv7.setText(portServiceDetails.getDescription());
                // Cleared before refilling so that repeated successful loads do not stack
                // duplicate pages.
                bannerList.clear();
                // Splits the cover string on commas; for example, "a.jpg,b.jpg," becomes two
                // entries, because String.split drops trailing empty strings.
                List<String> cover = new ArrayList<String>(Arrays.asList(portServiceDetails.getCover().split(",")));
                if (cover.size() != 0) {
                    // Each path is added to both lists at the same index.
                    for (int i = 0; i < cover.size(); i++) {
                        bannerList.add(new BannerBean(cover.get(i)));
                        previewList.add(new LocalMedia(cover.get(i)));
                    }
                }
                // Hands the refilled list to setPages and restarts the turning timer.
                setupBanner();
            }

        });
    }

    @Override
    @OnClick({R.id.back, R.id.service_details_tv6})
    public void onClick(View view) {
        // When ThrottleGuard.shouldThrottle reports true for this view id, the click is dropped
        // before any action runs.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.service_details_tv6:
                // Null until the details have loaded, so a tap before the response arrives does
                // nothing.
                if (portServiceDetails != null) {
                    UiUtils.dialPhone(portServiceDetails.getLiaisonMobile(), this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field null, a later setupBanner call, for example from a response that arrives
        // late, returns at its null check.
        square_banner = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both stop the timer, and onResume starts it again with the same
        // interval.
        square_banner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        square_banner.startTurning(bannerIntervalMs);
    }

    @Override
    public void onStop() {
        super.onStop();
        square_banner.stopTurning();
    }

    /**
     * 初始化轮播图
     */
    void setupBanner() {
        // Guards against calls made after onDestroy has cleared the field.
        if (square_banner == null) return;
        adjustIndicatorLayout();
        // The factory creates a new BannerImageHolder for each page, because each holder keeps the
        // ImageView of the single view it inflated.
        square_banner.setPages(
                () -> new BannerImageHolder(),
                bannerList
        );
        // Tapping a page opens the external preview at that page's position with the whole
        // previewList. Repeat taps are throttled under the banner's own id.
        square_banner.setOnItemClickListener(position -> {
            if (ThrottleGuard.shouldThrottle(square_banner.getId())) {
                return;
            }
            Intent intent = new Intent();
            // The list is cast to Serializable because putExtra needs that type; the field is
            // created as an ArrayList, which implements it.
            intent.putExtra("previewSelectList", (Serializable) previewList);
            intent.putExtra("position", position);
            intent.setClass(PortServiceDetailsActivity.this, PictureExternalPreviewActivity.class);
            startActivity(intent);
        });
        // Two drawables serve as the indicator's two page states.
        square_banner.setPageIndicator(new int[]{R.drawable.inled, R.drawable.inl});
        square_banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        square_banner.startTurning(bannerIntervalMs);
    }

    /**
     * createView inflates one page layout and keeps its ImageView, and UpdateUI loads that page's
     * cover path into it.
     */
    static class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the layout_* attributes of the item's root element are
            // not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_square_port_service_details_layout, null);
            imageView = view.findViewById(R.id.item_square_port_service_details_img);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // A null item is skipped, and the image keeps whatever it showed before.
            if (data == null) return;
            ImageLoader.loadImageAlt(context, data.getCover(), imageView);
        }
    }

    /**
     * 指示器水平居中并设置底部边距
     */
    private void adjustIndicatorLayout() {
        // The indicator is found by the id loPageTurningPoint among the siblings of the banner's
        // ViewPager. Its layout params are cast to RelativeLayout params before the centering rule
        // is added.
        ViewGroup parent = (ViewGroup) square_banner.getViewPager().getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.loPageTurningPoint) {
                View indicator = parent.getChildAt(i);
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                parms.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // Bottom margin of 40 px, since setMargins takes pixels rather than dp.
                parms.setMargins(0, 0, 0, 40);
                indicator.setLayoutParams(parms);
            }
        }
    }
}
