/*
 * Screen for picking one of the user's ships from a paged list loaded from /ship/findMyShip.
 * loadShips fetches page 0 on first load, on pull-to-refresh and on the refresh_oship event bus
 * message, and the next page on load-more. It replaces or appends to both shipList and the
 * adapter. Tapping a row checks only that ship, stores it in shipBean and enables the select
 * button, which returns the ship's fields to the caller with result code 2. The event bus
 * registration made in initViews is undone in onDestroy.
 */
package welnotec.com.cn.ui.release.view;

import android.content.Intent;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;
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
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.ShipListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.release.adapter.ClickListener;
import welnotec.com.cn.ui.release.adapter.ShipAdapter;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.AddShipPopup;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 选取船就
 */
public class ShipSelectActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebarMsgText)
    TextView importTitlebarMsgText;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.ship_select_btn)
    Button ship_select_btn;

    @BindView(R.id.header)
    ClassicsHeader header;

    ThrottleGuard clickGuard = new ThrottleGuard();

    private ShipAdapter shipAdapter;

    private BaseRecyclerAdapter<ShipListBean.ShipBean> shipListAdapter;
    /**
     * Builds the adapter's empty view and switches it between the blank, no-ship and network error
     * states.
     */
    private LoadingLayout loadingView;
    //船列表
    private int page = 0;
    /**
     * The item click indexes into this list by adapter position, so it must keep the adapter's
     * order; loadShips keeps that by updating both together.
     */
    private List<ShipListBean.ShipBean> shipList = new ArrayList<>();
    /**
     * Last tapped ship; the select button sends it back only when its id is non-empty.
     */
    private ShipListBean.ShipBean shipBean = new ShipListBean.ShipBean();

    /**
     * Type 0 reloads from page 0 and replaces the list; any other type requests the following page
     * and appends. Example: with page 2, load-more sends page 3, and an error sets it back to 2.
     */
    private void loadShips(final int type) {
        Map<String, String> map = new ArrayMap<>();
        // The page moves on before the request is sent, and a failed load-more rolls it back.
        page = type == 0 ? 0 : page + 1;
        map.put("page", page + "");
        ApiClient.postWithParams(ShipSelectActivity.this, "/ship/findMyShip", map,
                new JsonCallback<BaseEntity<ShipListBean>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (type != 0) {
                            page--;
                        }
                        // Stops both spinners and shows the network error view, whether the
                        // request was a refresh or a load-more.
                        finishRefresh();
                        loadingView.showNetworkError();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ShipListBean> entity, Call call, Response response) {
                        // A response without data only stops the spinners, leaving the current
                        // list and empty view as they were.
                        if (entity.data == null) {
                            finishRefresh();
                            return;
                        }
                        // The ship count arrives as a string, and only the exact text 0 shows the
                        // no-ship hint; the list is not touched in that case.
                        if (entity.data.getShipCount().equals("0")) {
                            loadingView.showSecondaryMessage("您当前暂无船舶，请点击右上角‘添加’按钮添加",
                                    R.drawable.img_no_ship);
                        } else {
                            if (entity.data == null) {
                                return;
                            }
                            // A refresh adopts the server's list object as shipList itself, so
                            // later load-mores append to that same list.
                            if (type == 0) {
                                shipList = entity.data.getShipArray();
                                shipListAdapter.getItemManager().replaceAllItems(shipList);
                            } else {
                                shipList.addAll(entity.data.getShipArray());
                                shipListAdapter.getItemManager().addItems(entity.data.getShipArray());
                            }
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Guarded because the callback can arrive after unbind has set the bound views to null.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_choose;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("选择船舶");
        shipAdapter = new ShipAdapter();
        shipListAdapter = new BaseRecyclerAdapter<>(shipAdapter);
        loadingView = new LoadingLayout(this);
        shipListAdapter.setEmptyView(loadingView.createLoadingView());
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recycleView.setAdapter(shipListAdapter);
        // Starts with empty text and the no-ship image until the first response decides what to
        // show.
        loadingView.showSecondaryMessage("", R.drawable.img_no_ship);
        // Receives refresh_oship messages in refreshOshiList; unregistered in onDestroy.
        EventBusUtil.registerIfNotRegistered(this);
        header.setAccentColor(Color.WHITE);
        shipAdapter.setLisner(new ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every ship's check flag is cleared before the tapped one is set, so at most one
                // row is checked. The whole list is then pushed back to the adapter and redrawn.
                shipBean = shipList.get(position);
                List<ShipListBean.ShipBean> shipListData = new ArrayList<>();
                for (int i = 0; i < shipList.size(); i++) {
                    shipList.get(i).setCheck(false);
                    shipListData.add(shipList.get(position));
                }
                ship_select_btn.setBackground(getResources().getDrawable(R.drawable.bg_submit_on));
                ship_select_btn.setEnabled(true);
                shipList.get(position).setCheck(true);
                shipListAdapter.setDatas(shipList);
                shipListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Always a full reload from page 0; refreshOshiList reuses this path.
        loadShips(0);
    }

    @Override
    protected void initListeners() {
        // Pull-down refresh reloads from page 0, and pull-up load-more asks for the next page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadShips(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadShips(0);
            }
        });

        shipListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position) {
            }
        });

    }

    @OnClick({R.id.back, R.id.ship_select_btn, R.id.confirm})
    public void onClick(View view) {
        // Clicks the guard throttles for this view id are dropped before any branch runs.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                // The back id opens the add-ship popup centred over the title, with the mask shown
                // until the popup is dismissed.
                AddShipPopup popup = new AddShipPopup(this);
                popup.showAtLocation(importTitlebarMsgText, Gravity.CENTER, 7, 7);
                popup.setMaskVisible(true);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popup.setMaskVisible(false);
                    }
                });
                break;
            case R.id.confirm:
                finish();
                break;
            case R.id.ship_select_btn:
                // Only a tapped ship with a non-empty id is returned, under result code 2, with
                // the load sent as a string. Otherwise the screen closes without setting a result.
                if (!StringUtils.isEmpty(shipBean.getShipId())) {
                    Intent intent = new Intent();
                    intent.putExtra("shiId", shipBean.getShipId());
                    intent.putExtra("shiName", shipBean.getShipName());
                    intent.putExtra("shiLoad", shipBean.getShipLoad() + "");
                    intent.putExtra("shiType", shipBean.getShipType());
                    setResult(2, intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 收到船舶添加成功的通知时重新加载船舶列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOshiList(EventMessage event) {
        // Only the refresh_oship message triggers a reload; any other EventMessage text is
        // ignored.
        if (getString(R.string.refresh_oship).equals(event.getMessage())) {
            initData();
        }
    }
}
