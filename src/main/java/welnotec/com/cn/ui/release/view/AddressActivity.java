/*
 * Lets the user choose one saved start and end place pair from a paged two-column grid and return
 * it to the calling screen. It can also switch to an edit mode that shows the same list through
 * another item binder. initViews sets up the grid with the selecting binder, initData loads page 0
 * and initListeners connects refresh, load-more and item selection. The addresses list feeds
 * whichever adapter is current, and addressBinder's selected position decides what the select
 * button returns. A refresh_oship event on the bus reloads the first page.
 */
package welnotec.com.cn.ui.release.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.release.adapter.AddressAdapter;
import welnotec.com.cn.ui.release.adapter.CommonAddressAdapter;
import welnotec.com.cn.bean.account.AccountBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.AddressListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.widget.FullyGridLayoutManager;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class AddressActivity extends BaseMyActivity {

  /**
   * These views are filled in by AddressActivity_ViewBinding before they are used.
   */
  @BindView(R.id.ship_select_btn)
  Button             ship_select_btn;
  @BindView(R.id.no_data_view)
  RelativeLayout     no_data_view;
  @BindView(R.id.address_rvl)
  RecyclerView       address_rvl;
  @BindView(R.id.title_right_tv)
  TextView           title_right_tv;
  @BindView(R.id.select_srl)
  SmartRefreshLayout select_srl;
  @BindView(R.id.import_titlebar_msg_text)
  TextView           importTitlebarMsgText;
  private AccountBean accountBean = new AccountBean();
  /**
   * The button's original background, saved in initViews so its enabled look can come back after
   * an empty reply swaps in the off background.
   */
  private Drawable selectBtnBackground;

  private CommonAddressAdapter             editBinder;
  private AddressAdapter                   addressBinder;
  ThrottleGuard                            clickHelper     = new ThrottleGuard();
  private BaseRecyclerAdapter<AddressListBean.AddressBean> adapter;
  /**
   * The last page requested: refresh resets it to 0 and load-more adds 1 before the request is
   * sent.
   */
  private int page = 0;
  List<AddressListBean.AddressBean>        addresses       = new ArrayList<>();

  @OnClick
  public void onClick(View v) {
    // Clicks on the same view id that come too close together are ignored.
    if (ThrottleGuard.shouldThrottle(v.getId())) {
      return;
    }
    switch (v.getId()) {
      case R.id.ship_select_btn:
        // The position comes from addressBinder, which the item click keeps updated. The list can
        // still be empty while the first load is pending or after it failed; nothing is returned then.
        int position = addressBinder.getSelectedPosition();
        if (position < 0 || position >= addresses.size()) {
          break;
        }
        Intent intent = new Intent();
        intent.putExtra("startPlace", addresses.get(position).getStartPlace());
        intent.putExtra("endPlace", addresses.get(position).getEndPlace());
        // The caller gets result code 1 with startPlace and endPlace from the chosen address.
        setResult(1, intent);
        // falls through: the screen closes after the result is set
      case R.id.import_back_relayout:
        finish();
        break;
      case R.id.title_right_tv:
        if (editMode) {
          editMode = false;
          // Each switch builds a new adapter over the same addresses list, so both modes show the
          // same data. addressBinder keeps its selected position across switches.
          adapter = new BaseRecyclerAdapter<>(addressBinder);
          adapter.setDatas(addresses);
          address_rvl.setAdapter(adapter);
          adapter.notifyDataSetChanged();
          title_right_tv.setText("编辑");
          ship_select_btn.setVisibility(View.VISIBLE);
        } else {
          editMode = true;
          title_right_tv.setText("完成");
          ship_select_btn.setVisibility(View.GONE);
          // A new edit binder is created every time edit mode is entered.
          editBinder = new CommonAddressAdapter();
          adapter = new BaseRecyclerAdapter<>(editBinder);
          adapter.setDatas(addresses);
          address_rvl.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
        break;
    }
  }

  /**
   * Finishes both indicators because one completion path serves refresh and load-more.
   */
  private void refreshComplete() {
    if (null != select_srl) {
      select_srl.finishRefresh();
      select_srl.finishLoadMore();
    }
  }

  // type 0 reloads the first page, any other value loads the next page
  private void loadAddresses(int type) {
    Map<String, String> params = new ArrayMap<>();
    // page is reset or advanced before the request; a failed load-more steps it back. Example:
    // refresh sends 0, and load-more then sends 1.
    if (type == 0) {
      page = 0;
    } else {
      page = page + 1;
    }
    params.put("page", page + "");
    ApiClient.postWithParams(this, "/user/findCommonAddress", params, new JsonCallback<BaseEntity<AddressListBean>>() {
      @Override
      public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A failed load-more steps page back by one, so the next attempt asks for the same page.
        // For example, load-more sends 1 and fails, page goes back to 0, and the next load-more
        // sends 1 again.
        if (type != 0) {
          page = page - 1;
        }
        refreshComplete();
      }

      @Override
      public void onSuccess(BaseEntity<AddressListBean> response, Call call, okhttp3.Response res) {
        // The count arrives as a string, and "0" selects the empty state. That state disables the
        // select button, shows the no-data view and clears the list.
        if (response.data.getAddressCount().equals("0")) {
          ship_select_btn.setBackground(getResources().getDrawable(R.drawable.bg_submit_off));
          ship_select_btn.setEnabled(false);
          no_data_view.setVisibility(View.VISIBLE);
          refreshComplete();
          // Replacing addresses with an empty list makes the select button's range check fail
          // until data is loaded again.
          addresses = new ArrayList<>();
          adapter.setDatas(addresses);
          adapter.notifyDataSetChanged();
        } else {
          no_data_view.setVisibility(View.GONE);
          ship_select_btn.setBackground(selectBtnBackground);
          ship_select_btn.setEnabled(true);
          if (null != response.data) {
            if (type == 0) {
              addresses = response.data.getAddressArray();
              // The first page preselects its first address, both on the bean and in the binder,
              // so the select button works without a click.
              addresses.get(0).setSelect(true);
              addressBinder.setSelectedPosition(0);
              adapter.getItemManager().replaceAllItems(addresses);
            } else {
              // Load-more appends to both addresses and the adapter and leaves the current
              // selection as it is.
              addresses.addAll(response.data.getAddressArray());
              adapter.getItemManager().addItems(response.data.getAddressArray());
            }
            refreshComplete();

          }
        }
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_address;
  }

  @Override
  protected void initViews() {
    importTitlebarMsgText.setText("常用地址");
    // Read before anything changes the button, so this is its original drawable.
    selectBtnBackground = ship_select_btn.getBackground();
    EventBusUtil.registerIfNotRegistered(this);
    title_right_tv.setVisibility(View.VISIBLE);

    title_right_tv.setText("编辑");
    // Two columns, laid out vertically.
    FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(AddressActivity.this, 2, GridLayoutManager.VERTICAL, false);
    address_rvl.setLayoutManager(gridLayoutManager);
    addressBinder = new AddressAdapter();
    // Replaced with a new instance whenever edit mode is entered.
    editBinder = new CommonAddressAdapter();
    adapter = new BaseRecyclerAdapter<>(addressBinder);

    address_rvl.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    loadAddresses(0);
  }

  @Override
  protected void initListeners() {
    select_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadAddresses(0);
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadAddresses(1);
      }
    });
    // Selection works only outside edit mode: every flag is cleared, then the clicked item is
    // marked and its position is stored in addressBinder. For example, clicking position 2 of 4
    // leaves only item 2 selected, and the select button then returns addresses.get(2).
    adapter.setOnItemClickListener((holder, position) -> {
      if (!editMode) {
        for (int i = 0; i < addresses.size(); i++) {
          addresses.get(i).setSelect(false);
        }
        addressBinder.setSelectedPosition(position);
        addresses.get(position).setSelect(true);
        adapter.setDatas(addresses);
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the registration made in initViews.
    EventBusUtil.unregister(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * False shows the selecting binder and the select button; true shows the edit binder and hides
   * the button.
   */
  boolean editMode = false;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshOshiList(EventMessage event) {
    // Only the refresh_oship message reloads the first page.
    if (getString(R.string.refresh_oship).equals(event.getMessage())) {
      initData();
    }
  }
}
