/*
 * Lists, page by page, the fuel supplies returned by "/fuelSupply/findMyFuelSupply", filtered by
 * province, and opens the fuel detail screen when an entry is tapped. The flow is lazyLoad setup,
 * then loadSupplies requests, then callbacks that replace or append adapter rows. Those requests
 * share the page and province fields. When the result is empty, the message depends on the filter:
 * with no province set it prompts the user to publish a fuel supply, otherwise it suggests other
 * addresses. Bus messages update the province or force a page-0 reload.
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
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class MyFuelSupplyListFragment extends LazyFragment implements FuelSupplyAdapter.Listener {
    private BaseRecyclerAdapter<FuelSupplyListBean.FuelSupplyBean> adapter;
    RecyclerView recyclerView;
    private LoadingLayout emptyView;
    SmartRefreshLayout refreshLayout;
    /**
     * Current rows. A refresh points this at the fetched list, and load-more appends later pages
     * to it.
     */
    private List<FuelSupplyListBean.FuelSupplyBean> supplies = new ArrayList<>();
    private List<FuelSupplyListBean.FuelSupplyBean> fetchedSupplies = new ArrayList<>();
    /**
     * Province filter. Left empty, it also selects the empty-list message about having nothing
     * published.
     */
    private String province = "";
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Most recent requested page, starting at 0.
     */
    private int page = 0;

    /**
     * Closes both refresh and load-more indicators, since one request path serves both.
     * refreshLayout is null until lazyLoad runs.
     */
    private void stopRefreshing() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
    }

    private void loadSupplies(int i) {
        // Here i = 0 restarts at page 0, and any other value advances one page. For example, a
        // page of 4 becomes 5.
        this.page = i == 0 ? 0 : this.page + 1;
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("province", this.province);
        arrayMap.put("page", this.page + "");
        ApiClient.postWithParams(getActivity(), "/fuelSupply/findMyFuelSupply", arrayMap, new JsonCallback<BaseEntity<FuelSupplyListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception exc) {
                super.onError(call, response, exc);
                MyFuelSupplyListFragment.this.stopRefreshing();
                // If fetching a later page fails, the counter steps back so the same page is
                // fetched again on the next pull. Existing rows stay.
                if (i != 0) {
                    MyFuelSupplyListFragment.this.page--;
                    return;
                }
                MyFuelSupplyListFragment.this.adapter.getItemManager().replaceAllItems(new ArrayList());
                // On a failed refresh, an empty province gives the prompt that the user has
                // published no fuel supply and can publish from the page's top-right corner.
                // Otherwise it shows the filter-range message.
                MyFuelSupplyListFragment.this.emptyView.showTextMessage((StringUtils.isEmpty(MyFuelSupplyListFragment.this.province) ? "您当前暂无发布的燃油供应，有需要可点击页面右上角， 进行发布！" : "当前筛选范围无燃油供应，可查看其它地址！"));
            }

            @Override
            public void onSuccess(BaseEntity<FuelSupplyListBean> baseEntity, Call call, Response response) {
                // Null data leaves the rows untouched, and only the animation is stopped
                // afterwards.
                if (baseEntity.data != null) {
                    if (baseEntity.data.getFuelSupplyCount() > 0) {
                        MyFuelSupplyListFragment.this.fetchedSupplies = baseEntity.data.getFuelSupplyArray();
                        // A refresh replaces every row, and later pages are appended to both the
                        // field and the adapter.
                        if (i == 0) {
                            MyFuelSupplyListFragment.this.supplies = MyFuelSupplyListFragment.this.fetchedSupplies;
                            MyFuelSupplyListFragment.this.adapter.getItemManager().replaceAllItems(MyFuelSupplyListFragment.this.fetchedSupplies);
                        } else {
                            MyFuelSupplyListFragment.this.supplies.addAll(MyFuelSupplyListFragment.this.fetchedSupplies);
                            MyFuelSupplyListFragment.this.adapter.getItemManager().addItems(MyFuelSupplyListFragment.this.fetchedSupplies);
                        }
                    } else {
                        // A zero count empties the list for either type and picks the message by
                        // whether the province is empty.
                        MyFuelSupplyListFragment.this.adapter.getItemManager().replaceAllItems(new ArrayList());
                        MyFuelSupplyListFragment.this.emptyView.showTextMessage((StringUtils.isEmpty(MyFuelSupplyListFragment.this.province) ? "您当前暂无发布的燃油供应，有需要可点击页面右上角， 进行发布！" : "当前筛选范围无燃油供应，可查看其它地址！"));
                    }
                }
                MyFuelSupplyListFragment.this.stopRefreshing();
            }
        });
    }

    /**
     * Puts "title" and "type" into the arguments. The adapter setup reads "type" from them, so the
     * fragment should be created through this method.
     */
    public static MyFuelSupplyListFragment newInstance(String str, int i) {
        MyFuelSupplyListFragment myFuelSupplyListFragment = new MyFuelSupplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", str);
        bundle.putInt("type", i);
        myFuelSupplyListFragment.setArguments(bundle);
        return myFuelSupplyListFragment;
    }

    /**
     * Binds views before initRecyclerView uses recyclerView. It creates the adapter before
     * initListeners and before the first request, whose callbacks touch adapter and emptyView.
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
     * "province" sets the filter and reloads, "refreshServiceList" only reloads, and any other
     * message is ignored. The handler is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notFoundHouseHolder(EventMessage eventMessage) {
        if ("province".equals(eventMessage.getMessage())) {
            // The tag "恢复默认" (restore default) resets the province to empty, which also restores
            // the publish prompt for empty results.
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
        // Matches the bus registration done in lazyLoad.
        EventBusUtil.unregister(this);
    }

    public void initRecyclerView(View view) {
        // The adapter receives one third of the screen width remaining after 92dp. For example,
        // 1440px at 4x density gives (1440 − 368) / 3 = 357px.
        this.adapter = new BaseRecyclerAdapter(new FuelSupplyAdapter(this, getArguments().getInt("type"), (UiUtils.getScreenWidth(getActivity()) - UiUtils.dp2px(getActivity(), 92.0f)) / 3));
        LoadingLayout loadingLayout = new LoadingLayout(getActivity());
        this.emptyView = loadingLayout;
        this.adapter.setEmptyView(loadingLayout.createLoadingView());
        // The argument 1 selects a vertical list that is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
    }

    public void refreshList() {
        loadSupplies(0);
    }

    public void initListeners() {
        // Later pages load only when the user explicitly pulls up.
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                MyFuelSupplyListFragment.this.loadSupplies(1);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                MyFuelSupplyListFragment.this.loadSupplies(0);
            }
        });
        this.adapter.setOnItemClickListener((baseViewHolder, i) -> {
            // Throttled by the tapped item view's id. Accepted taps open the fuel detail screen
            // with the fuelSupplyId of the row at that position.
            if (!ThrottleGuard.shouldThrottle(baseViewHolder.getItemView().getId())) {
                Intent intent = new Intent(getContext(), FuelSupplyDetailsActivity.class);
                intent.putExtra("fuelSupplyId", ((FuelSupplyListBean.FuelSupplyBean) MyFuelSupplyListFragment.this.adapter.getDatas().get(i)).getFuelSupplyId());
                getContext().startActivity(intent);
            }
        });
    }
}
