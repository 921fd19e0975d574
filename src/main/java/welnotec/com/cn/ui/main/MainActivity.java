/*
 * Shipper home screen on top of HomeActivity. It supplies the ship-source adapter, the extra
 * filter parameters, both request endpoints, and the actions for tapping a ship, publishing and
 * opening an order. listParams feeds both loadList, which fills the paged list and the count
 * label, and loadMarkers, which plots ship positions on the map. As a result, the list and the
 * markers follow the same search and filter. The filter popup and the clear button replace the
 * filter object and call reload. EventBus messages are handed on to handleEvent.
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
import welnotec.com.cn.bean.goods.GoodsPopBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.ship.MainShipListBean;
import welnotec.com.cn.bean.ship.ShipLocationBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.main.list.ShipListAdapter;
import welnotec.com.cn.ui.order.view.OrderGoodsActivity;
import welnotec.com.cn.ui.release.view.GoodsApplyReleaseActivity;
import welnotec.com.cn.ui.release.view.GoodsReleaseActivity;
import welnotec.com.cn.widget.FilterPopupWindow;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 货主首页（角色1）：地图和列表上的船源
 */
public class MainActivity extends HomeActivity {

    /**
     * Wraps ShipListAdapter. loadList fills it, and applyShip reads a ship from it by position.
     */
    private BaseRecyclerAdapter<MainShipListBean.ShipBean> adapter;
    /**
     * An all-empty filter, the same value the clear button restores. Its four getters are what
     * listParams sends.
     */
    private GoodsPopBean filter = new GoodsPopBean("", "", "", "");
    /**
     * Kept in a field so the lambdas passed to it can dismiss it and hide its mask.
     */
    private FilterPopupWindow filterPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ShipListAdapter shipAdapter = new ShipListAdapter();
        // The row callback passes the tapped row's position to applyShip.
        shipAdapter.setLisner((v, position) -> applyShip(position));
        adapter = new BaseRecyclerAdapter<>(shipAdapter);
        rv1.setAdapter(adapter);
    }

    /**
     * 列表和地图标记的请求参数：页码、搜索词和筛选条件
     */
    @Override
    protected Map<String, String> listParams(int page) {
        // Starts from the base parameters for this page, then adds startPlace, startDate, endDate
        // and shipLoad from the current filter.
        Map<String, String> params = super.listParams(page);
        params.put("startPlace", filter.getStartPlace());
        params.put("startDate", filter.getStartDate());
        params.put("endDate", filter.getEndDate());
        params.put("shipLoad", filter.getShipLoad());
        return params;
    }

    @Override
    protected void loadList(int page) {
        // Inside this callback, page is the method argument. onError, by contrast, passes the
        // activity's page field.
        ApiClient.postWithParams(this, "/sourceShip/findShipSource", listParams(page), new JsonCallback<BaseEntity<MainShipListBean>>() {
            @Override
            public void onSuccess(BaseEntity<MainShipListBean> data, Call call, Response response) {
                MainShipListBean list = data.data;
                // Page 0 replaces the shown rows. Any other page appends, so page 1 followed by
                // page 2 grows the list.
                if (page == 0)
                    adapter.getItemManager().replaceAllItems(list.getSourceShipArray());
                else
                    adapter.getItemManager().addItems(list.getSourceShipArray());
                // The label shows the server's total count, not the rows loaded so far. For
                // example, a count of 37 reads "共37条船源".
                main_good_tv.setText("共" + list.getSourceShipCount() + "条船源");
                // Hands the page that just arrived to pageLoaded in the base class.
                pageLoaded(page);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure pageLoaded gets the activity's page field, not the page that was
                // requested.
                pageLoaded(MainActivity.this.page);
            }
        });
    }

    @Override
    protected void loadMarkers() {
        // Page-0 parameters are used, so the markers follow the same search and filter as the
        // list.
        ApiClient.postWithParams(this, "/sourceShip/findShipLocation", listParams(0), new JsonCallback<BaseEntity<List<ShipLocationBean>>>() {
            @Override
            public void onSuccess(BaseEntity<List<ShipLocationBean>> data, Call call, Response response) {
                ArrayList<LatLng> positions = new ArrayList<>();
                // Each location becomes a LatLng from its latitude and longitude, in the order the
                // server sent them.
                for (ShipLocationBean location : data.data)
                    positions.add(new LatLng(location.getShipLat(), location.getShipLon()));
                showMarkers(positions);
            }
        });
    }

    /**
     * 点船源申请托运
     */
    private void applyShip(int position) {
        // Applying requires checkCertification(2) to return true; otherwise nothing opens.
        if (!checkCertification(2))
            return;
        // position indexes the adapter's data, the same list that loadList filled.
        MainShipListBean.ShipBean bean = adapter.getDatas().get(position);
        Intent intent = new Intent(this, GoodsApplyReleaseActivity.class);
        // The ship's id and its load go to GoodsApplyReleaseActivity as the extras sourceShipId
        // and weight.
        intent.putExtra("sourceShipId", bean.getSourceShipId());
        intent.putExtra("weight", bean.getShipLoad());
        startActivity(intent);
    }

    @Override
    protected void openRelease() {
        navigateTo(GoodsReleaseActivity.class, false);
    }

    @Override
    protected void openOrders(String orderId) {
        Intent intent = new Intent(this, OrderGoodsActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    @OnClick({R.id.fm_leftMenu, R.id.main_onclick_rl, R.id.main_fabu, R.id.main_screen_tv, R.id.main_screen_close,
            R.id.user_rl4, R.id.clickView, R.id.click_sl_lt, R.id.user_Rl_tv, R.id.user_Rl_tv2, R.id.user_Rl_tv4,
            R.id.user_Rl_tv5, R.id.user_Rl_tv6, R.id.user_Rl_tv7, R.id.main_search_tv})
    public void onClick(View v) {
        // Ids not matched below fall through to HomeActivity's onClick.
        switch (v.getId()) {
            case R.id.main_search_tv:
                openSearch();
                break;
            // Both views behave like a tap on main_onclick_rl by passing that view to the base
            // handler.
            case R.id.clickView:
            case R.id.click_sl_lt:
                super.onClick(main_onclick_rl);
                break;
            case R.id.main_screen_tv:
                // The popup receives the region lists and the current filter, and its close
                // callback dismisses it.
                filterPopup = new FilterPopupWindow(this, view -> filterPopup.dismiss(), provinces, cities, districts, filter);
                filterPopup.setListener(goodsFilter -> {
                    // A chosen filter replaces the current one, shows the clear button and
                    // triggers a reload with the new parameters.
                    filter = goodsFilter;
                    main_screen_close.setVisibility(View.VISIBLE);
                    reload();
                });
                // On dismiss the mask is hidden and restoreWindow runs, undoing the
                // setMaskVisible(true) made before showing.
                filterPopup.setOnDismissListener(() -> {
                    filterPopup.setMaskVisible(false);
                    restoreWindow();
                });
                filterPopup.setMaskVisible(true);
                // The popup drops down under the toolbar tb.
                filterPopup.showAsDropDown(tb);
                break;
            case R.id.main_screen_close:
                // Clearing puts back the all-empty filter, hides the clear button and reloads.
                filter = new GoodsPopBean("", "", "", "");
                main_screen_close.setVisibility(View.GONE);
                reload();
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * With priority 100, this subscriber gets each EventMessage before lower-priority subscribers
     * in the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onMyEventMsg(EventMessage event) {
        handleEvent(event);
    }
}
