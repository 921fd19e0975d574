/*
 * Shows one fuel supply record by the id passed in the "fuelSupplyId" extra. initViews reads the
 * id and sizes a half-height banner, then builds the banner with no pages. initData requests the
 * record, fills seven text views, splits the cover URLs into banner pages and preview entries, and
 * rebuilds the banner. Tapping the phone view dials once the record has loaded, and tapping a page
 * opens a full-screen preview at that position. Auto-turning stops in onPause and onStop and
 * restarts in onResume.
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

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
import welnotec.com.cn.bean.square.fuelSupply.FuelSupplyDetails;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class FuelSupplyDetailsActivity extends BaseMyActivity implements View.OnClickListener {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.square_banner)
    ConvenientBanner square_banner;
    @BindView(R.id.details_iv)
    ImageView details_iv;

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
     * Id of the record, read from the intent in initViews and sent as the only request parameter.
     */
    private String fuelSupplyId;
    /**
     * Null until the request succeeds; onClick checks it before dialling.
     */
    private FuelSupplyDetails details;

    /**
     * Banner pages built from the cover URLs; empty on the first initBanner call and refilled
     * after loading.
     */
    private List<BannerBean> bannerList = new ArrayList<>();;

    ThrottleGuard clickUtil = new ThrottleGuard();


    /**
     * The same cover URLs as LocalMedia, handed to the preview screen so a banner position maps to
     * the same image there.
     */
    List<LocalMedia> previewMedia = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuel_supply_details;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("燃油供应详情");
        Intent intent = getIntent();
        fuelSupplyId = intent.getStringExtra("fuelSupplyId");
        details_iv.setImageDrawable(getResources().getDrawable(R.drawable.radio_details));

        // Full screen width and half as tall, e.g. 1080 px wide gives 540 px.
        float width = (UiUtils.getScreenWidth(this));
        int height = (int) (width * 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        square_banner.setLayoutParams(params);
        // Runs before any data exists, with an empty page list; loadDetails calls it again once
        // the covers are known.
        initBanner();
        UiUtils.setLightStatusBar(FuelSupplyDetailsActivity.this, false);
    }

    @Override
    protected void initData() {
        loadDetails();
    }
    /**
     * Relies on initViews having read fuelSupplyId. On success it fills, in order, title, company
     * address, address, city, liaison, liaison phone and description; errors are left to
     * ProgressCallback's own handling.
     */
    private void loadDetails() {
        Map map = new HashMap();
        map.put("fuelSupplyId", fuelSupplyId);
        //获取燃油供应详情
        ApiClient.postWithParams(this, "/fuelSupply/findFuelSupplyInfo", map, new ProgressCallback<BaseEntity<FuelSupplyDetails>>(this, "") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
            @Override
            public void onSuccess(BaseEntity<FuelSupplyDetails> response, Call call, Response res) {
                details = response.data;

                service_details_tv1.setText(details.getTitle());
                service_details_tv2.setText(details.getCompanyAddress());
                service_details_tv3.setText(details.getAddress());
                service_details_tv4.setText(details.getCity());
                service_details_tv5.setText(details.getLiaison());
                service_details_tv6.setText(details.getLiaisonMobile());
                service_details_tv7.setText(details.getDescription());

                bannerList.clear();
                // Cover holds comma-separated URLs; "a.jpg,b.jpg" becomes two banner pages and two
                // preview entries, in the same order.
                List<String> list = new ArrayList<String>(Arrays.asList(details.getCover().split(",")));
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        bannerList.add(new BannerBean(list.get(i)));
                        previewMedia.add(new LocalMedia(list.get(i)));
                    }
                }
                // Replaces the pages and restarts auto-turning.
                initBanner();
            }
        });

    }
    @OnClick({R.id.activity_back, R.id.service_details_tv6})
    @Override
    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.service_details_tv6:
                // 详情尚未加载时不拨号
                if (details != null) {
                    UiUtils.dialPhone(details.getLiaisonMobile(), FuelSupplyDetailsActivity.this);
                }
                break;
        }
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once this is null, initBanner returns early, e.g. when the request completes after the
        // screen is destroyed.
        square_banner = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning stops whenever the screen leaves the foreground.
        square_banner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        square_banner.startTurning(bannerInterval);


    }

    @Override
    public void onStop() {
        super.onStop();
        square_banner.stopTurning();
    }


    /**
     * Auto-turn interval for startTurning, in milliseconds.
     */
    private int bannerInterval = 5000;

    /**
     * Can run more than once; each call replaces the pages and click listener and restarts
     * turning.
     */
    void initBanner() {
        if (square_banner == null)
            return;
        adjustIndicator();
        square_banner.setPages(() -> new BannerHolder(), bannerList);
        // A page tap, throttled by the banner's id, opens PictureExternalPreviewActivity with the
        // whole previewMedia list and the tapped position.
        square_banner.setOnItemClickListener(position -> {
            if (ThrottleGuard.shouldThrottle(square_banner.getId())) return;
            //预览
            Intent intent = new Intent();
            intent.putExtra("previewSelectList", (Serializable) previewMedia);
            intent.putExtra("position", position);
            intent.setClass(this, PictureExternalPreviewActivity.class);
            startActivity(intent);
        });
        //设置指示器图标
        square_banner.setPageIndicator(new int[]{R.drawable.page_indicator_off_dot,
                R.drawable.page_indicator_on_dot});
        // Dots use the off/on drawables and are centred; adjustIndicator has already placed their
        // container.
        square_banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        square_banner.startTurning(bannerInterval);
    }

    /**
     * Holds one page: createView inflates banner_item and keeps its ImageView, and UpdateUI loads
     * the cover URL into it. Since each holder keeps one view, the factory above makes a new holder
     * per page.
     */
    static class BannerHolder implements Holder<BannerBean> {


        private ImageView imageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = (ImageView) view.findViewById(R.id.banner_item);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // A null page leaves the image view as it was.
            if (data == null)
                return;
            ImageLoader.loadImage(context, data.getCover(), imageView);
        }
    }


    /**
     * Finds the child with id loPageTurningPoint among the ViewPager's siblings, centres it and
     * lifts it 40 px from the bottom edge. It assumes that child has RelativeLayout params.
     */
    private void adjustIndicator() {
        ViewGroup g = (ViewGroup) square_banner.getViewPager().getParent();
        for (int i = 0; i < g.getChildCount(); i++) {
            View view = g.getChildAt(i);
            if (view.getId() == R.id.loPageTurningPoint) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // setMargins takes pixels, so these values are not scaled by screen density.
                params.setMargins(10, 0, 10, 40);
                view.setLayoutParams(params);
            }
        }
    }

}
