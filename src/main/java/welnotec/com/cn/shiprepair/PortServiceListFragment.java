/*
 * Shows port-service entries in a paged list that the user can refresh by pulling down, extend by
 * pulling up and narrow by province, and opens an entry's detail screen on tap. Setup happens in
 * lazyLoad: event registration, view lookup, adapter and empty view, listeners, and finally a
 * request for page 0. loadPorts sends each request, and its callbacks replace or extend the
 * adapter's items before stopping the indicators. The shared page and province fields tie requests
 * together, with refreshes and province events resetting to page 0 and pull-ups advancing by one
 * page.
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
import welnotec.com.cn.bean.square.portService.PortServiceListBean;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.ui.square.service.port.PortServiceAdapter;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.square.view.PortService.PortServiceDetailsActivity;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class PortServiceListFragment extends LazyFragment implements PortServiceAdapter.Host {

    private List<PortServiceListBean.PortServiceBean> portServices = new ArrayList<>();//空数组，用于存放接口返回的数据
    private List<PortServiceListBean.PortServiceBean> fetchedPortServices = new ArrayList<>();//空数组，用于存放接口返回的数据

    /**
     * The adapter's items drive both the rows shown and the lookup done when a row is tapped.
     */
    private BaseRecyclerAdapter<PortServiceListBean.PortServiceBean> adapter;
    /**
     * A field so that both callbacks can put text into the empty-list view.
     */
    private LoadingLayout emptyView;
    /**
     * The empty string means all provinces; it is posted unchanged with every request.
     */
    private String province = "";
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Zero-based page of the last request; a load-more increments it up front, and only a failed
     * load-more decrements it.
     */
    private int page = 0;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Ends both the refresh and the load-more animation because the same callback serves both; the
     * null check covers refreshLayout not yet being assigned.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 请求港口服务数据
     *
     * @param type 刷新类型
     */
    private void loadPorts(final int type) {
        // Type 0 starts over at page 0; any other type asks for the following page, e.g. from 0 to
        // 1.
        page = type == 0 ? 0 : page + 1;
        Map<String, String> map = new ArrayMap<>();
        map.put("province", province);// 省份筛选条件
        // The page is posted as a string such as "1".
        map.put("page", page + "");

        ApiClient.postWithParams(getActivity(), "/portService/findPortService",
                map, new JsonCallback<BaseEntity<PortServiceListBean>>() {

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {

                        super.onError(call, response, e);
                        finishRefreshing();
                        // A failed load-more keeps the list and steps the page counter back.
                        if (type != 0) {
                            // Example: page is 0, a pull-up sets it to 1, the call fails, and it
                            // goes back to 0, so the next pull-up asks for page 1 again.
                            page--;
                            return;
                        }
                        // A failed refresh clears the list.
                        adapter.getItemManager().replaceAllItems(new ArrayList<>());
                        // The same hint is shown whether or not a province filter is set.
                        emptyView.showTextMessage("当前筛选范围无港口，可查看其他地址！");
                    }

                    @Override
                    public void onSuccess(BaseEntity<PortServiceListBean> response,
                                          okhttp3.Call call, okhttp3.Response response1) {

                        // Null data leaves the items as they are; only the indicators are stopped
                        // afterwards.
                        if (response.data != null) {
                            // With a count of zero the list is cleared and the hint shown for both
                            // refresh and load-more, and page is not stepped back.
                            if (response.data.getPortServiceCount() > 0) {
                                fetchedPortServices = response.data.getPortServiceArray();
                                if (type == 0) {
                                    // The fetched list object itself becomes portServices, so a
                                    // later load-more appends into it.
                                    portServices = fetchedPortServices;
                                    adapter.getItemManager().replaceAllItems(fetchedPortServices);
                                } else {
                                    portServices.addAll(fetchedPortServices);
                                    adapter.getItemManager().addItems(fetchedPortServices);
                                }
                            }else{
                                adapter.getItemManager().replaceAllItems(new ArrayList<>());
                                emptyView.showTextMessage("当前筛选范围无港口，可查看其他地址！");
                            }
                        }
                        // Reached for each successful response, even one with null data, so the
                        // indicator is always stopped on success.
                        finishRefreshing();
                    }
                });
    }

    /**
     * The type argument is read back in initAdapter; keeping it in the arguments bundle lets it
     * survive re-creation of the fragment.
     */
    public static PortServiceListFragment newInstance(String title, int type) {

        PortServiceListFragment fragment = new PortServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Paired with the unregister call in onDestroyView.
        EventBusUtil.registerIfNotRegistered(this);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        // initAdapter has to precede initListeners, which sets the adapter's click listener, and
        // refreshData runs last since its callbacks need adapter and emptyView.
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
        // With the view destroyed, events no longer cause requests from this fragment.
        EventBusUtil.unregister(this);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter(View view) {
        // Builds the item adapter with this fragment as host and the type given to newInstance.
        adapter = new BaseRecyclerAdapter<>(new PortServiceAdapter(
                this,getArguments().getInt("type")));
        emptyView = new LoadingLayout(getActivity());
        // The adapter shows this view instead of rows while it has no items.
        adapter.setEmptyView(emptyView.createLoadingView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public void refreshData() {
        loadPorts(0);
    }

    public void initListeners(){

        // Pull-up is required to load the next page; reaching the end of the list by scrolling
        // does not trigger it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPorts(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPorts(0);
            }
        });

        adapter.setOnItemClickListener((item, position) -> {
            //防止多次点击
            if (ThrottleGuard.shouldThrottle(item.getItemView().getId())){
                return;
            }
            Intent intent = new Intent(getContext(),PortServiceDetailsActivity.class);
            // The id is taken from the adapter's data at the tapped position, matching the row the
            // user sees.
            intent.putExtra("portServiceId",((PortServiceListBean.PortServiceBean) adapter.getDatas().get(position)).getPortServiceId());
            getContext().startActivity(intent);
        });
    }
}
