/*
 * Lists goods (material) supplies page by page, filtered by province, from
 * "/goodsSupply/findGoodsSupply", and opens a detail screen with the tapped entry's goodsSupplyId.
 * lazyLoad does one-time setup: bus registration, view binding, building the adapter, refresh and
 * load-more listeners, then the first page-0 request. loadSupplies moves the shared page counter
 * and sends it with the province. Its callbacks replace or append rows, set the empty-view text
 * and stop the refresh animation. Bus messages on the main thread update the province or trigger a
 * full reload.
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
import welnotec.com.cn.bean.square.material.MaterialSupplyListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.material.MaterialSupplyAdapter;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.square.view.MaterialSupply.MaterialSupplyDetailsActivity;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class MaterialSupplyListFragment extends LazyFragment implements MaterialSupplyAdapter.Host {
    private BaseRecyclerAdapter<MaterialSupplyListBean.MaterialSupplyBean> adapter;
    RecyclerView recyclerView;
    private LoadingLayout emptyView;
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the current rows. After a refresh this field is the fetched list itself, and load-more
     * appends later pages to it.
     */
    private List<MaterialSupplyListBean.MaterialSupplyBean> supplies = new ArrayList<>();
    private List<MaterialSupplyListBean.MaterialSupplyBean> fetchedSupplies = new ArrayList<>();
    /**
     * Province sent with each request. An empty string means no province was chosen or the filter
     * was reset.
     */
    private String province = "";
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Page index of the last request, starting at 0.
     */
    private int page = 0;

    /**
     * Ends whichever gesture started the request, refresh or load-more. It does nothing until
     * lazyLoad has assigned refreshLayout.
     */
    private void stopRefreshing() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Type 0 means refresh from page 0, and anything else means the next page. For example, with
     * page at 0, loadSupplies(1) sets page to 1 and posts "1" along with the province.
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
        ApiClient.postWithParams(getActivity(), "/goodsSupply/findGoodsSupply", arrayMap, new JsonCallback<BaseEntity<MaterialSupplyListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                MaterialSupplyListFragment.this.stopRefreshing();
                // A failed refresh clears the rows and shows the message that there is no material
                // supply in the current filter range. A failed load-more only decrements page, so
                // retrying requests that same page again.
                if (type == 0) {
                    MaterialSupplyListFragment.this.adapter.getItemManager().replaceAllItems(new ArrayList());
                    MaterialSupplyListFragment.this.emptyView.showTextMessage("当前筛选范围无物资供应，可查看其它地址！");
                } else {
                    MaterialSupplyListFragment.this.page--;
                }
            }

            @Override
            public void onSuccess(BaseEntity<MaterialSupplyListBean> baseEntity, Call call, Response response) {
                // A response without data leaves the rows as they are. The refresh animation is
                // still stopped below.
                if (baseEntity.data != null) {
                    if (baseEntity.data.getGoodsSupplyCount() > 0) {
                        MaterialSupplyListFragment.this.fetchedSupplies = baseEntity.data.getGoodsSupplyArray();
                        // Page 0 replaces the adapter contents, and later pages are appended after
                        // the existing rows.
                        if (type == 0) {
                            MaterialSupplyListFragment.this.supplies = MaterialSupplyListFragment.this.fetchedSupplies;
                            MaterialSupplyListFragment.this.adapter.getItemManager().replaceAllItems(MaterialSupplyListFragment.this.fetchedSupplies);
                        } else {
                            MaterialSupplyListFragment.this.supplies.addAll(MaterialSupplyListFragment.this.fetchedSupplies);
                            MaterialSupplyListFragment.this.adapter.getItemManager().addItems(MaterialSupplyListFragment.this.fetchedSupplies);
                        }
                    } else {
                        // An empty result clears the list and shows the filter message for either
                        // type.
                        MaterialSupplyListFragment.this.adapter.getItemManager().replaceAllItems(new ArrayList());
                        MaterialSupplyListFragment.this.emptyView.showTextMessage("当前筛选范围无物资供应，可查看其它地址！");
                    }
                }
                MaterialSupplyListFragment.this.stopRefreshing();
            }
        });
    }

    /**
     * Packs the title and the "type" argument. initRecyclerView later reads "type" from these
     * arguments, so a fragment created some other way has none to read.
     */
    public static MaterialSupplyListFragment newInstance(String str, int i) {
        MaterialSupplyListFragment materialSupplyListFragment = new MaterialSupplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", str);
        bundle.putInt("type", i);
        materialSupplyListFragment.setArguments(bundle);
        return materialSupplyListFragment;
    }

    /**
     * Order matters here. recyclerView and refreshLayout are bound first, then the adapter and
     * emptyView are created, and only then are the listeners attached and the first request sent,
     * whose callbacks use adapter and emptyView.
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
     * Handles two bus messages on the main thread. "province" changes the filter and reloads from
     * page 0, and "refreshServiceList" reloads with the current filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notFoundHouseHolder(EventMessage eventMessage) {
        if ("province".equals(eventMessage.getMessage())) {
            // The tag "恢复默认" (restore default) maps back to the empty, unfiltered province. Any
            // other tag is used as the province.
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
        // Undoes the registration from lazyLoad.
        EventBusUtil.unregister(this);
    }

    public void initRecyclerView(View view) {
        int screenWidth = UiUtils.getScreenWidth(getActivity());
        int margin = UiUtils.dp2px(getActivity(), 92.0f);
        // The adapter gets this host, the "type" argument and a third of the screen width minus
        // 92dp. For example, a 720px screen at 2x density gives (720 − 184) / 3 = 178px.
        this.adapter = new BaseRecyclerAdapter(new MaterialSupplyAdapter(this, getArguments().getInt("type"), (screenWidth - margin) / 3));
        LoadingLayout loadingLayout = new LoadingLayout(getActivity());
        this.emptyView = loadingLayout;
        // The loading view is installed as the adapter's empty view. emptyView keeps the layout so
        // its message can change later.
        this.adapter.setEmptyView(loadingLayout.createLoadingView());
        // The argument 1 sets a vertical orientation, and false keeps the layout from being
        // reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
    }

    public void refreshList() {
        loadSupplies(0);
    }

    public void initListeners() {
        // Turns off loading triggered by reaching the bottom, so a new page is requested only by
        // the pull-up gesture.
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                MaterialSupplyListFragment.this.loadSupplies(1);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                MaterialSupplyListFragment.this.loadSupplies(0);
            }
        });
        this.adapter.setOnItemClickListener((baseViewHolder, i) -> {
            // Repeated taps on the same item view id within the throttle window are ignored.
            // Otherwise the row at the tapped position supplies goodsSupplyId to the detail
            // screen.
            if (!ThrottleGuard.shouldThrottle(baseViewHolder.getItemView().getId())) {
                Intent intent = new Intent(getContext(), MaterialSupplyDetailsActivity.class);
                intent.putExtra("goodsSupplyId", ((MaterialSupplyListBean.MaterialSupplyBean) MaterialSupplyListFragment.this.adapter.getDatas().get(i)).getGoodsSupplyId());
                getContext().startActivity(intent);
            }
        });
    }
}
