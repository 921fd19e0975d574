/*
 * Shows one ship-side shipping order and lets the user act on it. initViews reads the order id
 * from the intent and prepares the step labels, the horizontal step strip, the button icons and
 * the window references. loadOrderDetails then posts the id to "/order/findOrderInfo". Its success
 * handler switches on sourceShipStatus, then orderStatus, then payStatus to choose visible panels,
 * title and hint text, the highlighted step, and the codes buttonAction and bottomAction, which
 * onClick reads later. Confirmed actions in showConfirmDialog call an endpoint method. On success
 * that method posts a "refreshOrder" EventBus message, and refreshOrder reloads the details so the
 * screen is rebuilt from the server's new state.
 */
package welnotec.com.cn.ui.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaelli.niceratingbar.NiceRatingBar;
import com.kaelli.niceratingbar.RatingStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.release.view.ShipReleaseActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.ScreenUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.view.order.ship.ContactPopup;
import welnotec.com.cn.order.popup.GoodsListAdapter;
import welnotec.com.cn.view.order.ship.OrderStatusAdapter;
import welnotec.com.cn.view.order.ship.RatingPopupWindow;
import welnotec.com.cn.widget.FullyLinearLayoutManager;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class OrderShipDetailsActivity extends BaseMyActivity {

    @BindView(R.id.title_bar_msg)
    TextView importTitlebarMsgText;
    @BindView(R.id.title_right_ll)
    LinearLayout title_right_ll;

    //滚动的view
    @BindView(R.id.order_ship_details_rv)
    RecyclerView order_ship_details_rv;
    ThrottleGuard clickHelper = new ThrottleGuard();

    @BindView(R.id.order_ship_rl1)
    RelativeLayout order_ship_rl1;
    @BindView(R.id.order_details_weight_tv)
    TextView order_details_weight_tv;
    @BindView(R.id.order_details_see_map)
    TextView order_details_see_map;
    @BindView(R.id.order_ship_ll1)
    LinearLayout order_ship_ll1;

    /**
     * Rebuilt inside the status switch with the step number to highlight; after the switch it is
     * wrapped in a fresh statusListAdapter. A branch that builds none, such as sourceShipStatus 0,
     * reuses the previous adapter.
     */
    private OrderStatusAdapter orderStatusAdapter;
    private BaseRecyclerAdapter<String> statusListAdapter;
    /**
     * Pixel width of the default display, set in initRecyclerView; passed to every
     * OrderStatusAdapter and used by scrollToStep to compute its offset.
     */
    private int screenWidth;
    /**
     * Eleven step labels filled once by initStatusNames; step n given to scrollToStep or
     * OrderStatusAdapter corresponds to index n - 1 here, e.g. step 3 is "待装货" at index 2.
     */
    private ArrayList<String> statusNames = new ArrayList<>();



    /**
     * Null until the first successful response; every click handler that reads it runs only after
     * a load has filled it.
     */
    private OrderDetailsBean orderDetails;
    @BindView(R.id.order_ship_details_tishi)
    TextView order_ship_details_tishi;
    @BindView(R.id.order_ship_details_tishi2)
    TextView order_ship_details_tishi2;
    @BindView(R.id.order_ship_details_bt)
    TextView order_ship_details_bt;
    @BindView(R.id.order_ship_details_layout)
    RelativeLayout order_ship_details_layout;
    //星级评分
    @BindView(R.id.niceRatingBar)
    NiceRatingBar niceRatingBar;
    @BindView(R.id.order_ship_ll2_ll1)
            LinearLayout order_ship_ll2_ll1;
    @BindView(R.id.order_ship_ll2_ll3_rl1)
    RelativeLayout order_ship_ll2_ll3_rl1;
    @BindView(R.id.order_ship_ll2_ll3_rl2)
    RelativeLayout order_ship_ll2_ll3_rl2;
    @BindView(R.id.order_ship_ll2_ll3_rl3)
    RelativeLayout order_ship_ll2_ll3_rl3;
    @BindView(R.id.order_ship_ll2_ll3_rl4)
    RelativeLayout order_ship_ll2_ll3_rl4;
    @BindView(R.id.order_ship_ll2_ll3_rl5)
    RelativeLayout order_ship_ll2_ll3_rl5;
    @BindView(R.id.order_ship_ll2_rl1_tv2)
    TextView order_ship_ll2_rl1_tv2;
    @BindView(R.id.order_ship_ll2_rl1_tv4)
    TextView order_ship_ll2_rl1_tv4;
    @BindView(R.id.order_ship_ll2_rl1_tv6)
    TextView order_ship_ll2_rl1_tv6;

    @BindView(R.id.order_time_tv)
    TextView order_time_tv;


    @BindView(R.id.order_ship_ll3)//货源的布局
            LinearLayout order_ship_ll3;
    @BindView(R.id.ship_order_goods_city)
    TextView ship_order_goods_city;
    @BindView(R.id.order_ship_ll1_rl1_tv2)
    TextView order_ship_ll1_rl1_tv2;
    @BindView(R.id.order_ship_ll1_rl1_tv4)
    TextView order_ship_ll1_rl1_tv4;
    @BindView(R.id.order_ship_ll1_rl1_tv6)
    TextView order_ship_ll1_rl1_tv6;
    @BindView(R.id.order_ship_details_rv2)
    RecyclerView order_ship_details_rv2;
    @BindView(R.id.order_ship_details_goods_start_tv)
    TextView order_ship_details_goods_start_tv;
    @BindView(R.id.order_ship_details_goods_start_iv)
    ImageView order_ship_details_goods_start_iv;
    @BindView(R.id.order_ship_details_goods_end_iv)
    ImageView order_ship_details_goods_end_iv;
    @BindView(R.id.order_ship_details_goods_end_tv)
    TextView order_ship_details_goods_end_tv;
    @BindView(R.id.order_ship_details_goods_type_tv)
    TextView order_ship_details_goods_type_tv;
    @BindView(R.id.order_ship_details_goods_unitPrice_tv)
    TextView order_ship_details_goods_unitPrice_tv;
    @BindView(R.id.order_ship_details_goods_price_tv)
    TextView order_ship_details_goods_price_tv;
    @BindView(R.id.order_ship_details_goods_time_tv)
    TextView order_ship_details_goods_time_tv;
    @BindView(R.id.order_ship_details_goods_Description_tv)
    TextView order_ship_details_goods_Description_tv;

    //底部按钮的布局
    @BindView(R.id.order_ship_ll4)
    LinearLayout order_ship_ll4;
    @BindView(R.id.order_ship_ll4_bt)
    Button order_ship_ll4_bt;
    @BindView(R.id.order_ship_ll4_bt2)
    LinearLayout order_ship_ll4_bt2;
    @BindView(R.id.order_ship_ll4_bt3)
    TextView order_ship_ll4_bt3;

    @BindView(R.id.order_ship_ll5)
    LinearLayout order_ship_ll5;
    //船舶的信息
    @BindView(R.id.order_ship_ll2)
    LinearLayout order_ship_ll2;
    @BindView(R.id.order_ship_details_ship_name_tv)
    TextView order_ship_details_ship_name_tv;
    @BindView(R.id.order_ship_details_ship_start_tv)
    TextView order_ship_details_ship_start_tv;
    @BindView(R.id.order_ship_details_ship_end_tv)
    TextView order_ship_details_ship_end_tv;
    @BindView(R.id.order_ship_details_ship_mmsi_tv)
    TextView order_ship_details_ship_mmsi_tv;
    @BindView(R.id.order_ship_details_ship_wight_tv)
    TextView order_ship_details_ship_wight_tv;
    @BindView(R.id.order_ship_details_ship_hatch_tv)
    TextView order_ship_details_ship_hatch_tv;
    @BindView(R.id.order_ship_details_ship_full_draft_tv)
    TextView order_ship_details_ship_full_draft_tv;
    @BindView(R.id.order_ship_details_ship_owner_name_tv)
    TextView order_ship_details_ship_owner_name_tv;
    @BindView(R.id.order_ship_details_ship_operator_name_tv)
    TextView order_ship_details_ship_operator_name_tv;
    @BindView(R.id.order_ship_details_ship_liaison_tv)
    TextView order_ship_details_ship_liaison_tv;
    @BindView(R.id.order_ship_details_ship_liaison_mobile_tv)
    TextView order_ship_details_ship_liaison_mobile_tv;
    @BindView(R.id.order_ship_details_ship_attribute_tv)
    TextView order_ship_details_ship_attribute_tv;
    @BindView(R.id.order_ship_details_ship_Description_tv)
    TextView order_ship_details_ship_Description_tv;
    //评价
    RatingPopupWindow ratingPopup;
    View decorView;
    @BindView(R.id.order_ship_ll6)
    LinearLayout order_ship_ll6;
    @BindView(R.id.order_ship_ll6_tv)
    TextView order_ship_ll6_tv;
    @BindView(R.id.order_ship_ll6_line2)//分割线
    View order_ship_ll6_line2;
    @BindView(R.id.order_details_content)//评论内容
    TextView order_details_content;
    @BindView(R.id.jiantou)//收起的布局
    LinearLayout jiantou;
    @BindView(R.id.jiantou_iv)
    ImageView jiantou_iv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.rad_tv)
    TextView rad_tv;
    /**
     * Replaced by the server's apply-goods list when the order came from an existing ship source
     * and at least one shipper has applied.
     */
    private List<OrderDetailsBean.OrderShipList> applyGoodsList = new ArrayList<>();
    private BaseRecyclerAdapter<OrderDetailsBean.OrderShipList> shipListAdapter;

    {
        new FullyLinearLayoutManager(this);
    }

    /**
     * Taken from the "JgOrderId" extra when that is non-empty, otherwise from "orderId"; a
     * "refreshOrderId" event can replace it before a reload.
     */
    private String orderId;//订单id
    /**
     * Starts at 1 so initRecyclerView can build a first adapter before any response; afterwards it
     * mirrors the server's order status.
     */
    int orderStatus = 1;//订单状态
    /**
     * Set from getSource(): exactly "ship" gives 1, any other string gives 2.
     */
    int sourceType = 1;//订单的来源：1-既有船源下单，2-推荐货源下单
    private int sourceShipStatus;//源头订单的状态：0-失效，4-已完成
    int invalidStatus = 1;//订单的失效状态
    /**
     * The three icons are loaded and given bounds in initViews; until then they are null, so the
     * success handler relies on initViews having run first.
     */
    Drawable cancelIcon = null;
    Drawable contractIcon = null;
    Drawable republishIcon = null;
    /**
     * Meaning of order_ship_details_bt in onClick: 1 cancel-order dialog, 2 cancel-application
     * dialog, 3 republish screen, 4 contract screen of type 1. A branch that does not assign it
     * keeps the value from the previous load.
     */
    private int buttonAction = 1;
    /**
     * Meaning of order_ship_ll4_bt in onClick: 1 opens the contract to sign, 2 to 5 open confirm
     * dialogs 3 to 6, and 20 makes order_ship_ll4_bt3 open the rating popup while the bottom
     * button does nothing. Like buttonAction, it survives reloads unless reassigned.
     */
    private int bottomAction = 1;
    /**
     * Set by refreshOrder when the event tag is "ContractActivity"; the next successful load
     * clears it and opens ContractActivity with type 2 using the fresh contract data.
     */
    boolean pendingContractOpen = false;

    /**
     * Tracks the arrow toggle: true while the applied-goods list order_ship_details_rv2 is hidden.
     */
    boolean detailsCollapsed = false;

    /**
     * Sends sourceShipId to the cancel endpoint. Only a response code of 1 posts the refresh event
     * that makes refreshOrder reload this screen. Errors go to the base callback, and other codes
     * leave the screen as it is. Dialog types 1 and 2 both end here.
     */
    private void cancelShipSource() {
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceShipId", orderId);
        ApiClient.postWithParams(this, "/sourceShip/cancelShipSource", params, new JsonCallback<BaseEntity<String>>() {

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            public void onSuccess(BaseEntity<String> stringBaseEntity, Call call, Response response) {
                if (stringBaseEntity.code == 1) {
                    // The tag "refreshOrder" is not "ContractActivity", so this reload does not
                    // set pendingContractOpen.
                    EventBusUtil.postEvent(new EventMessage<String>("refreshOrder", "refreshOrder"));
                }
            }

        });
    }

    /**
     * Triggered by confirming dialog type 5. It follows the same pattern as cancelShipSource: a
     * POST keyed by orderId, and on code 1 a refresh event that reloads the details.
     */
    private void applyUnload() {
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceShipId", orderId);
        ApiClient.postWithParams(this, "/order/applyUnload", params, new JsonCallback<BaseEntity<String>>() {

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            public void onSuccess(BaseEntity<String> stringBaseEntity, Call call, Response response) {
                if (stringBaseEntity.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<String>("refreshOrder", "refreshOrder"));

                }
            }

        });
    }
    /**
     * Fetches the full order and rebuilds almost every view from it. ProgressCallback receives
     * this activity, and the callback body runs the nested status switches. Called from initData,
     * so each refresh event re-enters here.
     */
    private void loadOrderDetails(String orderId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceShipId", orderId);
        ApiClient.postWithParams(this, "/order/findOrderInfo", params, new ProgressCallback<BaseEntity<OrderDetailsBean>>(this, "") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);


            }

            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> stringBaseEntity, Call call, Response response) {
                // With no data the handler stops early and every view keeps its state from the
                // previous load.
                if (stringBaseEntity.data == null) return;
                orderDetails = stringBaseEntity.data;
                // The contract screen is opened before the UI is rebuilt, from the data just
                // received, so it shows the contract state after the action that triggered the
                // refresh.
                if (pendingContractOpen) {
                    pendingContractOpen = false;
                    Intent intent = new Intent(OrderShipDetailsActivity.this, ContractActivity.class);
                    intent.putExtra("contract", orderDetails.getContract());
                    intent.putExtra("shipId", orderDetails.getSourceShipId());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }

                // The source decides both the button wording and whether applied goods are listed
                // while the order waits for acceptance.
                sourceType = orderDetails.getSource().equals("ship") ? 1 : 2;
                sourceShipStatus = orderDetails.getSourceShipStatus();
                orderStatus = orderDetails.getOrderStatus();
                // Hidden by default; only the invalid sub-cases 2 and 3 and the waiting
                // application case show the application date again.
                order_time_tv.setVisibility(View.GONE);


                // Outer switch: 0 handles an order that has lapsed or was rejected, 1 and 2 handle
                // waiting for acceptance, 3 handles an order in progress (the branch reads
                // orderStatus), and 4 handles a completed order. Values without a case skip
                // straight to the strip and ship info below.
                switch (sourceShipStatus) {
                    case 0: {
                        showPendingLayout();
                        order_ship_ll3.setVisibility(View.GONE);
                        invalidStatus = orderDetails.getInvalidStatus();
                        order_ship_ll5.setVisibility(View.GONE);
                        // 1 offers republishing (buttonAction 3). Cases 2 and 3 hide the action
                        // button and show the application date, with different hint text for
                        // lapsed and rejected orders.
                        switch (invalidStatus) {
                            case 1: {
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setCompoundDrawables(republishIcon, null, null, null);
                                order_ship_details_bt.setText("重新发布");
                                order_ship_details_tishi2.setText("该订单已失效，有需要请重新发布");
                                order_ship_details_tishi2.setVisibility(View.VISIBLE);
                                buttonAction = 3;
                            }
                            break;
                            case 2: {
                                order_ship_details_bt.setVisibility(View.GONE);
                                order_ship_details_tishi2.setText("该订单已失效，有需要请重新发布");
                                order_ship_details_tishi2.setVisibility(View.VISIBLE);
                                order_time_tv.setVisibility(View.VISIBLE);
                                order_time_tv.setText("申请日期：" + orderDetails.getCreateTime());
                            }
                            break;
                            case 3: {
                                order_ship_details_bt.setVisibility(View.GONE);
                                order_ship_details_tishi2.setText("该订单被货主拒绝，可选择其他货源");
                                order_ship_details_tishi2.setVisibility(View.VISIBLE);
                                order_time_tv.setVisibility(View.VISIBLE);
                                order_time_tv.setText("申请日期：" + orderDetails.getCreateTime());
                            }
                            break;
                        }
                    }
                    break;
                    case 1:
                    case 2:
                        order_ship_ll5.setVisibility(View.VISIBLE);
                        order_ship_details_tishi2.setVisibility(View.GONE);
                        order_ship_details_tishi.setVisibility(View.VISIBLE);
                        showPendingLayout();
                        // Only order status 1 changes the button and hints here; for other values
                        // only the shared visibility changes above apply.
                        if (orderStatus == 1) {
                            orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 1);
                            scrollToStep(1);
                            //待接单按钮的设置
                            order_ship_details_bt.setVisibility(View.VISIBLE);
                            // Recommended-goods orders (sourceType 2) show the goods panel and
                            // turn the button into "取消申请", which maps to dialog type 2.
                            if (sourceType != 1) {
                                order_ship_details_tishi.setText("正在通知货主查看订单，请耐心等待！");
                                importTitlebarMsgText.setText("等待接单");
                                order_ship_details_bt.setCompoundDrawables(cancelIcon, null, null, null);
                                order_time_tv.setVisibility(View.VISIBLE);
                                order_time_tv.setText("申请日期：" + orderDetails.getCreateTime());
                                buttonAction = 2;
                                order_ship_details_bt.setText("取消申请");
                                showGoodsInfo();
                            }
                            // This if has no braces, so the else below belongs to the size check:
                            // it runs for ship-sourced orders with an empty apply list, not for
                            // sourceType 2.
                            if (sourceType == 1)
                                if (orderDetails.getApplyGoodsArray().size() != 0) {//有货主申请托运的情况
                                    applyGoodsList = orderDetails.getApplyGoodsArray();
                                    // Each row adapter receives the order id and the ship's load
                                    // so the list can act on this order; notifyDataSetChanged
                                    // follows replaceAll to redraw the list.
                                    shipListAdapter = new BaseRecyclerAdapter<>(new GoodsListAdapter(OrderShipDetailsActivity.this, applyGoodsList, orderId, orderDetails.getShipLoad()));
                                    order_ship_details_rv2.setLayoutManager(new FullyLinearLayoutManager(OrderShipDetailsActivity.this));
                                    order_ship_details_rv2.setAdapter(shipListAdapter);
                                    shipListAdapter.getItemManager().replaceAll(applyGoodsList);
                                    shipListAdapter.notifyDataSetChanged();
                                    order_ship_details_tishi.setText("已有货主申请托运，请尽快回复！");
                                    importTitlebarMsgText.setText("选择货源");
                                    order_ship_ll3.setVisibility(View.VISIBLE);
                                    buttonAction = 1;
                                    order_ship_details_bt.setText("取消订单");
                                    order_ship_details_bt.setCompoundDrawables(cancelIcon, null, null, null);
                                } else {//没有货主申请托运的情况
                                    buttonAction = 1;
                                    order_ship_ll3.setVisibility(View.GONE);
                                    order_ship_details_bt.setText("取消订单");
                                    order_ship_details_bt.setCompoundDrawables(cancelIcon, null, null, null);
                                    order_ship_details_tishi.setText("已向货主推荐您的订单，请耐心等待！");
                                    importTitlebarMsgText.setText("等待接单");
                                }

                        }


                        break;

                    // Order in progress: the goods panel is shown and the applied-goods list
                    // hidden. Then the order status picks the step from 2 (contract) to 10
                    // (unloading finished), sometimes refined by payStatus.
                    case 3: {
                        order_ship_ll3.setVisibility(View.GONE);
                        order_details_see_map.setVisibility(View.GONE);


                        showGoodsInfo();
                        switch (orderStatus) {
                            case 2: {
                                showPendingLayout();
                                orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 2);
                                scrollToStep(2);
                                order_details_see_map.setVisibility(View.GONE);
                                importTitlebarMsgText.setText("待签合同");
                                // 3 marks a ship-sourced order and 5 any other source; the value
                                // only selects which hint sentence is shown.
                                int temp_type = sourceType == 1 ? 3 : 5;
                                order_ship_details_tishi.setText(temp_type == 3 ? "您已选择该货物，请尽快签订合同！" : "货主已同意托运，请签订合同！");
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_bt.setCompoundDrawables(contractIcon, null, null, null);
                                buttonAction = 4;
                                bottomAction = 1;
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setText("签订合同");
                                // This case also installs the strip adapter here. The code after
                                // the switch replaces it with an equivalent one built from the
                                // same orderStatusAdapter.
                                statusListAdapter = new BaseRecyclerAdapter<String>(orderStatusAdapter);
                                order_ship_details_rv.setAdapter(statusListAdapter);
                                statusListAdapter.getItemManager().replaceAll(statusNames);
                                statusListAdapter.notifyDataSetChanged();
                            }
                            break;
                            case 3: {
                                showPendingLayout();
                                orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 2);
                                scrollToStep(2);
                                importTitlebarMsgText.setText("合同签订");
                                order_ship_details_tishi.setText("已向货主发送合同邀请，等待货主签订合同并缴纳定金！");
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_ll4.setVisibility(View.GONE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_bt.setCompoundDrawables(contractIcon, null, null, null);
                                buttonAction = 4;
                            }
                            break;
                            case 4: {
                                // Pay status 1 moves the order to waiting-for-loading (step 3) and
                                // offers the load request (bottomAction 2). Pay status 0 keeps it
                                // at the contract step with no bottom bar. Other values change
                                // nothing in this case.
                                if (orderDetails.getPayStatus() == 1) {
                                    orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 3);
                                    scrollToStep(3);
                                    showLoadingLayout();
                                    importTitlebarMsgText.setText("待装货");
                                    order_ship_details_tishi.setText("货主已签订合同。同时已支付定金，快去码头装货吧！");
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setText("申请装货");
                                    bottomAction = 2;
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    buttonAction = 4;
                                } else if (orderDetails.getPayStatus() == 0) {
                                    showPendingLayout();
                                    order_ship_details_tishi.setText("已向货主发送合同邀请，等待货主签订合同并缴纳定金！");
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    order_ship_ll4.setVisibility(View.GONE);
                                    orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 2);
                                    scrollToStep(2);
                                    importTitlebarMsgText.setText("合同签订");
                                    buttonAction = 4;
                                }
                            }
                            break;
                            case 5: {
                                orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 4);
                                showLoadingLayout();
                                scrollToStep(4);
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                importTitlebarMsgText.setText("申请装货");
                                order_ship_details_tishi.setText("已向货主发送装货申请，等待货主回复！");
                                // The contract button is made visible and then hidden a few lines
                                // later; the last call wins, so in this state it ends hidden.
                                order_ship_details_bt.setVisibility(View.GONE);
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.GONE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                buttonAction = 4;
                            }
                            break;
                            case 6: {
                                scrollToStep(5);
                                showLoadingLayout();
                                orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 5);
                                order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                importTitlebarMsgText.setText("装载中");
                                order_ship_details_tishi.setText("货主已同意装货，装货完毕即可申请起航！");
                                order_ship_details_bt.setVisibility(View.GONE);
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                bottomAction = 3;
                                order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setText("申请起航");
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                buttonAction = 4;
                                // The information dialog 7 opens on every load that finds this
                                // state, including each reload caused by a refresh event; its
                                // confirm button only dismisses it.
                                showConfirmDialog(OrderShipDetailsActivity.this, 7);
                            }
                            break;
                            case 7: {

                                scrollToStep(6);
                                showLoadingLayout();

                                orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 6);
                                importTitlebarMsgText.setText("申请起航");
                                order_ship_details_tishi.setText("已向货主发送起航申请，等待货主回复！");
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                buttonAction = 4;
                                bottomAction = 3;
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.GONE);
                            }
                            break;
                            case 8: {
                                showLoadingLayout();
                                // Pay status 1 repeats the sail-request state of order status 7.
                                // Pay status 2 advances to in-transit (step 7) and offers the
                                // unload request (bottomAction 4).
                                if (orderDetails.getPayStatus() == 1) {
                                    scrollToStep(6);
                                    orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 6);
                                    importTitlebarMsgText.setText("申请起航");
                                    order_ship_details_tishi.setText("已向货主发送起航申请，等待货主回复！");
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    buttonAction = 4;
                                    bottomAction = 3;
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.GONE);
                                } else if (orderDetails.getPayStatus() == 2) {
                                    scrollToStep(7);
                                    showLoadingLayout();
                                    orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 7);
                                    importTitlebarMsgText.setText("运输中");
                                    order_ship_details_tishi.setText("货主已同意起航，同时已支付起航费，赶紧运输吧！");
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    buttonAction = 4;
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setText("申请卸货");
                                    bottomAction = 4;
                                }
                            }
                            break;
                            case 9: {
                                showLoadingLayout();

                                scrollToStep(8);
                                orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 8);
                                importTitlebarMsgText.setText("申请卸货");
                                order_ship_details_tishi.setText("已向货主发送卸货申请，等待货主回复！");
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                buttonAction = 4;
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.GONE);
                            }
                            break;
                            case 10: {
                                showLoadingLayout();
                                // Pay status 2 shows the pending unload request (step 8). Pay
                                // status 3 shows unloading in progress (step 9) and opens
                                // information dialog 8 on each such load.
                                if (orderDetails.getPayStatus() == 2) {
                                    scrollToStep(8);
                                    orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 8);
                                    importTitlebarMsgText.setText("申请卸货");
                                    order_ship_details_tishi.setText("已向货主发送卸货申请，等待货主回复！");
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    buttonAction = 4;
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.GONE);
                                } else if (orderDetails.getPayStatus() == 3) {

                                    scrollToStep(9);
                                    showLoadingLayout();

                                    orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 9);
                                    importTitlebarMsgText.setText("卸货中");
                                    order_ship_details_tishi.setText("等待货主确认卸货完成并核实实际运输重量！");
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    buttonAction = 4;
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.GONE);
                                    showConfirmDialog(OrderShipDetailsActivity.this, 8);
                                }
                            }
                            break;
                            case 11: {
                                scrollToStep(10);
                                showLoadingLayout();

                                orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 10);
                                // The real-weight row appears only from this state onward; the
                                // bottom button leads to dialog 6, whose title quotes the same
                                // weight.
                                order_ship_rl1.setVisibility(View.VISIBLE);
                                String realWeight = orderDetails.getRealWeight() + "";
                                order_details_weight_tv.setText(orderDetails.getRealWeight() + "");
                                importTitlebarMsgText.setText("卸货完成");
                                order_ship_details_tishi.setText("货主已完成卸货并确认实际运输重量！");
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                buttonAction = 4;
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                bottomAction = 5;
                                order_ship_ll4_bt.setText("卸货完成");


                            }
                            break;
                        }
                    }
                    break;
                    // Completed order. A score of 0 means no rating yet: the bottom bar turns
                    // order_ship_ll4_bt3 into a rating button (bottomAction 20) and opens the
                    // rating popup right away. Any other score shows the read-only stars and their
                    // label.
                    case 4: {
                        showGoodsInfo();
                        orderStatusAdapter = new OrderStatusAdapter(OrderShipDetailsActivity.this, statusNames, screenWidth, 11);
                        scrollToStep(11);
                        showLoadingLayout();
                        order_ship_rl1.setVisibility(View.VISIBLE);
                        order_details_weight_tv.setText(orderDetails.getRealWeight() + "");
                        importTitlebarMsgText.setText("已完成");
                        order_ship_details_tishi.setText("订单已完成，余下费用已到达“我的钱包”");
                        order_ship_details_bt.setVisibility(View.VISIBLE);
                        order_ship_details_bt.setText("查看合同");
                        buttonAction = 4;
                        //判断具体流程状态：未评价：去评价；已评价：查看评论
                        if (orderDetails.getScore() == 0) {
                            // 去评价
                            order_ship_ll4.setVisibility(View.VISIBLE);
                            order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                            order_ship_ll4_bt.setVisibility(View.GONE);
                            bottomAction = 20;
                            order_ship_ll4_bt3.setText("评价");
                            order_ship_ll4_bt3.setCompoundDrawables(null, null, null, null);
                            ratingPopup = new RatingPopupWindow(OrderShipDetailsActivity.this, orderDetails.getSourceShipId(), 1);
                            // The popup is anchored to decorView, which initViews stores; the
                            // dismiss listener undoes the background darkening started on the next
                            // line.
                            ratingPopup.showAtLocation(decorView, Gravity.BOTTOM, 7, 7);
                            ratingPopup.darkenBackground(true);
                            ratingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {

                                    ratingPopup.darkenBackground(false);
                                }
                            });
                        } else {//去查看评论
                            order_ship_ll4.setVisibility(View.GONE);
                            order_ship_ll6.setVisibility(View.VISIBLE);
                            niceRatingBar.setRatingStatus(RatingStatus.Disable);
                            niceRatingBar.setRating(orderDetails.getScore());
                            String score;
                            // Maps scores 1 to 5 onto the five labels from "非常差" to "非常满意"; any
                            // other value leaves the label empty.
                            switch (orderDetails.getScore()) {
                                case 1: {
                                    score = "非常差";
                                }
                                break;
                                case 2: {
                                    score = "差";
                                }
                                break;
                                case 3: {
                                    score = "一般";
                                }
                                break;
                                case 4: {
                                    score = "满意";
                                }
                                break;
                                case 5: {
                                    score = "非常满意";
                                }
                                break;
                                default: {
                                    score = "";
                                }
                            }
                            order_ship_ll6_tv.setText(score);
                            // The separator line and comment text are made visible only when the
                            // stored comment is non-empty.
                            if (!StringUtils.isEmpty(orderDetails.getContent())) {
                                order_ship_ll6_line2.setVisibility(View.VISIBLE);
                                order_details_content.setVisibility(View.VISIBLE);
                                order_details_content.setText(orderDetails.getContent());
                            }


                        }

                    }
                    break;


                }


                // Runs after every branch, so the strip always gets an adapter built from
                // whichever orderStatusAdapter the switch left in place, filled with the eleven
                // labels.
                statusListAdapter = new BaseRecyclerAdapter<String>(orderStatusAdapter);
                order_ship_details_rv.setAdapter(statusListAdapter);
                statusListAdapter.getItemManager().replaceAll(statusNames);
                statusListAdapter.notifyDataSetChanged();


                //船舶的信息
                order_ship_details_ship_name_tv.setText("船舶名称：" + orderDetails.getShipName());
                order_ship_ll2_rl1_tv2.setText(orderDetails.getStartTime());
                order_ship_ll2_rl1_tv4.setText(orderDetails.getEndTime());
                order_ship_ll2_rl1_tv6.setText(orderDetails.getShipLoad() + "吨");
                order_ship_details_ship_start_tv.setText(orderDetails.getStartPlace());
                order_ship_details_ship_end_tv.setText(orderDetails.getEndPlace());
                order_ship_details_ship_mmsi_tv.setText(orderDetails.getMMSI());
                order_ship_details_ship_wight_tv.setText(orderDetails.getShipLoad() + "吨");
                // Hatch size is rendered as length*width with a metre suffix, e.g. 20 and 8 give
                // "20*8米".
                order_ship_details_ship_hatch_tv.setText(orderDetails.getHatchLength() + "*" + orderDetails.getHatchWidth() + "米");
                order_ship_details_ship_full_draft_tv.setText(orderDetails.getFullDraft() + "米");
                order_ship_details_ship_owner_name_tv.setText(orderDetails.getOwnerName());
                order_ship_details_ship_operator_name_tv.setText(orderDetails.getOperatorName());
                order_ship_details_ship_liaison_tv.setText(orderDetails.getShipLiaison());
                order_ship_details_ship_liaison_mobile_tv.setText(orderDetails.getShipLiaisonMobile());
                // Each flag adds a label with a trailing space only when non-zero, except the
                // cockpit flag, which always adds one of two labels. Example: batten 1, cockpit 0
                // and the rest 0 give "有封舱 后驾驶 ".
                String ship_attribute = "";
                ship_attribute = ship_attribute + (orderDetails.getBattenStatus() == 0 ? "" : "有封舱 ");
                ship_attribute = ship_attribute + (orderDetails.getCockpitStatus() == 0 ? "后驾驶 " : "前驾驶 ");
                ship_attribute = ship_attribute + (orderDetails.getPartitionStatus() == 0 ? "" : "有隔舱 ");
                ship_attribute = ship_attribute + (orderDetails.getUnloadStatus() == 0 ? "" : "可自卸 ");
                ship_attribute = ship_attribute + (orderDetails.getCrossbeamStatus() == 0 ? "" : "有横梁 ");
                order_ship_details_ship_attribute_tv.setText(ship_attribute);
                order_ship_details_ship_Description_tv.setText(orderDetails.getShipDescription());

                order_no_tv.setText(orderDetails.getOrderNumber());
                //设置新消息的个数
                if (orderDetails.getReadCount() > 0) {
                    rad_tv.setVisibility(View.VISIBLE);


                } else {
                    rad_tv.setVisibility(View.INVISIBLE);
                }
            }

        });
    }
    /**
     * Triggered by confirming dialog type 3 (request loading); on code 1 it posts the refresh
     * event so the reloaded order shows the next state.
     */
    private void applyLoad() {
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceShipId", orderId);
        ApiClient.postWithParams(this, "/order/applyLoad", params, new JsonCallback<BaseEntity<String>>() {

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            public void onSuccess(BaseEntity<String> stringBaseEntity, Call call, Response response) {
                if (stringBaseEntity.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<String>("refreshOrder", "refreshOrder"));

                }
            }

        });
    }
    /**
     * 计算货物价格
     *
     * @param unitPrice 货物的单价
     * @param weight    货物重量
     */
    public static String calculatePrice(String unitPrice, String weight) {
        BigDecimal unitPriceDecimal = new BigDecimal(unitPrice);
        BigDecimal weightDecimal = new BigDecimal(weight);
        BigDecimal price = unitPriceDecimal.multiply(weightDecimal);
        return NumberUtils.formatNumber(price.doubleValue());
    }
    /**
     * Triggered by confirming dialog type 4 (request to sail); same request and refresh pattern as
     * applyLoad.
     */
    private void applySail() {
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceShipId", orderId);
        ApiClient.postWithParams(this, "/order/applySail", params, new JsonCallback<BaseEntity<String>>() {

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            public void onSuccess(BaseEntity<String> stringBaseEntity, Call call, Response response) {
                if (stringBaseEntity.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<String>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }
    /**
     * Triggered by confirming dialog type 6, after the user accepts the real weight quoted in its
     * title. Only the order id is sent.
     */
    private void confirmRealWeight() {
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceShipId", orderId);

        ApiClient.postWithParams(this, "/order/confirmRealWeight", params, new JsonCallback<BaseEntity<String>>() {

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            public void onSuccess(BaseEntity<String> stringBaseEntity, Call call, Response response) {
                if (stringBaseEntity.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<String>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ship_details1;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("订单详情");
        title_right_ll.setVisibility(View.VISIBLE);
        //注册事件
        EventBusUtil.registerIfNotRegistered(this);
        //初始化滑动条的数据
        initStatusNames();
        //初始化recyclerView
        initRecyclerView();
        cancelIcon = getResources().getDrawable(R.drawable.ic_icon_q);
        contractIcon = getResources().getDrawable(R.drawable.order_btn_placeholder_icon);
        republishIcon = getResources().getDrawable(R.drawable.ic_icon_w);
        cancelIcon.setBounds(0, 0, cancelIcon.getMinimumWidth(), cancelIcon.getMinimumHeight());//必须设置图片大小，否则不显示
        contractIcon.setBounds(0, 0, contractIcon.getMinimumWidth(), contractIcon.getMinimumHeight());
        republishIcon.setBounds(0, 0, republishIcon.getMinimumWidth(), republishIcon.getMinimumHeight());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // These locals are captured by the keyboard listener below; the local screenWidth is
        // separate from the field of the same name, which initRecyclerView sets.
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;

        decorView = getWindow().getDecorView();

        // Moves ratingPopup when the soft keyboard appears or disappears. ratingPopup is assigned
        // only after a rating popup has been created, in the completed-order branch or by the
        // rating button. A width of -1 tells PopupWindow.update to keep the current width.
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

                int y;
                // From API 25 (N_MR1) the keyboard height itself is passed as y. Older versions
                // compute an absolute offset instead: screen height minus keyboard height minus
                // ScreenUtils.dp2px of 306. For example, 1920 - 800 - 918 gives 202 when dp2px
                // returns 918.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    y = keyboardHeight;
                    ratingPopup.update(0, y, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    y = screenHeight - keyboardHeight - ScreenUtils.dp2px(OrderShipDetailsActivity.this, 306);
                    ratingPopup.update(0, y, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                int y;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // On hide, newer versions pass the negative keyboard height; older versions
                    // drop the keyboard term and use screen height minus the 306 dp value.
                    y = -keyboardHeight;
                    ratingPopup.update(0, y, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    y = screenHeight - ScreenUtils.dp2px(OrderShipDetailsActivity.this, 306);
                    ratingPopup.update(0, y, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Reloads using the current orderId; refreshOrder calls this after every matching event,
        // so any reload rebuilds the whole screen.
        loadOrderDetails(orderId);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Takes a 1-based step, so step 1 becomes position 0. It clears the strip's margins, then
     * scrolls the strip and installs a new horizontal layout manager on each call. The value
     * passed with the position is half the screen width minus 40; on a 1080 px wide screen that is
     * 500.
     */
    public void scrollToStep(int position) {
        position = position - 1;
        //LinearLayoutManager  滑动条的margin
        RelativeLayout.LayoutParams mLayoutParams1 = (RelativeLayout.LayoutParams) order_ship_details_rv.getLayoutParams();
        mLayoutParams1.setMargins(0, 0, 0, 0);
        order_ship_details_rv.setLayoutParams(mLayoutParams1);
        //recycleViewX滑动至任意位置
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean k() {
                return true;
            }
        };
        order_ship_details_rv.scrollToPosition(position);
        mLayoutManager.D2(position, screenWidth / 2 - 40);
        order_ship_details_rv.setLayoutManager(mLayoutManager);
    }


    /**
     * One handler for all bound buttons. ThrottleGuard.shouldThrottle, keyed by view id, can drop
     * a click before any action runs.
     */
    @OnClick({R.id.back, R.id.order_ship_ll4_bt, R.id.order_ship_details_bt, R.id.order_ship_details_see_map, R.id.order_ship_ll4_bt3, R.id.order_details_see_map, R.id.order_ship_ll4_bt2, R.id.jiantou, R.id.title_right_ll})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        Intent intent = null;
        switch (view.getId()) {
            // This button has two roles: with bottomAction 20 (completed and unrated) it opens a
            // new rating popup, otherwise it opens the contact popup built from the order's phone
            // numbers, chat id, user name, unread count and source status.
            case R.id.order_ship_ll4_bt3://在线咨询
                if (bottomAction == 20) {//评价
                    ratingPopup = new RatingPopupWindow(this, orderDetails.getSourceShipId(), 1);
                    ratingPopup.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
                    ratingPopup.darkenBackground(true);
                    ratingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            ratingPopup.darkenBackground(false);
                        }
                    });
                } else {
                    ContactPopup contactPopup = new ContactPopup(this, orderDetails.getGoodsLiaison_mobile(), orderDetails.getConsignee_mobile(), orderDetails.getChatId(),
                            orderDetails.getUsername(), orderDetails.getReadCount(), orderDetails.getSourceShipStatus());
                    contactPopup.showAtLocation(order_ship_ll4_bt, Gravity.CENTER, 7, 7);
                    contactPopup.darkenBackground(true);
                    contactPopup.setOnDismissListener(() -> contactPopup.darkenBackground(false));
                }
                break;
            case R.id.back:
                finish();
                break;
            //操作
            case R.id.order_details_see_map://查看地图
                // This map entry also passes the ship's position and the order and pay status; the
                // other two map entries pass only the route, the order id and a type of 2 or 1.
                intent = new Intent(this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("shipLon", orderDetails.getShipLon());
                intent.putExtra("shipLat", orderDetails.getShipLat());
                intent.putExtra("orderId", orderDetails.getSourceShipId());
                intent.putExtra("orderStatus", orderDetails.getOrderStatus());
                intent.putExtra("payStatus", orderDetails.getPayStatus());
                intent.putExtra("orderType", 1);
                startActivity(intent);
                break;
            case R.id.jiantou://收起
                // Toggles between the two arrow images and shows or hides the applied-goods list,
                // keeping detailsCollapsed in step with the list's visibility.
                if (detailsCollapsed) {
                    detailsCollapsed = false;
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou1));
                    order_ship_details_rv2.setVisibility(View.VISIBLE);
                } else {
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou2));
                    order_ship_details_rv2.setVisibility(View.GONE);
                    detailsCollapsed = true;
                }
                break;
            case R.id.order_ship_ll4_bt2://查看地图
                intent = new Intent(this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderId", orderDetails.getSourceShipId());
                intent.putExtra("orderType", 1);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.order_ship_details_see_map://查看地图
                intent = new Intent(this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderId", orderDetails.getSourceShipId());
                intent.putExtra("orderType", 1);
                intent.putExtra("type", 1);
                startActivity(intent);

                break;
            //底部的button
            case R.id.order_ship_ll4_bt://底部的button
                // Dispatches on the code set during the last load: 1 opens the contract for
                // signing (type 2), and 2 to 5 open confirm dialogs 3 to 6, which lead to the
                // load, sail, unload and weight-confirmation requests.
                switch (bottomAction) {
                    case 1: {//签订合同
                        intent = new Intent(this, ContractActivity.class);
                        intent.putExtra("contract", orderDetails.getContract());
                        intent.putExtra("shipId", orderDetails.getSourceShipId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                    break;
                    //申请装货
                    case 2: {
                        showConfirmDialog(this, 3);
                    }
                    break;
                    //申请起航
                    case 3: {
                        showConfirmDialog(this, 4);
                    }
                    break;
                    //申请卸货
                    case 4: {
                        showConfirmDialog(this, 5);
                    }
                    break;
                    //卸货完成
                    case 5: {
                        showConfirmDialog(this, 6);
                    }
                    break;
                    // With bottomAction 20 or any unknown code the bottom button does nothing; the
                    // rating is reached through order_ship_ll4_bt3 instead.
                    case 20:
                    default:
                        return;
                }
                break;


            case R.id.order_ship_details_bt://取消订单
                // 1 and 2 confirm cancellation through the same cancel endpoint with different
                // wording. 3 opens the release screen prefilled with this order's ship contact,
                // route and times. 4 opens the contract with type 1, while signing uses type 2.
                switch (buttonAction) {
                    case 1: {
                        showConfirmDialog(this, 1);
                    }
                    break;
                    case 2: {
                        showConfirmDialog(this, 2);
                    }
                    break;
                    case 3: {
                        intent = new Intent(this, ShipReleaseActivity.class);
                        intent.putExtra("shipLiaison", orderDetails.getShipLiaison());
                        intent.putExtra("shipLiaisonMobile", orderDetails.getShipLiaisonMobile());
                        intent.putExtra("startPlace", orderDetails.getStartPlace());
                        intent.putExtra("endPlace", orderDetails.getEndPlace());
                        intent.putExtra("startTime", orderDetails.getStartTime());
                        intent.putExtra("endTime", orderDetails.getEndTime());
                        intent.putExtra("shipDescription", orderDetails.getShipDescription());
                        startActivity(intent);
                    }
                    break;
                    case 4: {
                        intent = new Intent(this, ContractActivity.class);
                        intent.putExtra("contract", orderDetails.getContract());
                        intent.putExtra("shipId", orderDetails.getSourceShipId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    break;
                }
                break;
            case R.id.title_right_ll://拨打客服电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                dialPhone("010-5555-0199", this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initViews, so refresh events stop
        // reaching a destroyed activity.
        EventBusUtil.unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs on the main thread because it rebuilds views. "refreshOrder" reloads and, when tagged
     * "ContractActivity", sets the flag that opens the contract once the new data arrives.
     * "refreshOrderId" switches to the order id carried in the tag. A tag of "newsMessage" reloads
     * on its own, so one event can trigger two reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(EventMessage event) {


        if ("refreshOrder".equals(event.getMessage())) {
            initData();
            if (event.getTag().equals("ContractActivity")) {
                // The flag is set just after initData starts the request; the response handler
                // reads it when it runs.
                pendingContractOpen = true;
            }
        }
        if ("refreshOrderId".equals(event.getMessage())) {
            //重新刷新数据
            orderId = (String) event.getTag();
            initData();

        }
        if (((String) event.getTag()).equals("newsMessage")) {
            //重新刷新数据
            initData();
        }


    }


    public void dialPhone(String mPhoneTel, Context context) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneTel));
        context.startActivity(dialIntent);

    }

    /**
     * Layout for orders that are not yet loading: it shows the first ship-info rows and the route
     * icons, hides the later rows and the map link, and sets an 80 px right margin on the two
     * address texts. showLoadingLayout applies the exact opposite visibilities.
     */
    public void showPendingLayout() {

        order_details_see_map.setVisibility(View.GONE);
        order_ship_ll2_ll1.setVisibility(View.VISIBLE);
        order_ship_ll2_ll3_rl1.setVisibility(View.VISIBLE);
        order_ship_ll2_ll3_rl2.setVisibility(View.VISIBLE);
        order_ship_ll2_ll3_rl3.setVisibility(View.GONE);
        order_ship_ll2_ll3_rl4.setVisibility(View.GONE);
        order_ship_ll2_ll3_rl5.setVisibility(View.GONE);
        order_ship_details_goods_start_iv.setVisibility(View.VISIBLE);
        order_ship_details_goods_end_iv.setVisibility(View.VISIBLE);
        //设置margin

        RelativeLayout.LayoutParams mLayoutParams1 = (RelativeLayout.LayoutParams) order_ship_details_goods_start_tv.getLayoutParams();
        mLayoutParams1.setMargins(0, 0, 80, 0);
        order_ship_details_goods_start_tv.setLayoutParams(mLayoutParams1);
        RelativeLayout.LayoutParams mLayoutParams2 = (RelativeLayout.LayoutParams) order_ship_details_goods_end_tv.getLayoutParams();
        mLayoutParams2.setMargins(0, 0, 80, 0);
        order_ship_details_goods_end_tv.setLayoutParams(mLayoutParams2);


    }

    /**
     * Layout for orders from loading onward: it shows the map link and the later ship-info rows,
     * hides the early rows and the route icons, and narrows the address right margin to 9 px.
     */
    public void showLoadingLayout() {
        order_details_see_map.setVisibility(View.VISIBLE);
        order_ship_ll2_ll1.setVisibility(View.GONE);
        order_ship_ll2_ll3_rl1.setVisibility(View.GONE);
        order_ship_ll2_ll3_rl2.setVisibility(View.GONE);
        order_ship_ll2_ll3_rl3.setVisibility(View.VISIBLE);
        order_ship_ll2_ll3_rl4.setVisibility(View.VISIBLE);
        order_ship_ll2_ll3_rl5.setVisibility(View.VISIBLE);
        order_ship_details_goods_start_iv.setVisibility(View.GONE);
        order_ship_details_goods_end_iv.setVisibility(View.GONE);
        //设置margin

        RelativeLayout.LayoutParams mLayoutParams1 = (RelativeLayout.LayoutParams) order_ship_details_goods_start_tv.getLayoutParams();
        mLayoutParams1.setMargins(0, 0, 9, 0);
        order_ship_details_goods_start_tv.setLayoutParams(mLayoutParams1);
        RelativeLayout.LayoutParams mLayoutParams2 = (RelativeLayout.LayoutParams) order_ship_details_goods_end_tv.getLayoutParams();
        mLayoutParams2.setMargins(0, 0, 9, 0);
        order_ship_details_goods_end_tv.setLayoutParams(mLayoutParams2);

    }

    /**
     * Labels are appended, so the method is called once; a second call would double the strip to
     * twenty-two entries.
     */
    public void initStatusNames() {
        statusNames.add("待接单");
        statusNames.add("合同签订");
        statusNames.add("待装货");
        statusNames.add("申请装货");
        statusNames.add("装载中");
        statusNames.add("申请起航");
        statusNames.add("运输中");
        statusNames.add("申请卸货");
        statusNames.add("卸货中");
        statusNames.add("卸货完成");
        statusNames.add("已完成");
    }

    /**
     * Also reads the order id, because initViews calls it before initData loads anything. The
     * first adapter uses the default orderStatus of 1, since no response has arrived yet.
     */
    public void initRecyclerView() {
        orderId = StringUtils.isEmpty(getIntent().getStringExtra("JgOrderId")) ? getIntent().getStringExtra("orderId") : getIntent().getStringExtra("JgOrderId");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean k() {
                return true;
            }
        };
        order_ship_details_rv.setLayoutManager(mLayoutManager);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        orderStatusAdapter = new OrderStatusAdapter(this, statusNames, screenWidth, orderStatus);
        statusListAdapter = new BaseRecyclerAdapter(orderStatusAdapter);

        order_ship_details_rv.setAdapter(statusListAdapter);
        statusListAdapter.getItemManager().replaceAll(statusNames);


    }

    /**
     * A unit price of exactly "0" shows "待议" (to be negotiated) for both the unit price and the
     * total. Otherwise the total is calculatePrice(unitPrice, weight); for example "50" and "100"
     * give 5000.0 before formatting, then "元" is appended. A value such as "0.00" is not equal to
     * "0", so it goes through the calculation.
     */
    public void showGoodsInfo() {
        order_ship_ll1.setVisibility(View.VISIBLE);
        ship_order_goods_city.setText(orderDetails.getStartCity() + "-" + orderDetails.getEndCity());
        order_ship_ll1_rl1_tv2.setText(orderDetails.getLoadStartTime());
        order_ship_ll1_rl1_tv4.setText(orderDetails.getLoadEndTime());
        order_ship_ll1_rl1_tv6.setText(orderDetails.getWeight() + "吨");
        order_ship_details_goods_start_tv.setText(orderDetails.getStartAddress());
        order_ship_details_goods_end_tv.setText(orderDetails.getEndAddress());
        order_ship_details_goods_type_tv.setText(orderDetails.getGoodsType());
        order_ship_details_goods_unitPrice_tv.setText(orderDetails.getUnitPrice().equals("0") ? "待议" : orderDetails.getUnitPrice() + "元/吨");
        order_ship_details_goods_price_tv.setText(orderDetails.getUnitPrice().equals("0") ? "待议" : calculatePrice(orderDetails.getUnitPrice(), orderDetails.getWeight()) + "元");
        order_ship_details_goods_time_tv.setText(orderDetails.getUnloadTime());
        order_ship_details_goods_Description_tv.setText(orderDetails.getGoodsDescription());

    }

    //显示dialog
    public AlertDialog showConfirmDialog(Context context, int type) {

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen).create();

        // Tapping outside dismisses the dialog without running any action.
        dialog.setCanceledOnTouchOutside(true);
        View mDialog = null;
        switch (type) {
            case 1:
            case 2: {
                mDialog = LayoutInflater.from(context).inflate(R.layout.publish_dailog, null);
            }
            break;

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                mDialog = LayoutInflater.from(context).inflate(R.layout.app_version_dialog, null);

            }
            break;

        }
        // The views are looked up on the inflated mDialog itself, so showing the dialog before
        // configuring them still works.
        dialog.setView(mDialog);
        dialog.show();
        //得到mDialog的id（包括里面的各个控件，都是用mDialog调。）
        TextView title_tv = (TextView) mDialog.findViewById(R.id.dialog_edit_title);
        TextView message_tv = (TextView) mDialog.findViewById(R.id.dialog_edit_message);
        Button update_version_cancel_btn = (Button) mDialog.findViewById(R.id.update_version_cancel_btn);
        Button update_version_now_btn = (Button) mDialog.findViewById(R.id.update_version_now_btn);
        LinearLayout l1 = (LinearLayout) mDialog.findViewById(R.id.l1);
        LinearLayout l2 = (LinearLayout) mDialog.findViewById(R.id.l2);

        switch (type) {
            case 1: {
                title_tv.setText("您确定要取消订单吗？");
                message_tv.setText("取消后未回复货主将会自动拒绝");
                message_tv.setVisibility(View.VISIBLE);
                update_version_cancel_btn.setText("不取消了");
                update_version_now_btn.setText("仍要取消");
            }
            break;
            case 2: {
                title_tv.setText("确定取消申请吗？");
                message_tv.setText("稍等一会儿货主可能接单哦！");
                message_tv.setVisibility(View.VISIBLE);
                update_version_cancel_btn.setText("不取消了");
                update_version_now_btn.setText("仍要取消");
            }
            break;
            case 3: {
                title_tv.setText("确定装货吗？");
                message_tv.setText("确定后将与货主发送装货提醒！");
                message_tv.setVisibility(View.VISIBLE);
                update_version_cancel_btn.setText("取消");
                update_version_now_btn.setText("确定");
            }
            break;
            case 4: {
                title_tv.setText("船主申请起航？");
                message_tv.setText("请先选择货物已装载完毕，申请后不可撤销！");
                message_tv.setVisibility(View.VISIBLE);
                update_version_cancel_btn.setText("取消");
                update_version_now_btn.setText("确定");
            }
            break;
            case 5: {
                title_tv.setText("确定要申请卸货吗？");
                message_tv.setText("请确认已抵达目的地港口！");
                message_tv.setVisibility(View.VISIBLE);
                //改变两个按钮字体
                update_version_cancel_btn.setText("取消");
                update_version_now_btn.setText("确定");
            }
            break;
            //实际运输货物重量是为：xxx吨？
            case 6: {
                // The title quotes the server's real weight, e.g. 1200 gives "…是否为：1200吨".
                title_tv.setText("实际运输货物重量是否为：" + orderDetails.getRealWeight() + "吨");
                message_tv.setText("如有疑虑请联系客服！！");
                message_tv.setVisibility(View.VISIBLE);
                //改变两个按钮字体
                update_version_cancel_btn.setText("取消");
                update_version_now_btn.setText("确定");
            }
            break;
            case 7: {
                //货主同意装货，定金已到达“我的钱包”。
                title_tv.setText("货主同意装货");
                message_tv.setText("货主同意装货，定金已到达“我的钱包”。");
                message_tv.setVisibility(View.VISIBLE);
                // Types 7 and 8 hide l1 and give the remaining button confirm-style text; its
                // handler below has no case for them and only dismisses.
                l1.setVisibility(View.GONE);

                update_version_now_btn.setText("好的");
            }
            break;
            case 8: {

                title_tv.setText("货主同意卸货");
                message_tv.setText("货主同意卸货，尾款已支付完毕。");
                message_tv.setVisibility(View.VISIBLE);
                l1.setVisibility(View.GONE);
                update_version_now_btn.setText("确定");

            }
            break;
        }
        // 取消按钮关闭dialog
        update_version_cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 确定按钮执行对应的操作
        update_version_now_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Maps dialog types to requests: 1 and 2 cancel, 3 request loading, 4 request to
                // sail, 5 request unloading, 6 confirm the real weight.
                switch (type) {
                    case 1:
                    case 2: {
                        cancelShipSource();
                    }
                    break;
                    case 3: {
                        applyLoad();
                    }
                    break;
                    case 4: {
                        applySail();
                    }
                    break;
                    case 5: {
                        applyUnload();
                    }
                    break;
                    case 6: {
                        confirmRealWeight();
                    }
                    break;


                }
                // Dismisses right after starting the request; the outcome shows up later, when the
                // refresh event reloads the order.
                dialog.dismiss();
            }
        });

        //设置dialog的sizes
        Window dialogWindow = dialog.getWindow();
        // Size and gravity are applied after show(); MATCH_PARENT makes the dialog span the screen
        // width, and its height wraps the content.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //设置宽高
        }

        return dialog;
    }


}
