/*
 * Shows the user's published goods orders in a paged pull-to-refresh list, lets the user highlight
 * one, and returns the highlighted order to the caller. loadOrders posts a page number to
 * "/sourceGoods/findPublishOrder"; the first page replaces orders and selects item 0, and later
 * pages are appended. The item click handler keeps orders, each item's select flag and
 * selectHelper's selected position in step, and ship_select_btn reads that position back to choose
 * the result. EventBus registration in initViews is undone in onDestroy, and a refresh_account
 * event reloads the first page.
 */
package welnotec.com.cn.ui.release.view;

import android.content.Intent;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.AccountBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.OrderApplyListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.ui.release.adapter.OrderApplyAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class GoodsApplyOrderListActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.address_rvl)
    RecyclerView address_rvl;
    @BindView(R.id.ship_select_btn)
    Button ship_select_btn;
    @BindView(R.id.select_srl)
    SmartRefreshLayout select_srl;

    ThrottleGuard clickGuard = new ThrottleGuard();

    {
        new AccountBean();
    }

    /**
     * Item delegate for listAdapter that also holds the selected position, which onClick reads
     * back.
     */
    private OrderApplyAdapter selectHelper;
    private BaseRecyclerAdapter<OrderApplyListBean.OrderApplyBean> listAdapter;

    /**
     * Zero-based page number last requested. It is reset by a refresh, incremented by load-more,
     * and rolled back when a load-more fails.
     */
    private int pageNumber = 0;

    /**
     * Copy of the rows used for selection and for the returned result. The first page replaces it,
     * and later pages are appended to it.
     */
    List<OrderApplyListBean.OrderApplyBean> orders = new ArrayList<>();
    /**
     * While this is true, item taps leave the selection unchanged.
     */
    boolean selectLocked = false;

    @Override
    protected int getLayoutId() { return R.layout.activity_order_select;  }
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("我的发布");
        EventBusUtil.registerIfNotRegistered(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        address_rvl.setLayoutManager(linearLayoutManager);
        address_rvl.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        selectHelper = new OrderApplyAdapter();
        listAdapter = new BaseRecyclerAdapter<>(selectHelper);
        address_rvl.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        loadOrders(0);
    }

    @Override
    protected void initListeners() {
        select_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {			//下拉刷新
                loadOrders(0);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {		//上拉加载更多
                loadOrders(1);
            }
        });
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position) {
                // Clears every select flag, marks the tapped item, records its position in
                // selectHelper, then re-sets the whole list so each row redraws with one
                // highlight.
                if(!selectLocked){
                    for (int i=0;i<orders.size();i++){ //先将其他position的select默认为false
                        OrderApplyListBean.OrderApplyBean item = orders.get(i);
                        item.setSelect(false);
                    }
                    selectHelper.setSelectedPosition(position);
                    OrderApplyListBean.OrderApplyBean o = orders.get(position);
                    o.setSelect(true);
                    listAdapter.setDatas(orders);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * loadMore 0 means refresh and requests page 0; any other value requests the next page.
     * Example: a refresh requests 0, and two load-mores request 1 and 2. If the request for 2
     * fails, onError puts pageNumber back to 1, so the next load-more asks for 2 again. Both
     * callbacks end the refresh and load-more indicators.
     */
    private void loadOrders(int loadMore){
        Map<String,String> map = new ArrayMap<>();
        pageNumber = loadMore==0?0:pageNumber+1;
        Log.e("987654321","页数："+pageNumber);
        map.put("page",pageNumber+"");
        ApiClient.postWithParams(this, "/sourceGoods/findPublishOrder", map,new JsonCallback<BaseEntity<OrderApplyListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (loadMore != 0) {
                    pageNumber--;
                }
                finishRefresh();
            }
            @Override
            public void onSuccess(BaseEntity<OrderApplyListBean> entity, Call call, Response response) {
                // A count of "0" disables the select button and leaves the list as it is. A null
                // data payload changes neither the button nor the list.
                if(entity.data!=null&&entity.data.getGoodsOrderCount().equals("0")){
                    ship_select_btn.setEnabled(false);
                }else if(entity.data!=null){
                    ship_select_btn.setEnabled(true);
                    if(loadMore ==0){
                        // The first page replaces the list reference and preselects its first
                        // item, which matches the adapter's selected position 0.
                        orders = entity.data.getGoodsOrderArray();
                        orders.get(0).setSelect(true);
                        selectHelper.setSelectedPosition(0);
                        listAdapter.getItemManager().replaceAllItems(orders);
                    }else {
                        orders.addAll(entity.data.getGoodsOrderArray());
                        listAdapter.getItemManager().addItems(entity.data.getGoodsOrderArray());
                    }
                }
                finishRefresh();
            }
        });
    }
    /**
     * Stops both the pull-down and the load-more animations. The null check covers select_srl
     * being null, as it is once unbind has cleared it.
     */
    private void finishRefresh(){
        if (select_srl != null) {
            select_srl.finishRefresh();
            select_srl.finishLoadMore();
        }
    }

    @OnClick({R.id.ship_select_btn,
            R.id.import_back_relayout})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ship_select_btn:
                // A position outside the list breaks out without finishing. Otherwise the order is
                // returned with result code 3 under the extra "orderApplyBean", and control falls
                // through into the back case.
                int id = selectHelper.getSelectedPosition();
                if (id < 0 || id >= orders.size()) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("orderApplyBean", orders.get(id));
                setResult(3, intent);
                // 返回选中项后同样关闭页面
            case R.id.import_back_relayout:
                finish();
                break;
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOshiList(EventMessage event){
        // Compares the event with the refresh_account string. initData reloads page 0, which
        // resets the selection to the first item.
        if(getString(R.string.refresh_account).equals(event.getMessage())){
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
