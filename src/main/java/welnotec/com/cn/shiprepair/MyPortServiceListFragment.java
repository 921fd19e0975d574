/*
 * Lists the user's own port-service posts in pages, with pull-to-refresh, pull-up loading and an
 * optional province filter, and opens the detail screen for a tapped entry. lazyLoad wires it up
 * in a fixed order, registering for events, finding views, building the adapter, attaching
 * listeners and then requesting page 0. Each request runs through loadMyPorts, whose callbacks
 * either replace or extend the adapter's items and then stop the indicators. The page and province
 * fields are shared by every request, so refreshes and province events reset to page 0 and
 * pull-ups step one page forward.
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
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.ui.square.service.port.PortServiceAdapter;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.square.view.PortService.PortServiceDetailsActivity;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class MyPortServiceListFragment extends LazyFragment implements PortServiceAdapter.Host {

    private List<PortServiceListBean.PortServiceBean> myPortServices = new ArrayList<>();//空数组，用于存放接口返回的数据
    private List<PortServiceListBean.PortServiceBean> fetchedPortServices = new ArrayList<>();//空数组，用于存放接口返回的数据

    /**
     * Wraps a PortServiceAdapter; its item list is what the screen shows and what a tap looks up
     * by position.
     */
    private BaseRecyclerAdapter<PortServiceListBean.PortServiceBean> adapter;
    /**
     * Held so that both response callbacks can set the text shown for an empty list.
     */
    private LoadingLayout emptyView;
    /**
     * Empty means no filter; this exact value is posted with each request.
     */
    private String province = "";
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Zero-based page last requested; a load-more raises it before the call, so a failure has to
     * lower it again.
     */
    private int page = 0;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * One callback handles refresh and load-more, so both indicators are stopped together;
     * refreshLayout is checked for null because it is only assigned in lazyLoad.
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
    private void loadMyPorts(final int type) {
        // Type 0 is a refresh and resets to page 0; any other type takes the next page, so page 3
        // is followed by page 4.
        page = type == 0 ? 0 : page + 1;
        Map<String, String> map = new ArrayMap<>();
        map.put("province", province);// 省份筛选条件
        // Sent as text, e.g. page 4 becomes "4".
        map.put("page", page + "");

        ApiClient.postWithParams(getActivity(), "/portService/findMyPortService",
                map, new JsonCallback<BaseEntity<PortServiceListBean>>() {

                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {

                        super.onError(call, response, e);
                        finishRefreshing();
                        // A failed load-more keeps the list and steps the page counter back.
                        if (type != 0) {
                            // Example: at page 1 a pull-up moves to 2, the request fails, and page
                            // returns to 1, so retrying asks for page 2 once more.
                            page--;
                            return;
                        }
                        // A failed refresh empties the list.
                        adapter.getItemManager().replaceAllItems(new ArrayList<>());
                        // Without a province filter the hint tells the user they have published
                        // nothing yet; with one it says the selected area has no ports.
                        emptyView.showTextMessage(StringUtils.isEmpty(province)?"您当前暂无发布的港口服务，有需要可点击页面右上角， 进行发布！":"当前筛选范围无港口，可查看其他地址！");
                    }

                    @Override
                    public void onSuccess(BaseEntity<PortServiceListBean> response,
                                          okhttp3.Call call, okhttp3.Response response1) {

                        // When data is null neither branch runs, so the current items stay and
                        // only the indicators stop.
                        if(response.data != null){
                            // A count of zero clears the list and shows the hint whatever the
                            // type, and page keeps its advanced value.
                            if(response.data.getPortServiceCount() > 0){
                                fetchedPortServices = response.data.getPortServiceArray();
                                if (type == 0) {
                                    // After a refresh the fetched list itself backs
                                    // myPortServices, and the next load-more appends into that
                                    // object.
                                    myPortServices = fetchedPortServices;
                                    adapter.getItemManager().replaceAllItems(fetchedPortServices);
                                } else {
                                    myPortServices.addAll(fetchedPortServices);
                                    adapter.getItemManager().addItems(fetchedPortServices);
                                }
                            }else{
                                adapter.getItemManager().replaceAllItems(new ArrayList<>());
                                emptyView.showTextMessage(StringUtils.isEmpty(province)?"您当前暂无发布的港口服务，有需要可点击页面右上角， 进行发布！":"当前筛选范围无港口，可查看其他地址！");
                            }
                        }
                        // Reached on every successful callback, with or without data, so the
                        // indicator is stopped in each case.
                        finishRefreshing();
                    }
                });
    }

    /**
     * Storing type in the arguments lets initAdapter read it back via getArguments, also after the
     * fragment is re-created.
     */
    public static MyPortServiceListFragment newInstance(String title, int type) {

        MyPortServiceListFragment fragment = new MyPortServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Event registration is paired with unregister in onDestroyView.
        EventBusUtil.registerIfNotRegistered(this);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        // Order matters: the adapter must exist before initListeners sets its click listener, and
        // refreshData comes last because its callbacks use adapter and emptyView.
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
        // Once the view is gone, events stop reaching this fragment and so trigger no more
        // requests.
        EventBusUtil.unregister(this);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter(View view) {
        // The item adapter gets this fragment as host and the type stored by newInstance.
        adapter = new BaseRecyclerAdapter<>(new PortServiceAdapter(this,getArguments().getInt("type")));
        emptyView = new LoadingLayout(getActivity());
        // This view is shown by the adapter in place of rows whenever it holds no items.
        adapter.setEmptyView(emptyView.createLoadingView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public void refreshData() {
        loadMyPorts(0);
    }

    public void initListeners() {
        // The next page loads only on an explicit pull-up, not automatically when the end of the
        // list is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMyPorts(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMyPorts(0);
            }
        });

        adapter.setOnItemClickListener((item, position) -> {
            //防止多次点击
            if (ThrottleGuard.shouldThrottle(item.getItemView().getId())){
                return;
            }
            Intent intent = new Intent(getContext(),PortServiceDetailsActivity.class);
            // The id comes from the adapter's data at the tapped position rather than from
            // myPortServices.
            intent.putExtra("portServiceId",((PortServiceListBean.PortServiceBean) adapter.getDatas().get(position)).getPortServiceId());
            getContext().startActivity(intent);
        });
    }

}
