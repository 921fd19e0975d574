/*
 * Shows a paged, province-filtered list of fuel supplies fetched from "/fuelSupply/findFuelSupply"
 * and opens the detail screen for a tapped entry. Setup happens in lazyLoad: it registers for bus
 * events, binds the views, builds the adapter, wires the refresh and load-more gestures, then
 * requests page 0. Every fetch goes through loadSupplies, which uses the shared page and province
 * fields. Its callbacks either replace or append the adapter items, update the empty-view message
 * and end the refresh animation. Bus events can change the province filter or force a reload from
 * page 0.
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

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.square.fuelSupply.FuelSupplyListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.adapter.fuelsupply.FuelSupplyAdapter;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.square.view.FuelSupply.FuelSupplyDetailsActivity;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class FuelSupplyListFragment extends LazyFragment implements FuelSupplyAdapter.Listener {
    private BaseRecyclerAdapter<FuelSupplyListBean.FuelSupplyBean> adapter;
    RecyclerView recyclerView;
    private LoadingLayout emptyView;
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown so far. A refresh makes it the fetched list itself, and later pages are appended
     * to that same list.
     */
    private List<FuelSupplyListBean.FuelSupplyBean> supplies = new ArrayList<>();
    private List<FuelSupplyListBean.FuelSupplyBean> fetchedSupplies = new ArrayList<>();
    /**
     * Province filter sent with every request. The empty string stands for the default, unfiltered
     * view.
     */
    private String province = "";
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Zero-based index of the most recently requested page. It is reset to 0 on refresh and
     * incremented on load-more.
     */
    private int page = 0;

    /**
     * A single request serves both the refresh and the load-more gestures, so both are finished.
     * The null check covers calls made before lazyLoad has bound the layout.
     */
    private void stopRefreshing() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * A type of 0 reloads from page 0, and any other value fetches the next page. For example,
     * with page at 2, loadSupplies(1) sends page "3". The page number is sent as a string.
     */
    private void loadSupplies(int type) {
        int i;
        if (type == 0) {
            i = 0;
        } else {
            i = this.page + 1;
        }
        this.page = i;
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("province", this.province);
        arrayMap.put("page", this.page + "");
        ApiClient.postWithParams(getActivity(), "/fuelSupply/findFuelSupply", arrayMap, new JsonCallback<BaseEntity<FuelSupplyListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                FuelSupplyListFragment.this.stopRefreshing();
                // A failed load-more rolls page back so the next pull asks for the same page
                // again. For example, 3 goes back to 2. The rows already shown are kept.
                if (type != 0) {
                    FuelSupplyListFragment.this.page--;
                    return;
                }
                // A failed refresh leaves an empty list, and the empty view shows the filter
                // message: no fuel supply in the current filter range, try other addresses.
                FuelSupplyListFragment.this.adapter.getItemManager().replaceAllItems(new ArrayList());
                FuelSupplyListFragment.this.emptyView.showTextMessage("当前筛选范围无燃油供应，可查看其它地址！");
            }

            @Override
            public void onSuccess(BaseEntity<FuelSupplyListBean> baseEntity, Call call, Response response) {
                // If the response has no data, the list is left unchanged and only the refresh
                // animation is stopped.
                if (baseEntity.data != null) {
                    if (baseEntity.data.getFuelSupplyCount() > 0) {
                        FuelSupplyListFragment.this.fetchedSupplies = baseEntity.data.getFuelSupplyArray();
                        // A refresh replaces every row with the new page. A load-more appends the
                        // new page to both the field and the adapter.
                        if (type == 0) {
                            FuelSupplyListFragment.this.supplies = FuelSupplyListFragment.this.fetchedSupplies;
                            FuelSupplyListFragment.this.adapter.getItemManager().replaceAllItems(FuelSupplyListFragment.this.fetchedSupplies);
                        } else {
                            FuelSupplyListFragment.this.supplies.addAll(FuelSupplyListFragment.this.fetchedSupplies);
                            FuelSupplyListFragment.this.adapter.getItemManager().addItems(FuelSupplyListFragment.this.fetchedSupplies);
                        }
                    } else {
                        // A count of zero empties the list and shows the same filter message,
                        // whichever type was requested.
                        FuelSupplyListFragment.this.adapter.getItemManager().replaceAllItems(new ArrayList());
                        FuelSupplyListFragment.this.emptyView.showTextMessage("当前筛选范围无燃油供应，可查看其它地址！");
                    }
                }
                FuelSupplyListFragment.this.stopRefreshing();
            }
        });
    }

    /**
     * Stores the title and the "type" argument. initRecyclerView reads "type" with getArguments(),
     * so an instance created without these arguments fails there.
     */
    public static FuelSupplyListFragment newInstance(String str, int i) {
        FuelSupplyListFragment fuelSupplyListFragment = new FuelSupplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", str);
        bundle.putInt("type", i);
        fuelSupplyListFragment.setArguments(bundle);
        return fuelSupplyListFragment;
    }

    /**
     * Runs the setup in a fixed order. The views must be found before initRecyclerView uses
     * recyclerView. The adapter must exist before initListeners and before any callback from
     * refreshList touches it.
     */
    @Override
    protected void lazyLoad() {
        EventBusUtil.registerIfNotRegistered(this);
        this.recyclerView = (RecyclerView) findView(R.id.recyclerView);
        this.refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        initRecyclerView(null);
        initListeners();
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_servicelist;
    }

    /**
     * Runs on the main thread. A "province" message sets the filter from its tag and reloads. A
     * "refreshServiceList" message only reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notFoundHouseHolder(EventMessage eventMessage) {
        if ("province".equals(eventMessage.getMessage())) {
            // The tag "恢复默认" (restore default) clears the filter back to the empty string.
            this.province = eventMessage.getTag().equals("恢复默认") ? "" : eventMessage.getTag();
            refreshList();
        }
        if ("refreshServiceList".equals(eventMessage.getMessage())) {
            refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in lazyLoad, so no events arrive after the view is gone.
        EventBusUtil.unregister(this);
    }

    public void initRecyclerView(View view) {
        int screenWidth = UiUtils.getScreenWidth(getActivity());
        int margin = UiUtils.dp2px(getActivity(), 92.0f);
        // The adapter receives a third of the screen width left after 92dp. For example, a 1080px
        // screen at 3x density gives (1080 − 276) / 3 = 268px.
        this.adapter = new BaseRecyclerAdapter(new FuelSupplyAdapter(this, getArguments().getInt("type"), (screenWidth - margin) / 3));
        LoadingLayout loadingLayout = new LoadingLayout(getActivity());
        this.emptyView = loadingLayout;
        // The LoadingLayout is kept in emptyView so the callbacks can later change the text it
        // shows.
        this.adapter.setEmptyView(loadingLayout.createLoadingView());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
    }

    public void refreshList() {
        loadSupplies(0);
    }

    public void initListeners() {
        // Next pages load only on an explicit pull-up, never just by scrolling to the bottom.
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                FuelSupplyListFragment.this.loadSupplies(1);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                FuelSupplyListFragment.this.loadSupplies(0);
            }
        });
        this.adapter.setOnItemClickListener((baseViewHolder, i) -> {
            // Taps repeated too quickly on the same item view id are dropped. The tap position
            // indexes the adapter's current data to find the id passed to the detail screen.
            if (!ThrottleGuard.shouldThrottle(baseViewHolder.getItemView().getId())) {
                Intent intent = new Intent(getContext(), FuelSupplyDetailsActivity.class);
                intent.putExtra("fuelSupplyId", ((FuelSupplyListBean.FuelSupplyBean) FuelSupplyListFragment.this.adapter.getDatas().get(i)).getFuelSupplyId());
                getContext().startActivity(intent);
            }
        });
    }
}
