/*
 * Shows a paged, pull-to-refresh list of shipping orders filtered by the order status in the
 * fragment arguments. lazyLoad finds the views, builds the adapter and registers on the event bus.
 * It then sets up refresh, load-more and item-click handling and loads the first page. loadOrders
 * sends the status and page to the server and either replaces or appends the results, keeping
 * orders and the adapter items aligned. Three refresh messages on the bus reload page 0, and
 * onDestroyView ends the bus registration.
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
import welnotec.com.cn.order.popup.OrderShipItemHolder;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderShipList;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.LazyFragment;
import welnotec.com.cn.ui.order.view.OrderShipDetailsActivity2;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class OrderShipListFragment extends LazyFragment implements OrderShipItemHolder.ShipOrderCallback {

  SmartRefreshLayout refreshLayout;
  RecyclerView      recyclerView;

  /**
   * Kept in step with the adapter's items, so a click position indexes into both lists.
   */
  private List<OrderShipList.OrderShip> orders = new ArrayList<>();

  /**
   * titleRes is saved under "type" and later sent as orderStatus. getArguments is used without a
   * null check, so instances should come from here.
   */
  public static OrderShipListFragment newInstance(String title, int titleRes) {
    OrderShipListFragment briefFragment = new OrderShipListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putInt("type", titleRes);
    briefFragment.setArguments(bundle);
    return briefFragment;
  }

  @Override
  protected void lazyLoad() {
    // The adapter must exist before initListeners attaches its item click listener, which fixes
    // the order of these calls.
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
   * Reacts to three refresh messages by reloading the first page; every other message is ignored.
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
   * Both indicators are finished because the same completion path follows a refresh and a
   * load-more.
   */
  private void refreshComplete() {
    if (null != refreshLayout) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
  }

  private BaseRecyclerAdapter<OrderShipList.OrderShip> adapter;

  public void initAdapter(View view) {
    EventBusUtil.registerIfNotRegistered(this);
    adapter = new BaseRecyclerAdapter<>(new OrderShipItemHolder(OrderShipListFragment.this));
    emptyHelper = new LoadingLayout(getActivity());
    adapter.setEmptyView(emptyHelper.createLoadingView());
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
    recyclerView.setAdapter(adapter);
  }

  private List<OrderShipList.OrderShip> newOrders = new ArrayList<>();

  private int page = 0;

  public void refresh() {
    loadOrders(0);
  }

  // type 0 reloads the first page, any other value loads the next page
  private void loadOrders(int type) {
    // Every page request from one fragment uses the same status, read from the arguments.
    int currentType = getArguments().getInt("type");
    // page is reset or advanced before the request is sent and stepped back if a load-more fails. Example:
    // refresh sends page 0, and two load-mores then send 1 and 2.
    if (type == 0) {
      page = 0;
    } else {
      page = page + 1;
    }
    Map<String, String> params = new ArrayMap<>();
    params.put("orderStatus", currentType + "");
    params.put("page", page + "");
    // requestedPage lets onError undo only its own step. For example, load-more 2 fails, so page
    // returns to 1 and the next load-more asks for 2 again. If a refresh reset page to 0 in the
    // meantime, page is no longer 2 and stays at 0.
    final int requestedPage = page;
    ApiClient.postWithParams(getActivity(), "/sourceShip/findShipOrder", params, new JsonCallback<BaseEntity<OrderShipList>>() {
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
      public void onSuccess(BaseEntity<OrderShipList> response, Call call, okhttp3.Response res) {
        // A reply without data changes no items but still ends the indicators and updates the
        // empty view.
        if (null != response.data) {
          newOrders = response.data.getShipOrderArray();
          if (type == 0) {
            orders = newOrders;
            adapter.getItemManager().replaceAllItems(newOrders);
          } else {
            orders.addAll(newOrders);
            adapter.getItemManager().addItems(newOrders);
          }
          // Posted after each successful load that carried data.
          EventBusUtil.postEvent(new EventMessage<>("refreshRed", "refreshRed"));

        }
        refreshComplete();
        // Any reply moves the empty view from loading to the no-orders message with the shipping
        // icon.
        emptyHelper.showErrorWithIcon("暂无订单", R.drawable.img_no_order_ship);
      }
    });
  }

  public void initListeners() {
    // Auto load-more is off, so more pages load only on an explicit pull-up.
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
      Intent intent = new Intent(getContext(), OrderShipDetailsActivity2.class);
      // The id is taken from the adapter data, but the read flag is set on orders at the same
      // index, assuming both lists line up.
      intent.putExtra("orderId", adapter.getDatas().get(position).getSourceShipId());
      orders.get(position).setIsRead(1);
      // Hides the unread marker in place instead of rebinding the row.
      holder.getView(R.id.iv_not_read).setVisibility(View.INVISIBLE);
      getContext().startActivity(intent);
    });
  }
}
