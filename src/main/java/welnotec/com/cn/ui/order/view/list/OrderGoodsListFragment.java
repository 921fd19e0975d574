/*
 * Shows a paged, pull-to-refresh list of goods orders for the order status passed in the fragment
 * arguments. lazyLoad looks up the views and builds the adapter, which also registers on the event
 * bus. It then wires up refresh, load-more and item clicks, and loads page 0. loadOrders posts the
 * status and page number to the server, then either replaces or appends the results. It keeps the
 * orders list and the adapter items in step. Bus events with any of three refresh messages reload
 * page 0, and onDestroyView drops the bus registration.
 */
package welnotec.com.cn.ui.order.view.list;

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
import welnotec.com.cn.order.popup.GoodsOrderBinder;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.goods.OrderGoodsList;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.order.view.OrderGoodsDetailsActivity2;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class OrderGoodsListFragment extends LazyFragment implements GoodsOrderBinder.GoodsOrderCallback {

  SmartRefreshLayout refreshLayout;
  RecyclerView      recyclerView;

  /**
   * Mirrors the adapter's items by position; the item click uses the same index to mark an order
   * as read.
   */
  private List<OrderGoodsList.OrderGoods> orders = new ArrayList<>();

  /**
   * The int stored under "type" is later sent as the orderStatus request parameter. loadOrders
   * reads the arguments without a null check, so the fragment has to be created here.
   */
  public static OrderGoodsListFragment newInstance(String title, int titleRes) {
    OrderGoodsListFragment briefFragment = new OrderGoodsListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putInt("type", titleRes);
    briefFragment.setArguments(bundle);
    return briefFragment;
  }

  @Override
  protected void lazyLoad() {
    // initAdapter runs before initListeners because the item click listener is set on the adapter
    // that initAdapter creates.
    recyclerView = (RecyclerView) findView(R.id.rv_collect_activity);
    refreshLayout = (SmartRefreshLayout) findView(R.id.srl_collect_activity);
    initAdapter(null);
    initListeners();
    refresh();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order_list;
  }

  private LoadingLayout emptyHelper;

  /**
   * Any of the three messages reloads page 0; every other message is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void notFoundHouseHolder(EventMessage event) {
    if ("refreshOshiList".equals(event.getMessage())
        || "refreshOrderList".equals(event.getMessage())
        || "refreshOrder".equals(event.getMessage())) {
      refresh();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBusUtil.unregister(this);
  }

  /**
   * Stops both indicators, because this one method serves refresh and load-more and only one of
   * them is running.
   */
  private void refreshComplete() {
    if (null != refreshLayout) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
  }

  private BaseRecyclerAdapter<OrderGoodsList.OrderGoods> adapter;

  public void initAdapter(View view) {
    EventBusUtil.registerIfNotRegistered(this);
    adapter = new BaseRecyclerAdapter<>(new GoodsOrderBinder(OrderGoodsListFragment.this));
    emptyHelper = new LoadingLayout(getActivity());
    adapter.setEmptyView(emptyHelper.createLoadingView());
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
    recyclerView.setAdapter(adapter);
  }

  private List<OrderGoodsList.OrderGoods> newOrders = new ArrayList<>();

  private int page = 0;

  public void refresh() {
    loadOrders(0);
  }

  // type 0 reloads the first page, any other value loads the next page
  private void loadOrders(int type) {
    // The status filter comes from the arguments each time, so every page of a fragment asks for
    // the same status.
    int currentType = getArguments().getInt("type");
    // page moves before the request and a failed load-more steps it back. Example: refresh sends
    // 0, and two load-mores then send 1 and 2.
    if (type == 0) {
      page = 0;
    } else {
      page = page + 1;
    }
    Map<String, String> params = new ArrayMap<>();
    params.put("orderStatus", currentType + "");
    params.put("page", page + "");
    // requestedPage is captured so that onError steps page back only if no later call has moved
    // it. For example, load-more sends 3 and fails, so page goes back to 2 and the next load-more
    // sends 3 again. If a refresh has already reset page to 0, it is left at 0.
    final int requestedPage = page;
    ApiClient.postWithParams(getActivity(), "/sourceGoods/findGoodsOrder", params, new JsonCallback<BaseEntity<OrderGoodsList>>() {
      @Override
      public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (type != 0 && page == requestedPage) {
          page = requestedPage - 1;
        }
        refreshComplete();
        emptyHelper.showNetworkError();
      }

      @Override
      public void onSuccess(BaseEntity<OrderGoodsList> response, Call call, okhttp3.Response res) {
        // With no data, the list stays as it was, but the indicators are still stopped and the
        // empty view is still updated.
        if (null != response.data) {
          newOrders = response.data.getGoodsOrderArray();
          if (type == 0) {
            orders = newOrders;
            adapter.getItemManager().replaceAllItems(newOrders);
          } else {
            orders.addAll(newOrders);
            adapter.getItemManager().addItems(newOrders);
          }
          // The refreshRed event is posted after every load that returned data, whether it was a
          // refresh or a load-more.
          EventBusUtil.postEvent(new EventMessage<>("refreshRed", "refreshRed"));

        }
        refreshComplete();
        // The empty view changes from its loading state to the no-orders message with the goods
        // icon once any reply arrives.
        emptyHelper.showErrorWithIcon("暂无订单", R.drawable.img_no_order_goods);
      }
    });
  }

  public void initListeners() {
    // With auto load-more off, the next page is requested only when the user pulls up.
    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadOrders(0);
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadOrders(1);
      }
    });
    adapter.setOnItemClickListener((holder, position) -> {
      Intent intent = new Intent(getContext(), OrderGoodsDetailsActivity2.class);
      // The id is read from the adapter's data, while the read flag is set on orders at the same
      // index, which relies on both lists being in the same order.
      intent.putExtra("orderId", adapter.getDatas().get(position).getSourceGoodsId());
      orders.get(position).setIsRead(1);
      // The unread dot is hidden on the clicked row directly, with no reload of the list.
      holder.getView(R.id.iv_not_read).setVisibility(View.INVISIBLE);
      getContext().startActivity(intent);
    });
  }
}
