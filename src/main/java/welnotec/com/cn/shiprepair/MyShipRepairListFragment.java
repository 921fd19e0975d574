/*
 * Shows a paged, pull-to-refresh list of ship repair entries fetched from
 * /shipRepair/findMyShipRepair and filtered by a province string. lazyLoad finds the views, builds
 * the adapter and its empty view, attaches listeners and starts the first load. Pulling down
 * reloads page 0 and pulling up requests the next page. The page counter and province filter are
 * shared state: loadData reads them, its callbacks adjust the counter, and EventBus messages
 * change the filter. Tapping a row opens ShipRepairDetailsActivity with that row's id.
 */
package welnotec.com.cn.shiprepair;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.square.ShipRepair.ShipRepairListBean;
import welnotec.com.cn.ui.square.service.repair.ShipRepairAdapter;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.square.view.ShipRepair.ShipRepairDetailsActivity;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * Class Note:
 * 我的船舶维修列表
 */
public class MyShipRepairListFragment extends LazyFragment implements ShipRepairAdapter.Host {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    private BaseRecyclerAdapter<ShipRepairListBean.ShipRepairBean> adapter;

    private List<ShipRepairListBean.ShipRepairBean> allList = new ArrayList<>();
    private List<ShipRepairListBean.ShipRepairBean> fetchedList = new ArrayList<>();
    private String province = "";
    ThrottleGuard clickGuard = new ThrottleGuard();

    private int page = 0;
    private LoadingLayout emptyTip;

    /**
     * Stops both the refresh and load-more indicators, because one callback path serves both load
     * types. The null check covers calls made before lazyLoad has found the layout.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载数据
     *
     * @param loadType 加载方式
     */
    private void loadData(int loadType) {
        // Type 0 restarts at page 0 and any other type advances the counter. For example, page 2
        // becomes 3 for a load-more, and the request below sends that new value.
        page = loadType == 0 ? 0 : page + 1;
        Map<String, String> map = new ArrayMap<>();
        map.put("province", province);
        map.put("page", page + "");
        ApiClient.postWithParams(getActivity(), "/shipRepair/findMyShipRepair", map,
                new JsonCallback<BaseEntity<ShipRepairListBean>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishRefresh();
                        // A failed load-more undoes the increment (3 back to 2) so the next pull
                        // retries the same page, and the rows already shown stay in place.
                        if (loadType != 0) {
                            page--;
                            return;
                        }
                        // A failed refresh clears the rows so the empty view shows. With no
                        // province filter, its text asks the user to publish from the top-right
                        // corner; otherwise it suggests trying another address.
                        adapter.getItemManager().replaceAllItems(new ArrayList<>());
                        emptyTip.showTextMessage(StringUtils.isEmpty(province)
                                ? "您当前暂无发布的船舶维修，有需要可点击页面右上角， 进行发布！"
                                : "当前筛选范围无维修服务，可查看其他地址！");
                    }

                    @Override
                    public void onSuccess(BaseEntity<ShipRepairListBean> shipBuyAndSaleBean, Call call, Response response) {
                        // A null data field leaves the rows untouched; only the indicators are
                        // stopped below.
                        if (shipBuyAndSaleBean.data != null) {
                            // 判断数据内容
                            if (shipBuyAndSaleBean.data.getShipRepairCount() > 0) {
                                fetchedList = shipBuyAndSaleBean.data.getShipRepairArray();
                                // A refresh replaces the rows with the fetched page, while a
                                // load-more appends it after the existing rows, so earlier
                                // positions keep pointing at the same entries.
                                if (loadType == 0) {
                                    allList = fetchedList;
                                    adapter.getItemManager().replaceAllItems(fetchedList);
                                } else {
                                    allList.addAll(fetchedList);
                                    adapter.getItemManager().addItems(fetchedList);
                                }
                            } else {
                                adapter.getItemManager().replaceAllItems(new ArrayList<>());
                                emptyTip.showTextMessage(StringUtils.isEmpty(province)
                                        ? "您当前暂无发布的船舶维修，有需要可点击页面右上角， 进行发布！"
                                        : "当前筛选范围无维修服务，可查看其他地址！");
                            }
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * @param title    标题
     * @param type     类型
     * @return  MyShipRepairListFragment
     */
    public static MyShipRepairListFragment newInstance(String title, int type) {
        // The type argument is read back in initRecyclerView and handed to the row adapter.
        MyShipRepairListFragment f = new MyShipRepairListFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void lazyLoad() {
        // Registering before the first load means filter and refresh messages are heard from the
        // start. The if-not-registered form avoids a second registration when the view is rebuilt.
        EventBusUtil.registerIfNotRegistered(this);

        recyclerView = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        
        // 初始化
        initRecyclerView(null);
        // Must run after initRecyclerView, because it attaches the click listener to the adapter
        // created there. refreshList comes last because its callbacks use adapter and emptyTip.
        initListeners();
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shipbuyandsale_list;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notFoundHouseHolder(EventMessage eventMessage) {
        // A "province" message sets the filter from its tag, where the tag "恢复默认" (restore
        // default) means no filter, then reloads from page 0.
        if ("province".equals(eventMessage.getMessage())) {
            province = eventMessage.getTag().equals("恢复默认") ? "" : eventMessage.getTag();
            refreshList();
        }

        if ("refreshServiceList".equals(eventMessage.getMessage())) {
            refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in lazyLoad, so no events reach a fragment whose view is
        // gone.
        EventBusUtil.unregister(this);
    }

    // 初始化
    public void initRecyclerView(View emptyView) {
        // 每项宽度：屏幕宽度减去边距后三等分
        int width = (UiUtils.getScreenWidth(getActivity()) - UiUtils.dp2px(getActivity(), 80.0F) - UiUtils.dp2px(getActivity(), 13.0F)) / 3;
        // The row width is a truncated third of the screen after 80dp and 13dp margins. With a
        // 1080px screen and dp2px giving 240 and 39, (1080 - 240 - 39) / 3 = 267.
        adapter = new BaseRecyclerAdapter<>(new ShipRepairAdapter(this, getArguments().getInt("type"), width));
        emptyTip = new LoadingLayout(getActivity());
        adapter.setEmptyView(emptyTip.createLoadingView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public void refreshList() {
        loadData(0);
    }

    public void initListeners() {
        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(0);
            }
        });
        adapter.setOnItemClickListener((holder, i) -> {
            // A click that ThrottleGuard.shouldThrottle rejects for this item view's id is dropped
            // before any navigation.
            if (ThrottleGuard.shouldThrottle(holder.getItemView().getId())) {
                return;
            }
            // 跳转服务详情界面
            Intent intent = new Intent(getContext(), ShipRepairDetailsActivity.class);
            // i indexes the adapter's data, the same rows filled by replaceAllItems and addItems.
            intent.putExtra("shipRepairId", adapter.getDatas().get(i).getShipRepairId());
            getContext().startActivity(intent);
        });
    }
}
