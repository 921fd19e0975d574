/*
 * Shows one material supply record fetched by id. initViews reads goodsSupplyId from the launching
 * Intent, sizes the banner and builds it empty; initData posts the id to
 * /goodsSupply/findGoodsSupplyInfo. A successful response fills seven text views, turns the
 * comma-separated cover string into banner pages and preview media, and rebuilds the banner.
 * Tapping a page opens PictureExternalPreviewActivity on mediaList at the tapped position. The
 * lifecycle overrides start and stop the banner's automatic page turning.
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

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
import welnotec.com.cn.bean.square.material.MaterialSupplyDetails;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.image.ImageLoader;

public class MaterialSupplyDetailsActivity extends BaseMyActivity implements View.OnClickListener {
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.serivce_details_banner)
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
     * Comes from the Intent extra "goodsSupplyId"; getStringExtra gives null when the extra is
     * absent, and the value is sent unchanged.
     */
    private String goodsSupplyId;
    /**
     * Stays null until loadDetails succeeds.
     */
    private MaterialSupplyDetails supplyDetails;
    /**
     * bannerList and mediaList are filled in the same loop from the same cover URLs, so a banner
     * position indexes the same image in the preview list.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    ThrottleGuard clickGuard = new ThrottleGuard();
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Milliseconds between automatic page turns, used by both setupBanner and onResume.
     */
    private int bannerInterval = 5000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_supply_details;
    }
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("物资供应详情");
        goodsSupplyId = getIntent().getStringExtra("goodsSupplyId");
        // The banner height is half the screen width, truncated to int, for example 1080 px wide
        // gives 540 px tall.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (UiUtils.getScreenWidth(this) * 0.5f));
        square_banner.setLayoutParams(linearParams);
        // Building the banner here, before any data arrives, shows it with an empty page list
        // until onSuccess calls setupBanner again.
        setupBanner();
        UiUtils.setLightStatusBar(this, false);
    }
    @Override
    protected void initListeners() {
    }
    @Override
    protected void initData() {
        loadDetails();
    }

    private void loadDetails() {
        Map map = new HashMap();
        map.put("goodsSupplyId", goodsSupplyId);
        // The request body holds only goodsSupplyId.
        ApiClient.postWithParams(this, "/goodsSupply/findGoodsSupplyInfo", map, new ProgressCallback<BaseEntity<MaterialSupplyDetails>>(this, "") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
            @Override
            public void onSuccess(BaseEntity<MaterialSupplyDetails> response, Call call, Response response2) {
                // Once this is set, the dial case in onClick is allowed to run.
                supplyDetails = response.data;
                // Shows the type followed by the spec in full-width parentheses, for example type
                // "A" and spec "B" give "A（B）".
                service_details_tv1.setText(supplyDetails.getType() + "（" + supplyDetails.getSpec() + "）");
                service_details_tv2.setText(supplyDetails.getProducePlace());
                service_details_tv3.setText(supplyDetails.getSailPlace());
                service_details_tv4.setText(supplyDetails.getUnitPrice());
                service_details_tv5.setText(supplyDetails.getLiaison());
                service_details_tv6.setText(supplyDetails.getLiaisonMobile());
                service_details_tv7.setText(supplyDetails.getDescription());
                // Clearing first means a repeated success replaces the banner pages instead of
                // appending to them.
                bannerList.clear();
                // Splits on commas, so "a.jpg,b.jpg" becomes two entries, each one a banner page
                // and a preview item.
                List<String> coverImgList = new ArrayList<>(Arrays.asList(supplyDetails.getCover().split(",")));
                if (coverImgList.size() != 0) {
                    for (int i = 0; i < coverImgList.size(); i++) {
                        bannerList.add(new BannerBean(coverImgList.get(i)));
                        mediaList.add(new LocalMedia(coverImgList.get(i)));
                    }
                }
                // Rebuilds the banner so it uses the list that was just filled.
                setupBanner();
            }
        });
    }

    @Override
    @OnClick
    public  void onClick(View v) {
        // Throttling is keyed by view id, and the binding's DebouncingOnClickListener also applies
        // before this method runs.
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
            // Dialing reads supplyDetails, which is only set by a successful loadDetails.
            case R.id.service_details_tv6:
                if (supplyDetails != null) {
                    UiUtils.dialPhone(supplyDetails.getLiaisonMobile(),this);
                }
                break;
        }
    }

    /**
     * 调整轮播指示器位置：水平居中并留出底部边距
     */
    private void adjustBannerIndicator() {
        // The indicator is a sibling of the banner's ViewPager, so it is found by the id
        // loPageTurningPoint among the ViewPager parent's children.
        ViewGroup indicatorGroup = (ViewGroup) square_banner.getViewPager().getParent();
        for (int i = 0; i < indicatorGroup.getChildCount(); i++) {
            if (indicatorGroup.getChildAt(i).getId() == R.id.loPageTurningPoint) {
                View indicatorLayout = indicatorGroup.getChildAt(i);
                // The cast expects the parent to be a RelativeLayout; with any other layout params
                // it throws ClassCastException.
                RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
                indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // setMargins takes pixels, so the bottom gap is 40 px whatever the screen density.
                indicatorParams.setMargins(0, 0, 0, 40);
                indicatorLayout.setLayoutParams(indicatorParams);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, setupBanner returns early instead of touching the released banner.
        square_banner = null;
    }
    /**
     * 轮播条部分的逻辑
     **/
    void setupBanner() {
        if (square_banner == null) {
            return;
        }
        adjustBannerIndicator(); // 确保布局调整
        // The factory creates a new BannerHolder for each page, because each holder keeps its own
        // ImageView.
        square_banner.setPages(() -> new BannerHolder(), bannerList)
                .setOnItemClickListener(position -> {
                    // Throttled by the banner's id, so repeated page taps in a short time open at
                    // most one preview.
                    if (ThrottleGuard.shouldThrottle(square_banner.getId())) {
                        return;
                    }
                    Intent intent = new Intent();
                    // mediaList is an ArrayList and so Serializable; the preview screen receives
                    // the whole list and starts at position.
                    intent.putExtra("previewSelectList", (Serializable) mediaList);
                    intent.putExtra("position", position);
                    intent.setClass(this, PictureExternalPreviewActivity.class);
                    startActivity(intent);
                })
                .setPageIndicator(new int[]{
                        R.drawable.page_indicator_off_dot,
                        R.drawable.page_indicator_on_dot
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(bannerInterval); // 设置切换间隔
    }
    /**
     * createView inflates one item layout and keeps its ImageView, and UpdateUI loads the page's
     * cover into that view. UpdateUI therefore depends on createView having run first on the same
     * holder.
     */
    static class BannerHolder implements Holder<BannerBean> {
        private ImageView coverImage;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null);
            coverImage = view.findViewById(R.id.homebanner_image_iv);
            return view;
        }
        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // A null page is left without an image.
            if (data == null) {
                return;
            }
            ImageLoader.loadImageAlt(context, data.getCover(), coverImage);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Automatic turning restarts on every resume with the same interval used in setupBanner.
        square_banner.startTurning(bannerInterval);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Turning is stopped both here and in onStop, so it does not run while the screen is
        // paused or hidden.
        square_banner.stopTurning();
    }
    @Override
    public void onStop() {
        super.onStop();
        square_banner.stopTurning();//停止自动轮播
    }
}
