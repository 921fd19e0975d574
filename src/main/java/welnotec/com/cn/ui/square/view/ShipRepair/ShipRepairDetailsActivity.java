/*
 * Shows the details of one ship repair entry, identified by the "shipRepairId" intent extra.
 * initViews sizes the banner to half the screen height and sets it up with no pages. initData
 * posts the id to /shipRepair/findShipRepairInfo, and onSuccess fills the text views, turns the
 * comma-separated cover string into banner pages and preview entries, and sets up the banner
 * again. Tapping a page opens a full-screen preview at that position, and tapping the phone text
 * dials the liaison number. Banner auto-turning follows onResume, onPause and onStop.
 */
package welnotec.com.cn.ui.square.view.ShipRepair;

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
import com.bigkoo.convenientbanner.holder.Holder;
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
import welnotec.com.cn.bean.square.ShipRepair.ShipRepairDetails;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class ShipRepairDetailsActivity extends BaseMyActivity implements View.OnClickListener {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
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
    @BindView(R.id.service_details_tv9)
    TextView service_details_tv9;

    private String shipRepairId;
    private ShipRepairDetails repairDetails;
    /**
     * Banner pages, one per cover URL; cleared before each successful load refills it.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    ThrottleGuard clickUtil = new ThrottleGuard();
    /**
     * Covers passed whole to the preview screen; the banner page position is used as the index
     * into this list.
     */
    List<LocalMedia> previewMedia = new ArrayList<>();

    /**
     * Auto-turn interval in milliseconds, used in setupBanner and onResume.
     */
    private int turnDelay = 5000;

    @Override
    protected int getLayoutId() {
        return R.layout.fav_banner_details_layout;
    }

    @Override
    protected void initViews() {

        importTitlebarMsgText.setText("船舶维修详情");

        shipRepairId = getIntent().getStringExtra("shipRepairId");
        int height = (int) (UiUtils.getScreenHeight(this) * 0.5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        square_banner.setLayoutParams(layoutParams);

        // The first setup runs with an empty bannerList, so the banner is configured before any
        // data arrives.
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

    @OnClick({R.id.back_btn, R.id.service_details_tv6})
    @Override
    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.service_details_tv6) {
            // Does nothing until the details have loaded.
            if (repairDetails != null) {
                UiUtils.dialPhone(repairDetails.getLiaisonMobile(), this);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field makes setupBanner return early if it runs after destruction.
        square_banner = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops page turning while the screen is not in the foreground; onResume restarts it.
        square_banner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        square_banner.startTurning(turnDelay);
    }


    @Override
    public void onStop() {
        super.onStop();
        square_banner.stopTurning();
    }


    /**
     * Sends shipRepairId as a form parameter. On success, the returned data drives every text view
     * and the banner.
     */
    private void loadDetails() {

        Map<String, String> params = new HashMap<>();
        params.put("shipRepairId", shipRepairId);
        getHostActivity();
        ApiClient.postWithParams(this, "/shipRepair/findShipRepairInfo", params, new ProgressCallback<BaseEntity<ShipRepairDetails>>(this, "") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(BaseEntity<ShipRepairDetails> model, Call call, Response response) {
                repairDetails= model.data;
                service_details_tv1.setText(repairDetails.getTitle());
                service_details_tv9.setText(repairDetails.getType());
                service_details_tv2.setText(repairDetails.getCompanyAddress());
                service_details_tv3.setText(repairDetails.getAddress());
                service_details_tv4.setText(repairDetails.getCity());
                service_details_tv5.setText(repairDetails.getLiaison());
                service_details_tv6.setText(repairDetails.getLiaisonMobile());
                service_details_tv7.setText(repairDetails.getDescription());
                bannerList.clear();
                // "a,b" gives two pages and a string with no comma gives one; an empty string
                // gives a single empty entry, because split never returns an empty array for empty
                // input.
                List<String> coverList = new ArrayList<String>(Arrays.asList(repairDetails.getCover().split(",")));
                if (coverList.size() != 0) {
                    for (int j = 0; j < coverList.size(); j++) {
                        bannerList.add(new BannerBean(coverList.get(j)));
                        previewMedia.add(new LocalMedia(coverList.get(j)));
                    }
                }
                // Re-applies the pages so the banner shows the loaded covers.
                setupBanner();
            }

        });
    }


    /**
     * Finds the child with id loPageTurningPoint among the siblings of the banner's ViewPager. It
     * centres that child horizontally (-1 is RelativeLayout.TRUE) with a 40px bottom margin.
     */
    private void adjustIndicatorLayout() {
        ViewGroup parent = (ViewGroup) square_banner.getViewPager().getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.loPageTurningPoint) {
                View v = parent.getChildAt(i);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                lp.setMargins(0, 0, 0, 40);
                v.setLayoutParams(lp);
            }
        }
    }

    /**
     * Can run more than once: each call re-applies the indicator layout, pages, click handler and
     * indicators, and restarts turning.
     */
    void setupBanner() {

        if (square_banner == null) {
            return;
        }

        adjustIndicatorLayout();
        square_banner.setPages(() -> new ShipRepairDetailsActivity.BannerHolder(), bannerList);
        square_banner.setOnItemClickListener(position -> {

            // Throttled on the banner's id, so taps on different pages share one throttle.
            if (ThrottleGuard.shouldThrottle(square_banner.getId())) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("previewSelectList", (Serializable) previewMedia);
            intent.putExtra("position", position);
            intent.setClass(this, PictureExternalPreviewActivity.class);
            startActivity(intent);
        });
        square_banner.setPageIndicator(new int[]{R.drawable.ic_fav_dot_default, R.drawable.ic_fav_dot});
        square_banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        square_banner.startTurning(turnDelay);
    }


    /**
     * Each holder inflates one page in createView and keeps its ImageView. UpdateUI loads that
     * page's cover into it and skips null data.
     */
    static class BannerHolder implements Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_wo_banner, null);
            imageView = ((ImageView) view.findViewById(R.id.item_wo_banner_iv));
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            if (data == null) return;
            ImageLoader.loadImageAlt(context, data.getCover(), imageView);
        }
    }

}
