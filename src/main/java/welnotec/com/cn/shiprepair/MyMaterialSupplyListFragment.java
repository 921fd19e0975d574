/*
 * Shows the user's own material-supply posts as a paged list with pull-to-refresh and pull-up
 * loading, optionally filtered by province, and opens a detail screen when an item is tapped.
 * lazyLoad sets things up in order: it registers for events, finds the views, builds the adapter
 * and its empty view, attaches listeners, then asks for page 0. Every request goes through
 * loadSupplies, whose callbacks replace or extend the adapter's items and stop the indicators. The
 * fields page and province are shared by all requests, so a refresh or province event restarts at
 * page 0 while a pull-up moves one page forward.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.square.material.MaterialSupplyListBean;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.material.MaterialSupplyAdapter;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.square.view.MaterialSupply.MaterialSupplyDetailsActivity;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class MyMaterialSupplyListFragment extends LazyFragment implements MaterialSupplyAdapter.Host {

    /**
     * Holds the supplies shown so far; a refresh makes it the fetched page itself, and a load-more
     * appends the next page to it.
     */
    private List<MaterialSupplyListBean.MaterialSupplyBean> materialSupplies = new ArrayList<>();
    /**
     * The latest page returned by the server, overwritten on each successful response that has a
     * non-zero count.
     */
    private List<MaterialSupplyListBean.MaterialSupplyBean> fetchedSupplies = new ArrayList<>();
    private BaseRecyclerAdapter<MaterialSupplyListBean.MaterialSupplyBean> adapter;
    /**
     * Kept as a field so the response callbacks can change the message shown while the list has no
     * items.
     */
    private LoadingLayout emptyView;
    /**
     * The empty string means no province filter; the value is sent as-is with every request.
     */
    private String province = "";
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Zero-based index of the last requested page; it is moved forward before a load-more request
     * is sent, not after it succeeds.
     */
    private int page = 0;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Stops both the pull-down and the pull-up indicator, since one callback serves both kinds of
     * request; the null check covers a call made while refreshLayout is still unassigned.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 请求物资供应信息数据
     *
     * @param type 刷新类型
     */
    private void loadSupplies(final int type) {
        // A type of 0 means refresh and restarts at page 0; any other type asks for the page after
        // the last one, e.g. 1 becomes 2.
        page = type == 0 ? 0 : page + 1;
        Map<String, String> map = new ArrayMap<>();
        map.put("province", province);// 省份筛选条件
        // The page number travels as a decimal string, e.g. "2".
        map.put("page", page + "");
        ApiClient.postWithParams(getActivity(), "/goodsSupply/findMyGoodsSupply",
                map, new JsonCallback<BaseEntity<MaterialSupplyListBean>>() {

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {

                        super.onError(call, response, e);
                        finishRefreshing();
                        // A failed load-more keeps the list and steps the page counter back.
                        if (type != 0) {
                            // Example: page is 2, a pull-up raises it to 3, the call fails, and it
                            // drops back to 2 so the next pull-up asks for page 3 again.
                            page--;
                            return;
                        }
                        // A failed refresh clears the list.
                        adapter.getItemManager().replaceAllItems(new ArrayList<>());
                        // With no province filter the hint invites the user to publish a supply;
                        // with a filter it says the chosen area has none.
                        emptyView.showTextMessage(StringUtils.isEmpty(province)?"您当前暂无发布的物资供应，有需要可点击页面右上角进行发布！":"当前筛选范围无物资供应，可查看其它地址！");
                    }

                    @Override
                    public void onSuccess(BaseEntity<MaterialSupplyListBean> response,
                                          okhttp3.Call call, okhttp3.Response response1) {

                        // A null data field leaves the list untouched; only the indicators are
                        // stopped below.
                        if (response.data != null) {
                            // A zero count empties the shown list and shows the hint for a refresh
                            // and a load-more alike, and the page counter is not stepped back in
                            // that case.
                            if (response.data.getGoodsSupplyCount() > 0) {
                                fetchedSupplies = response.data.getGoodsSupplyArray();
                                if (type == 0) {
                                    // The fetched list becomes the backing list, so later
                                    // load-mores append to this same list object.
                                    materialSupplies = fetchedSupplies;
                                    adapter.getItemManager().replaceAllItems(fetchedSupplies);
                                } else {
                                    materialSupplies.addAll(fetchedSupplies);
                                    adapter.getItemManager().addItems(fetchedSupplies);
                                }
                            }else{
                                adapter.getItemManager().replaceAllItems(new ArrayList<>());
                                emptyView.showTextMessage(StringUtils.isEmpty(province)?"您当前暂无发布的物资供应，有需要可点击页面右上角进行发布！":"当前筛选范围无物资供应，可查看其它地址！");
                            }
                        }
                        // Runs after every successful response, including one with null data, so
                        // the indicator stops whether or not anything came back.
                        finishRefreshing();
                    }
                });
    }

    /**
     * Title and type go into the arguments bundle so they come back when the fragment is
     * re-created; type is read again in initAdapter.
     */
    public static MyMaterialSupplyListFragment newInstance(String title, int type) {

        MyMaterialSupplyListFragment fragment = new MyMaterialSupplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Registering first lets province and refresh events reach the list once it is set up;
        // onDestroyView undoes this.
        EventBusUtil.registerIfNotRegistered(this);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        // initAdapter must run before initListeners, which attaches a click listener to the
        // adapter, and both before refreshData, whose callbacks use adapter and emptyView.
        initAdapter(null);
        initListeners();
        refreshData();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.lay_recycle_with_load;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notFoundHouseHolder(EventMessage eventMessage){
        if("province".equals(eventMessage.getMessage())){
            String provinceTemp = eventMessage.getTag();
            province = provinceTemp.equals("恢复默认")?"":provinceTemp;
            refreshData();
        }
        if("refreshServiceList".equals(eventMessage.getMessage())){
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // After the views are destroyed, province and refresh events no longer start requests for
        // this fragment.
        EventBusUtil.unregister(this);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter(View view) {
        // Width of one picture: screen width less 92dp, split three ways with integer division;
        // e.g. a 1080px screen at 3x density gives (1080 - 276) / 3 = 268px.
        int mPicWidth = (UiUtils.getScreenWidth(getActivity()) -
                UiUtils.dp2px(getActivity(), 92.0F)) / 3;
        // The type argument from newInstance and the computed width are handed to the item
        // adapter, with this fragment as its host.
        adapter = new BaseRecyclerAdapter<>(new MaterialSupplyAdapter(this,getArguments().getInt("type"),mPicWidth));
        emptyView = new LoadingLayout(getActivity());
        // The LoadingLayout's view is what the adapter shows while it has no items.
        adapter.setEmptyView(emptyView.createLoadingView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public void refreshData() {
        loadSupplies(0);
    }

    public void initListeners() {

        // With auto load-more off, the next page is asked for only when the user pulls up, not
        // merely on scrolling to the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadSupplies(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadSupplies(0);
            }
        });

        adapter.setOnItemClickListener((item, position) -> {
            //防止多次点击
            if (ThrottleGuard.shouldThrottle(item.getItemView().getId())){
                return;
            }
            Intent intent = new Intent(getContext(),MaterialSupplyDetailsActivity.class);
            // The supply id is read from the adapter's own data at the tapped position, so it
            // matches the row shown even after pages are appended.
            intent.putExtra("goodsSupplyId",((MaterialSupplyListBean.MaterialSupplyBean) adapter.getDatas().get(position)).getGoodsSupplyId());
            getContext().startActivity(intent);
        });
    }
}
