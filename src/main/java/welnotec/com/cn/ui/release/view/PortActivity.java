/*
 * Lists the user's common ports in a refreshable, paged list and returns the chosen one to the
 * caller. loadPorts fetches page 0 on first load and pull-to-refresh and the next page on
 * load-more, keeping portList in step with the adapter. In normal mode a tap moves the single
 * selection, tracked both by each bean's select flag and by PortAdapter's selected position, and
 * the confirm button returns that port's address and id with result code 1. The title-bar action
 * toggles an edit mode that rebuilds the adapter around a different item manager, and an EventBus
 * message carrying the port_refresh string reloads the list.
 */
package welnotec.com.cn.ui.release.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import welnotec.com.cn.ui.release.adapter.CommonPortAdapter;
import welnotec.com.cn.ui.release.adapter.PortAdapter;
import welnotec.com.cn.bean.account.AccountBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.PortListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class PortActivity extends BaseMyActivity {
    AccountBean user = new AccountBean();

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.select_srl)
    SmartRefreshLayout select_srl;
    @BindView(R.id.address_rvl)
    RecyclerView address_rvl;
    @BindView(R.id.no_data_view)
    RelativeLayout no_data_view;
    @BindView(R.id.empty_view_iv_icon2)
    ImageView empty_view_iv_icon2;
    @BindView(R.id.empty_view_tv_msg2)
    TextView empty_view_tv_msg2;
    @BindView(R.id.ship_select_btn)
    Button ship_select_btn;

    /**
     * Driven by whichever item manager matches the mode; replaced each time edit mode toggles.
     */
    private BaseRecyclerAdapter<PortListBean.PortBean> adapter;
    private PortAdapter selectManager;
    private CommonPortAdapter editItemManager;
    /**
     * Captured in initViews so the enabled look can be restored after an empty list grays the
     * button.
     */
    private Drawable selectBtnBackground;
    ThrottleGuard clickGuard = new ThrottleGuard();

    /**
     * Page last requested: reset to 0 on refresh, incremented on load-more.
     */
    private int pageNumber = 0;
    List<PortListBean.PortBean> portList = new ArrayList<>();

    private void loadPorts(int loadType) {
        Map<String, String> params = new ArrayMap<>();
        // loadType 0 restarts at page 0; any other value asks for pageNumber + 1, so after pages 0
        // and 1 the next load-more requests 2.
        pageNumber = loadType == 0 ? 0 : pageNumber + 1;
        params.put("page", "" + pageNumber);
        ApiClient.postWithParams(this, "/user/findCommonPort", params, new JsonCallback<BaseEntity<PortListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load-more steps the counter back so the next attempt retries the same
                // page; a failed refresh leaves it at 0.
                if (loadType != 0) pageNumber--;
                finishRefresh();
            }

            @Override
            public void onSuccess(BaseEntity<PortListBean> baseEntity, Call call, Response response) {
                // A port count of "0", compared as a string, disables and grays the confirm
                // button, shows the empty view and clears both the list and the adapter.
                if (baseEntity.data.getPortCount().equals("0")) {
                    ship_select_btn.setBackground(getResources().getDrawable(R.drawable.ic_bt_gray));
                    ship_select_btn.setEnabled(false);
                    no_data_view.setVisibility(View.VISIBLE);
                    empty_view_tv_msg2.setText("您当前暂无常用港口");
                    empty_view_iv_icon2.setImageDrawable(getResources().getDrawable(R.drawable.img_empty));
                    portList = new ArrayList<>();
                    adapter.setDatas(portList);
                    adapter.notifyDataSetChanged();

                } else {

                    no_data_view.setVisibility(View.GONE);
                    if (baseEntity.data == null) return;
                    ship_select_btn.setBackground(selectBtnBackground);
                    ship_select_btn.setEnabled(true);
                    // A refresh replaces the list and preselects its first entry in both the bean
                    // and the manager, so confirm has a target straight away.
                    if (loadType == 0) {
                        portList = baseEntity.data.getPortArray();
                        portList.get(0).setSelect(true);
                        selectManager.setSelectedPosition(0);
                        adapter.getItemManager().replaceAllItems(portList);
                    } else {
                        // Load-more appends the same page to portList and to the adapter so their
                        // positions stay aligned.
                        portList.addAll(baseEntity.data.getPortArray());
                        adapter.getItemManager().addItems(baseEntity.data.getPortArray());
                    }
                }
                finishRefresh();

            }
        });
    }


    /**
     * Stops both the refresh and load-more indicators, whichever one started this load.
     */
    private void finishRefresh() {
        if (select_srl != null) {
            select_srl.finishRefresh();
            select_srl.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_select;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("常用港口");
        // Registered here and unregistered in onDestroy, so refreshOshiList receives messages for
        // the screen's lifetime.
        EventBusUtil.registerIfNotRegistered(this);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("编辑");
        selectBtnBackground = ship_select_btn.getBackground();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        address_rvl.setLayoutManager(layoutManager);
        address_rvl.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());

        selectManager = new PortAdapter();
        editItemManager = new CommonPortAdapter();
        // Starts in select mode with PortAdapter; editItemManager is not used until edit mode is
        // entered.
        adapter = new BaseRecyclerAdapter<PortListBean.PortBean>(selectManager);
        address_rvl.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        loadPorts(0);
    }

    @Override
    protected void initListeners() {
        // onLoadMore loads the next page and onRefresh reloads from page 0.
        select_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadPorts(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPorts(0);
            }
        });
        // In select mode a tap clears every bean's flag, then marks the tapped position in both
        // the manager and the bean so exactly one row is selected; in edit mode this listener does
        // nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position) {
                if (!editMode) {
                    for (int i = 0; i < portList.size(); i++) {
                        portList.get(i).setSelect(false);
                    }
                    selectManager.setSelectedPosition(position);
                    portList.get(position).setSelect(true);
                    adapter.setDatas(portList);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    boolean editMode = false;

    @OnClick
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
            case R.id.ship_select_btn:
                // Bounds-checked against portList, so a negative or stale position leaves the
                // screen open instead of returning a result.
                int selectedPosition = selectManager.getSelectedPosition();
                if (selectedPosition < 0 || selectedPosition >= portList.size()) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("portName", portList.get(selectedPosition).getAddress());
                intent.putExtra("portId", portList.get(selectedPosition).getPortId());
                // Result code 1 with extras "portName" and "portId" carries the chosen port back
                // to the caller.
                setResult(1, intent);
                finish();
                break;
            case R.id.title_right_tv:
                // Leaving edit mode builds a fresh adapter over the existing portList with the
                // select manager and shows confirm again; entering it does the same with a new
                // CommonPortAdapter and hides confirm.
                if (editMode) {
                    editMode = false;
                    adapter = new BaseRecyclerAdapter<PortListBean.PortBean>(selectManager);
                    adapter.setDatas(portList);
                    address_rvl.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    title_right_tv.setText("编辑");
                    ship_select_btn.setVisibility(View.VISIBLE);
                } else {
                    editMode = true;
                    title_right_tv.setText("完成");
                    ship_select_btn.setVisibility(View.GONE);
                    editItemManager = new CommonPortAdapter();
                    adapter = new BaseRecyclerAdapter<PortListBean.PortBean>(editItemManager);
                    adapter.setDatas(portList);
                    address_rvl.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }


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
    public void refreshOshiList(EventMessage eventMessage) {
        // Only a message equal to the port_refresh string triggers a reload, which restarts at
        // page 0.
        if (getString(R.string.port_refresh).equals(eventMessage.getMessage())) {
            initData();
        }
    }
}
