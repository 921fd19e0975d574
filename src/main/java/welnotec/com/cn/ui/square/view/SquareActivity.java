/*
 * Shows a screen with an auto-turning image banner and four service tiles in a header, above a
 * paged article list loaded from the server. initViews creates the list adapter before adding the
 * header to it, then sets up the banner with an empty list. initData then fetches the banners and
 * the first article page. Banner results refill bannerList and rebuild the banner, while article
 * pages replace or extend the adapter's items depending on the page counter. Tapping an article
 * opens it in a web page, each tile opens its own activity, and banner turning stops and restarts
 * with pause and resume.
 */
package welnotec.com.cn.ui.square.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.square.BannerBean;
import welnotec.com.cn.bean.square.SquareListBean;
import welnotec.com.cn.ui.adapter.SquareItemDelegate;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.http.ApiConfig;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.square.view.FuelSupply.FuelSupplyActivity;
import welnotec.com.cn.ui.square.view.MaterialSupply.MaterialSupplyActivity;
import welnotec.com.cn.ui.square.view.PortService.PortServiceActivity;
import welnotec.com.cn.ui.square.view.ShipRepair.ShipRepairActivity;
import welnotec.com.cn.ui.util.MyWebActivity2;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class SquareActivity extends BaseMyActivity implements View.OnClickListener {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.square_rv)
    RecyclerView square_rv;

    RelativeLayout portServiceLayout;
    RelativeLayout materialSupplyLayout;
    RelativeLayout fuelSupplyLayout;
    RelativeLayout shipRepairLayout;
    private BaseRecyclerAdapter<SquareListBean.SquareBean> squareAdapter;
    private ConvenientBanner banner;
    private List<BannerBean> bannerList = new ArrayList<>();
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Banner auto-turn period in milliseconds, used both at setup and on every resume.
     */
    private int bannerInterval = 5000;
    /**
     * Zero-based article page last requested; loadArticles moves it, and it is rolled back when a
     * load-more fails.
     */
    private int page = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_square;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("嘟嘟广场");
        this.initRecycler();
        this.addBannerHeader();
        this.setupBanner();
        // Pull-to-refresh is off; the layout is used only for load-more at the bottom.
        smartRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void initData() {
        loadBanners();
        loadArticles(0);
    }

    private void initRecycler() {
        squareAdapter = new BaseRecyclerAdapter<>(new SquareItemDelegate());
        square_rv.setLayoutManager(new LinearLayoutManager(this));
        square_rv.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        square_rv.setAdapter(squareAdapter);
    }

    @Override
    protected void initListeners() {
        // Every load-more asks for the next page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadArticles(1));
        squareAdapter.setOnItemClickListener(((recyclerView, position) -> {
            Intent intent = new Intent(this, MyWebActivity2.class);
            // The tapped row's article id is appended to the detail page address, which is passed
            // through ApiConfig.pageUrl before opening.
            intent.putExtra("url",ApiConfig.pageUrl("http://www.portal.example:8012/app/html/h5/article/newsDetails.html?articleId="+squareAdapter.getDatas().get(position).getArticleId()));
            startActivity(intent);
        }));
    }

    /**
     * Builds the list header and registers it with squareAdapter, so initRecycler must run first.
     */
    private void addBannerHeader(){
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_square_header,null);
        banner = headerView.findViewById(R.id.banner_design);

        // Banner height is half the screen width, for example 540 px on a 1080 px wide screen.
        RelativeLayout.LayoutParams lp =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) (UiUtils.getScreenWidth(this)*0.5f));
        banner.setLayoutParams(lp);

            /* 计算servicelayout 添加边界 */
        int margin = (int) (UiUtils.getScreenWidth(this)*0.5)-UiUtils.dp2px(this,20.0f);
        // The service row's top margin is the banner height minus 20dp, so it starts 20dp above
        // the banner's bottom edge; for example, 540 − 60 = 480 px at 3 px per dp.
        LinearLayout servicelayout = headerView.findViewById(R.id.square_service_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,margin,0,0);
        servicelayout.setLayoutParams(params);

        portServiceLayout = headerView.findViewById(R.id.port_service_layout);
        materialSupplyLayout = headerView.findViewById(R.id.material_supply_layout);
        fuelSupplyLayout = headerView.findViewById(R.id.fuel_supply_layout);
        shipRepairLayout = headerView.findViewById(R.id.ship_repair_layout);

        // The tiles are found by hand rather than bound, so the activity itself listens and
        // onClick dispatches by id.
        portServiceLayout.setOnClickListener(this);
        materialSupplyLayout.setOnClickListener(this);
        fuelSupplyLayout.setOnClickListener(this);
        shipRepairLayout.setOnClickListener(this);

        squareAdapter.addHeaderView(headerView);
        UiUtils.setLightStatusBar(this,false);
    }

    /**
     * Ends both the refresh and the load-more state, so one helper serves every callback; the null
     * check covers callbacks that arrive after unbind has cleared the field.
     */
    private void finishRefresh(){
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Sends an empty parameter map.
     */
    private void loadBanners(){
        Map params = new HashMap<>();
        getHostActivity();
         ApiClient.postWithParams(this, "/banner/findBanner",
                params, new JsonCallback<BaseEntity<List<BannerBean>>>(page == 1) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(BaseEntity<List<BannerBean>> result, Call call, Response response) {
                        // A non-null list replaces the contents of bannerList, the same list
                        // handed to the banner, and setupBanner runs again so the pages match it;
                        // an empty list leaves the banner with no pages.
                        if (result.data != null) {
                            SquareActivity.this.bannerList.clear();
                            List<BannerBean> bannerList = result.data;
                            if (bannerList != null && bannerList.size() != 0) {
                                SquareActivity.this.bannerList.addAll(bannerList);
                            }
                            SquareActivity.this.setupBanner();
                        }
                        SquareActivity.this.finishRefresh();
                    }
                });
    }
    private void loadArticles(int loadType) {
        Map params = new HashMap<>();
        // loadType 0 restarts at page 0; any other value asks for the next page. For example,
        // after the first load page is 0, a load-more sends "1", and a failed one returns page to
        // 0 so the next attempt asks for page 1 again.
        if (loadType == 0) {
            page = 0;
        } else {
            page += 1;
        }
        params.put("page", page + "");
        getHostActivity();
         ApiClient.postWithParams(this, "/article/findArticle",
                params, new JsonCallback<BaseEntity<SquareListBean>>(page == 1) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (loadType != 0) {
                            page--;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseEntity<SquareListBean> result, Call call, Response response) {
                        // Missing or empty results leave the list unchanged; a first load replaces
                        // all rows and later pages append.
                        if (result.data != null&&result.data.getArticleCount()>0) {
                            if (loadType == 0) {
                                squareAdapter.getItemManager().replaceAllItems(result.data.getArticleArray());
                            } else {
                                squareAdapter.getItemManager().addItems(result.data.getArticleArray());
                            }
                        }
                        finishRefresh();
                    }
                });
    }
    @Override
    @OnClick
    public void onClick(View v) {
        // Drops repeated taps on the same id inside the guard's window.
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        Class cls ;
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.port_service_layout :
                cls = PortServiceActivity.class;
                navigateTo(cls,false);
                break;
            case R.id.material_supply_layout :
                cls = MaterialSupplyActivity.class;
                navigateTo(cls,false);
                break;
            case R.id.fuel_supply_layout :
                cls = FuelSupplyActivity.class;
                navigateTo(cls,false);
                break;
            case R.id.ship_repair_layout :
                cls = ShipRepairActivity.class;
                navigateTo(cls,false);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a later setupBanner call returns early.
        banner = null;

    }

    @Override
    public void onPause() {
        // 停止自动翻页
        super.onPause();
        // Stops auto-turning when the screen is paused; onResume starts it again.
        this.banner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts turning with the same interval as setupBanner.
        banner.startTurning(bannerInterval);

    }

    @Override
    public void onStop() {
        // 停止自动翻页
        super.onStop();
        this.banner.stopTurning();
    }

    /**
     * Builds one banner page. createView inflates the image layout and keeps its ImageView, and
     * UpdateUI loads the bean's cover into it; a null bean leaves the page as inflated.
     */
    static class BannerViewHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.holder_square_banner_simple_image, null);
            imageView = view.findViewById(R.id.ivITem);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int i, BannerBean bannerBean) {
            if (null == bannerBean) {
                return;
            }
            ImageLoader.loadImageAlt(context, bannerBean.getCover(), imageView);
        }
    }
    /**
     * Rebinds the banner to bannerList and restarts turning. It runs once at start with an empty
     * list and again after each banner load, and returns early once onDestroy has cleared banner.
     */
    void setupBanner() {
        if (null == banner) {
            return;
        }
        this.adjustIndicatorLayout();
        this.banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerList);
        // 点击轮播图不做处理
        this.banner.setOnItemClickListener(position -> {});
        // The two drawables are used for the unselected and the selected indicator dot.
        this.banner.setPageIndicator(new int[]{R.drawable.bg_gray, R.drawable.bg_blue});
        this.banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        this.banner.startTurning(bannerInterval);
    }

    /**
     * Finds the indicator row among the ViewPager's siblings by id, centres it horizontally and
     * gives it an 80 px bottom margin; the cast expects that parent to use RelativeLayout
     * parameters.
     */
    private void adjustIndicatorLayout() {
        ViewGroup viewGroup = (ViewGroup) this.banner.getViewPager().getParent();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.getId() == R.id.loPageTurningPoint) {
                View layoutIndicatorView = viewGroup.getChildAt(i);
                RelativeLayout.LayoutParams layoutIndicatorViewLayoutParams = (RelativeLayout.LayoutParams) layoutIndicatorView.getLayoutParams();
                layoutIndicatorViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutIndicatorViewLayoutParams.setMargins(0, 0, 0, 80);
                layoutIndicatorView.setLayoutParams(layoutIndicatorViewLayoutParams);
            }
        }
    }


}
