/*
 * Each search or pull-down refresh asks for page 0 of the current keyword and replaces the list. A
 * pull-up asks for the next page and appends to it. The shared pageIndex advances before each
 * request and steps back when a load-more fails. Rows go into both orderShips and the adapter, and
 * one loading view serves as the empty state and the error state.
 */
package welnotec.com.cn.ui.order.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.order.popup.OrderShipItemHolder;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderShipList;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * Searches ship orders by keyword and pages through the results in a pull-to-refresh list. Tapping
 * a row opens OrderShipDetailsActivity2 for that order.
 */
public class OrderShipSearchActivity extends BaseMyActivity {
  @BindView(R.id.order_search_srl)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.order_search_rv)
  RecyclerView recyclerView;
  @BindView(R.id.order_search_et)
  EditText order_search_et;
  @BindView(R.id.order_search_iv)
  ImageView order_search_iv;
  /**
   * Also installed as the adapter's empty view; its show methods switch that view between the
   * network-error and no-order states.
   */
  private LoadingLayout emptyViewHelper;
  private BaseRecyclerAdapter<OrderShipList.OrderShip> adapter;
  /**
   * Set only when the keyboard's search action fires, so refresh and load-more keep sending the
   * last searched text even if the box has changed since.
   */
  String keyword="";
  private int pageIndex = 0;
  /**
   * Mirrors the adapter rows so a tapped position can be marked read; loadOrders adds the same
   * rows to both, in the same order.
   */
  private List<OrderShipList.OrderShip> orderShips = new ArrayList<>();
  @Override
  protected int getLayoutId() {
    return R.layout.activity_ship_order_search;
  }
  @Override
  protected void initViews() {
    // Pans the window instead of resizing it when the keyboard opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    order_search_et.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Shows the clear icon while the box holds text and the search icon once it is empty.
        if(order_search_et.getText().length()>0){
          order_search_iv.setImageDrawable(getResources().getDrawable(R.drawable.tv_contacts_search_clear));
        }else{
          order_search_iv.setImageDrawable(getResources().getDrawable(R.drawable.tv_shape_search));
        }

      }
    });

    order_search_iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clears only the text and keyword; rows from the last search stay listed until the next
        // request.
        order_search_et.setText("");
        keyword = "";
        order_search_iv.setImageDrawable(getResources().getDrawable(R.drawable.tv_shape_search));
      }
    });

    order_search_et.setOnEditorActionListener((textView, i, keyEvent) -> {
      if (i == EditorInfo.IME_ACTION_SEARCH) {
        hideKeyboard(order_search_et);
        keyword=order_search_et.getText().toString();
        smartRefreshLayout.setVisibility(View.VISIBLE);
        loadOrders(0);
        pageIndex = 0;
        return true;
      }
      return false;
    });
    adapter = new BaseRecyclerAdapter<>(new OrderShipItemHolder());
    emptyViewHelper = new LoadingLayout(this);
    adapter.setEmptyView(emptyViewHelper.createLoadingView());
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());

    recyclerView.setAdapter(adapter);
  }

  @Override
  public void initData() {
  }

  /**
   * 收起虚拟键盘
   */
  public void hideKeyboard(View v) {
    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }
  private void loadOrders(final int type) {
    Map<String, String> params = new ArrayMap<>();

    params.put("searchKey", keyword);

    // For example, a search gives page 0, two pull-ups give 1 then 2, and a refresh goes back to
    // 0.
    pageIndex = (type == 0) ? 0 : pageIndex + 1;

    params.put("page", pageIndex + "");

    ApiClient.postWithParams(OrderShipSearchActivity.this, "/sourceShip/searchShipOrder", params, new JsonCallback<BaseEntity<OrderShipList>>() {
      @Override
      public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);

        // Rolls back a failed load-more so the next pull-up asks for the same page again: from
        // page 2, a pull-up sets 3, and on failure the index drops back to 2.
        if (type != 0) {
          pageIndex--;
        }

        finishRefreshing();

        emptyViewHelper.showNetworkError();
      }

      @Override
      public void onSuccess(BaseEntity<OrderShipList> response, Call call, Response response2) {

        // A count of zero shows the empty view whatever the page; on a first page it also
        // removes the rows of the previous search.
        if (response.data.getShipOrderCount() > 0) {
          if (type == 0) {
            // A first page replaces both copies; a later page appends below.
            orderShips = response.data.getShipOrderArray();
            adapter.getItemManager().replaceAllItems(response.data.getShipOrderArray());
          } else {
            orderShips.addAll(response.data.getShipOrderArray());
            adapter.getItemManager().addItems(response.data.getShipOrderArray());
          }
        } else {
          if (type == 0) {
            orderShips.clear();
            adapter.getItemManager().replaceAllItems(new ArrayList<>());
          }
          // Also shown for an empty later page, in which case the earlier rows stay in the list.
          emptyViewHelper.showErrorWithIcon("暂无订单", R.drawable.tu_wu);
        }

        finishRefreshing();
      }
    });
  }
  /**
   * The same callback ends both animations, since it serves refresh and load-more alike; nothing
   * happens if the field is null.
   */
  private void finishRefreshing() {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishRefresh();
      smartRefreshLayout.finishLoadMore();
    }
  }
  @Override
  protected void initListeners() {
    // With auto load-more off, the next page is requested only when the user pulls up.
    smartRefreshLayout.setEnableAutoLoadMore(false);
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadOrders(1);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadOrders(0);
      }
    });
    adapter.setOnItemClickListener((viewHolder, position) -> {

      Intent intent1 = new Intent(OrderShipSearchActivity.this, OrderShipDetailsActivity2.class);
      // The id is read from the adapter data and the read flag is set on orderShips at the same
      // position; both lists hold the same rows in order.
      intent1.putExtra("orderId", ((OrderShipList.OrderShip) adapter.getDatas().get(position)).getSourceShipId());

      orderShips.get(position).setIsRead(1);
      // Hides the unread marker on the visible row at once, without rebinding it.
      View isRead = viewHolder.getView(R.id.iv_not_read);
      isRead.setVisibility(View.INVISIBLE);
      startActivity(intent1);
    });
  }
  /**
   * Only the back layout is handled; it closes the screen.
   */
  @OnClick({R.id.import_back_relayout})
  public void onClick(View view) {
    switch(view.getId()) {
      case R.id.import_back_relayout:
        this.finish();
        break;
    }
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();

  }
  @Override
  protected void onResume() {
    super.onResume();
  }

}
