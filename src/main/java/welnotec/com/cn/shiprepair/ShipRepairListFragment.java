/*
 * Lists ship repair entries from /shipRepair/findShipRepair one page at a time, filtered by a
 * province chosen through EventBus messages. lazyLoad wires the views, adapter, empty view and
 * listeners, then loads page 0. Refresh gestures reset the page counter and load-more gestures
 * advance it, while the network callbacks either replace or append rows. A tapped row's id is
 * passed to ShipRepairDetailsActivity.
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
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.square.view.ShipRepair.ShipRepairDetailsActivity;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * Class Note:
 * 船舶维修列表
 */
public class ShipRepairListFragment extends LazyFragment implements ShipRepairAdapter.Host {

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
     * Ends whichever indicator is running, since both refresh and load-more finish through this
     * one helper. refreshLayout is null until lazyLoad assigns it.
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
        // A refresh sends page 0, and a load-more sends the previous value plus one. For example,
        // after pages 0 and 1, the next pull-up requests page 2.
        page = loadType == 0 ? 0 : page + 1;
        Map<String, String> map = new ArrayMap<>();
        map.put("province", province);
        map.put("page", page + "");
        ApiClient.postWithParams(getActivity(), "/shipRepair/findShipRepair", map,
                new JsonCallback<BaseEntity<ShipRepairListBean>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishRefresh();
                        // A failed load-more keeps the rows and steps the page counter back.
                        if (loadType != 0) {
                            page--;
                            return;
                        }
                        // A failed refresh clears the rows, so the empty view and its text show
                        // instead of stale items.
                        adapter.getItemManager().replaceAllItems(new ArrayList<>());
                        // This empty text is the same whether or not a province filter is set.
                        emptyTip.showTextMessage("当前筛选范围无维修服务，可查看其他地址！");
                    }

                    @Override
                    public void onSuccess(BaseEntity<ShipRepairListBean> shipBuyAndSaleBean, Call call, Response response) {
                        // When data is null the current rows are kept and only the indicators
                        // stop.
                        if (shipBuyAndSaleBean.data != null) {
                            // 判断数据内容
                            if (shipBuyAndSaleBean.data.getShipRepairCount() > 0) {
                                fetchedList = shipBuyAndSaleBean.data.getShipRepairArray();
                                // A refresh swaps in the fetched page. A load-more adds it after
                                // the current rows, so indexes used by the click listener still
                                // match the adapter's data.
                                if (loadType == 0) {
                                    allList = fetchedList;
                                    adapter.getItemManager().replaceAllItems(fetchedList);
                                } else {
                                    allList.addAll(fetchedList);
                                    adapter.getItemManager().addItems(fetchedList);
                                }
                            } else {
                                // A zero count empties the list and shows the no-service text.
                                adapter.getItemManager().replaceAllItems(new ArrayList<>());
                                emptyTip.showTextMessage("当前筛选范围无维修服务，可查看其他地址！");
                            }
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * @param title 标题
     * @param type  类型
     * @return  ShipRepairListFragment
     */
    public static ShipRepairListFragment newInstance(String title, int type) {
        // The type stored here is read by initRecyclerView through getArguments().
        ShipRepairListFragment f = new ShipRepairListFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void lazyLoad() {
        // Registering first lets province and refresh messages arrive from the start. The
        // if-not-registered call prevents a duplicate registration when the view is recreated.
        EventBusUtil.registerIfNotRegistered(this);

        recyclerView = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        
        // 初始化
        initRecyclerView(null);
        // Must follow initRecyclerView, which creates the adapter this method attaches a click
        // listener to. The initial load comes last because its callbacks need adapter and
        // emptyTip.
        initListeners();
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shipbuyandsale_list;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notFoundHouseHolder(EventMessage eventMessage) {
        if ("province".equals(eventMessage.getMessage())) {
            // The tag "恢复默认" (restore default) clears the filter to an empty string; any other tag
            // becomes the province. Either way the list reloads from page 0.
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
        // Balances the registration in lazyLoad, so events stop once the view is destroyed.
        EventBusUtil.unregister(this);
    }

    // 初始化
    public void initRecyclerView(View emptyView) {
        // 每项宽度：屏幕宽度减去边距后三等分
        int width = (UiUtils.getScreenWidth(getActivity()) - UiUtils.dp2px(getActivity(), 92.0F)) / 3;
        // The row width is the screen width minus 92dp, divided by 3 with truncation. On a 1080px
        // screen where dp2px gives 276, (1080 - 276) / 3 = 268.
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
        // Load-more is not triggered automatically on reaching the end; only an explicit pull-up
        // calls loadData(1).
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
            // Clicks rejected by ThrottleGuard.shouldThrottle for this item view's id are ignored.
            if (ThrottleGuard.shouldThrottle(holder.getItemView().getId())) {
                return;
            }
            // 跳转服务详情界面
            Intent intent = new Intent(getContext(), ShipRepairDetailsActivity.class);
            intent.putExtra("shipRepairId", adapter.getDatas().get(i).getShipRepairId());
            getContext().startActivity(intent);
        });
    }
}
