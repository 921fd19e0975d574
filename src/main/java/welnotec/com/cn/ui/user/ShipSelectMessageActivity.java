/*
 * Lists the user's ships, fetched page by page from /ship/findMyShip, in a vertical RecyclerView
 * whose wrapper adapter carries a loading-layout empty view. A pull-down refresh reloads from page
 * 0, and a pull-up load-more requests the next page; pageIndex tracks the last requested page. The
 * screen registers with EventBus in initViews and unregisters in onDestroy. An event carrying the
 * ship_page_refresh string reloads from page 0. The menu button opens AddShipPopup and shows its
 * mask until the popup is dismissed.
 */
package welnotec.com.cn.ui.user;

import android.graphics.Color;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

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
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.user.adapter.ShipSelectMessageAdapter;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.AddShipPopup;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class ShipSelectMessageActivity extends BaseMyActivity {


    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader header;
    ThrottleGuard clickHelper = new ThrottleGuard();
    private ShipListBean.ShipBean shipBean = new ShipListBean.ShipBean();
    private ShipSelectMessageAdapter shipAdapter = new ShipSelectMessageAdapter();
    private LoadingLayout emptyStateView;
    /**
     * Index of the last requested page. loadShips(0) resets it to 0, and any other argument
     * increments it before the request. Example: at 2, a load-more asks for page 3, and on error
     * the index drops back to 2.
     */
    private int pageIndex = 0;
    private ShipListBean shipListBean = new ShipListBean();
    private BaseRecyclerAdapter<ShipListBean.ShipBean> shipAdapterWrapper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_page;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("船舶管理");
        // The ship adapter is wrapped so the list gets emptyStateView's view as its empty view.
        // Items are later changed through the wrapper's item manager.
        shipAdapterWrapper = new BaseRecyclerAdapter<>(shipAdapter);
        emptyStateView = new LoadingLayout(this);
        shipAdapterWrapper.setEmptyView(emptyStateView.createLoadingView());
        recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycleView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recycleView.setAdapter(shipAdapterWrapper);

        // Starts with a blank message and the no-data image until the first response arrives.
        emptyStateView.showSecondaryMessage("", R.drawable.nodata);
        header.setAccentColor(Color.WHITE);//设置下拉时的文字颜色
        EventBusUtil.registerIfNotRegistered(this);

    }


    @Override
    protected void initData() {
        loadShips(0);

    }


    private void loadShips(int which){
        Map<String, String> map = new ArrayMap<>();
        //0：从第一页重新加载 其它：加载下一页
        if (which == 0) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        map.put("page", "" + pageIndex);
        // The flag passed to the callback is true only when the requested page is 1, that is, the
        // first load-more after a reload.
        ApiClient.postWithParams(this, "/ship/findMyShip", map, new JsonCallback<BaseEntity<ShipListBean>>(pageIndex == 1) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a load-more rolls back its increment, because a reload already set the
                // index to 0. Both kinds of request end the refresh state and switch the empty
                // view to the network error state.
                if (which != 0)
                    pageIndex--;
                finishRefresh();
                emptyStateView.showNetworkError();
            }


            @Override
            public void onSuccess(BaseEntity<ShipListBean> data, Call call, Response response) {
                // A response without data ends the refresh and leaves the list as it was.
                if (data.data==null) {
                    finishRefresh();
                    return;
                }
                // A count of "0" replaces the list with whatever array came back and shows the
                // add-ship hint, for reloads and load-mores alike.
                if(data.data.getShipCount().equals("0")){
                    shipAdapterWrapper.getItemManager().replaceAllItems(data.data.getShipArray());
                    emptyStateView.showSecondaryMessage("您当前暂无船舶，请点击右上角‘添加’按钮添加", R.drawable.nodata);
                }else{
                    // Otherwise a reload replaces the items and a load-more appends them.
                    if (which == 0)
                        shipAdapterWrapper.getItemManager().replaceAllItems(data.data.getShipArray());
                    else
                        shipAdapterWrapper.getItemManager().addItems(data.data.getShipArray());
                }
                finishRefresh();
            }
        });
    }

    @Override
    protected void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadShips(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadShips(0);

            }
        });
    }

    /** 结束刷新状态 */
    private void finishRefresh() {
        // Both the refresh state and the load-more state are ended, because this method closes
        // either kind of request.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }


    @OnClick({R.id.titlebar_back, R.id.menu_btn})
    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.menu_btn:
                AddShipPopup popup = new AddShipPopup(this);
                // Shown with center gravity at offsets 7, 7, using the title text as the anchor
                // view. The mask turns on here and off in the dismiss listener.
                popup.showAtLocation(importTitlebarMsgText, Gravity.CENTER, 7, 7);
                popup.setMaskVisible(true);
                popup.setOnDismissListener(() -> popup.setMaskVisible(false));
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOshiList(EventMessage event) {
        // Messages other than the ship_page_refresh string are ignored; a match reloads from page
        // 0 through initData.
        if (getString(R.string.ship_page_refresh).equals(event.getMessage())) {
            initData();
        }
    }
}
