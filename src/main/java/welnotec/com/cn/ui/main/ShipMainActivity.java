/*
 * Ship-owner home screen on top of HomeActivity. It lists cargo sources, plots their positions on
 * the map and offers login entries to visitors. listParams adds eight filter values that loadList
 * and loadMarkers both send, so the list and the markers always use the same filter. Tapping a
 * cargo row opens the apply screen once a certification check passes. The filter popup and the
 * clear button swap the filter object and call reload. EventBus messages are passed to
 * handleEvent.
 */
package welnotec.com.cn.ui.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.goods.GoodsLocationBean;
import welnotec.com.cn.bean.goods.MainGoodsListBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.ship.ShipPopBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.main.list.GoodsListAdapter;
import welnotec.com.cn.ui.order.view.OrderShipActivity;
import welnotec.com.cn.ui.release.view.ShipApplyReleaseActivity;
import welnotec.com.cn.ui.release.view.ShipReleaseActivity;
import welnotec.com.cn.ui.user.ShipSelectMessageActivity;
import welnotec.com.cn.ui.useraccount.view.AccountLoginActivity;
import welnotec.com.cn.ui.useraccount.view.VerifyLoginActivity;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.ShipFilterPopup;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 船东首页（角色2），也是未登录时的首页：地图和列表上的货源
 */
public class ShipMainActivity extends HomeActivity {

    /**
     * Wraps GoodsListAdapter. loadList fills it, and applyGoods reads a cargo bean from it by
     * position.
     */
    private BaseRecyclerAdapter<MainGoodsListBean.GoodsBean> adapter;
    /**
     * Eight empty strings mean no filter. The clear button restores this same value.
     */
    private ShipPopBean filter = new ShipPopBean("", "", "", "", "", "", "", "");
    /**
     * Held in a field so its own callbacks can dismiss it and hide its overlay.
     */
    private ShipFilterPopup filterPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        GoodsListAdapter goodsAdapter = new GoodsListAdapter();
        // The row callback forwards the tapped row's position to applyGoods.
        goodsAdapter.setLisner((v, position) -> applyGoods(position));
        adapter = new BaseRecyclerAdapter<>(goodsAdapter);
        rv1.setAdapter(adapter);
        // The login bar is shown only while UserInfoUtils reports no logged-in user.
        findViewById(R.id.login_ll).setVisibility(UserInfoUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    /**
     * 列表和地图标记的请求参数：页码、搜索词和筛选条件
     */
    @Override
    protected Map<String, String> listParams(int page) {
        // Adds the start and end place, the loading date range, the weight range and the price
        // range to the base parameters. Empty values are sent as empty strings.
        Map<String, String> params = super.listParams(page);
        params.put("startPlace", filter.getStartPlace());
        params.put("endPlace", filter.getEndPlace());
        params.put("loadStartDate", filter.getLoadStartDate());
        params.put("loadEndDate", filter.getLoadEndDate());
        params.put("minWeight", filter.getMinWeight());
        params.put("maxWeight", filter.getMaxWeight());
        params.put("minPrice", filter.getMinPrice());
        params.put("maxPrice", filter.getMaxPrice());
        return params;
    }

    @Override
    protected void loadList(int page) {
        // In this callback, page is the method argument. onError instead uses the activity's page
        // field.
        ApiClient.postWithParams(this, "/sourceGoods/findGoodsSource", listParams(page), new JsonCallback<BaseEntity<MainGoodsListBean>>() {
            @Override
            public void onSuccess(BaseEntity<MainGoodsListBean> data, Call call, Response response) {
                MainGoodsListBean list = data.data;
                // Page 0 replaces the shown rows, and any later page appends its rows to them.
                if (page == 0)
                    adapter.getItemManager().replaceAllItems(list.getSourceGoodsArray());
                else
                    adapter.getItemManager().addItems(list.getSourceGoodsArray());
                // A non-empty port name goes before the count with two spaces. With port name P
                // and a count of 12, the label reads "P  共12条货源". Without a port name, the label
                // starts at 共.
                main_good_tv.setText((StringUtils.isEmpty(list.getPortName()) ? "" : list.getPortName() + "  ")
                        + "共" + list.getSourceGoodsCount() + "条货源");
                // Hands the page just received to pageLoaded in the base class.
                pageLoaded(page);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure pageLoaded receives the page field rather than the page that was
                // requested.
                pageLoaded(ShipMainActivity.this.page);
            }
        });
    }

    @Override
    protected void loadMarkers() {
        // The page-0 parameters make the markers follow the same search and filter as the list.
        ApiClient.postWithParams(this, "/sourceGoods/findGoodsLocation", listParams(0), new JsonCallback<BaseEntity<List<GoodsLocationBean>>>() {
            @Override
            public void onSuccess(BaseEntity<List<GoodsLocationBean>> data, Call call, Response response) {
                ArrayList<LatLng> positions = new ArrayList<>();
                // Each location becomes a LatLng built from its latitude and longitude, in the
                // order received.
                for (GoodsLocationBean location : data.data)
                    positions.add(new LatLng(location.getGoodsLat(), location.getGoodsLon()));
                showMarkers(positions);
            }
        });
    }

    /**
     * 点货源申请托运
     */
    private void applyGoods(int position) {
        // The apply screen opens only when checkCertification(2) returns true.
        if (!checkCertification(2))
            return;
        // position indexes the adapter's data, the same list that loadList filled.
        MainGoodsListBean.GoodsBean bean = adapter.getDatas().get(position);
        Intent intent = new Intent(this, ShipApplyReleaseActivity.class);
        // The cargo's id and weight reach ShipApplyReleaseActivity as the extras sourceGoodsId and
        // weight.
        intent.putExtra("sourceGoodsId", bean.getSourceGoodsId());
        intent.putExtra("weight", bean.getGoodsWeight());
        startActivity(intent);
    }

    @Override
    protected void openRelease() {
        navigateTo(ShipReleaseActivity.class, false);
    }

    @Override
    protected void openOrders(String orderId) {
        Intent intent = new Intent(this, OrderShipActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    @OnClick({R.id.fm_leftMenu, R.id.main_onclick_rl, R.id.main_fabu, R.id.main_screen_tv, R.id.main_screen_close,
            R.id.user_rl4, R.id.bad, R.id.cat, R.id.user_Rl_tv2, R.id.user_Rl_tv5, R.id.user_Rl_tv6,
            R.id.user_Rl_tv7, R.id.user_Rl_tv8, R.id.user_Rl_tv9, R.id.message_rl})
    public void onClick(View v) {
        // Ids not matched here fall through to HomeActivity's onClick.
        switch (v.getId()) {
            case R.id.bad:
                // The bad view opens VerifyLoginActivity, and the cat view below opens
                // AccountLoginActivity. Both pass false to navigateTo.
                navigateTo(VerifyLoginActivity.class, false);
                break;
            case R.id.cat:
                navigateTo(AccountLoginActivity.class, false);
                break;
            case R.id.user_Rl_tv8:
                // The message screen opens only when checkLogin returns true.
                if (checkLogin())
                    navigateTo(ShipSelectMessageActivity.class, false);
                break;
            case R.id.main_screen_tv:
                // The popup receives the region lists and the current filter, and its close
                // callback dismisses it.
                filterPopup = new ShipFilterPopup(this, view -> filterPopup.dismiss(), provinces, cities, districts, filter);
                filterPopup.setResultListener(pb -> {
                    // A chosen filter replaces the current one, shows the clear button and reloads
                    // with the new parameters.
                    filter = pb;
                    main_screen_close.setVisibility(View.VISIBLE);
                    reload();
                });
                filterPopup.setOnDismissListener(() -> {
                    // On dismiss the overlay is hidden and restoreWindow runs, undoing the
                    // setOverlayVisible(true) made before showing.
                    filterPopup.setOverlayVisible(false);
                    restoreWindow();
                });
                filterPopup.setOverlayVisible(true);
                // The popup drops down beneath the toolbar tb.
                filterPopup.showAsDropDown(tb);
                break;
            case R.id.main_screen_close:
                // Clearing restores the all-empty filter, hides the clear button and reloads.
                filter = new ShipPopBean("", "", "", "", "", "", "", "");
                main_screen_close.setVisibility(View.GONE);
                reload();
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Priority 100 delivers each EventMessage here before lower-priority subscribers in the same
     * thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onMyEventMsg(EventMessage event) {
        handleEvent(event);
    }
}
