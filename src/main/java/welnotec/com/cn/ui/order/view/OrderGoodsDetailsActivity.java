/*
 * Loads one cargo-source order from the server and reshapes the detail screen to match its current
 * stage. initData calls loadOrderInfo, which posts sourceGoodsId to /order/findOrderInfo. Its
 * success callback stores the reply in orderDetails, fills the goods and ship panels, and then
 * switches on sourceGoodsStatus, orderStatus and payStatus to choose titles, hints, visible
 * panels, the highlighted progress step, and the bottomAction and payAction codes that onClick
 * later reads. Confirm dialogs and the proof upload post to other endpoints, and a successful
 * action posts a "refreshOrder" EventBus message. refreshOrder receives that message and reloads
 * the whole screen. initData relies on the sourceGoodsId that initRecyclers reads from the intent,
 * so initViews must have run first.
 */
package welnotec.com.cn.ui.order.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaelli.niceratingbar.NiceRatingBar;
import com.kaelli.niceratingbar.RatingStatus;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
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
import welnotec.com.cn.bean.order.goods.OrderGoodsDetailsBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.component.order.goods.ApplyShipAdapter;
import welnotec.com.cn.component.order.goods.ContactPopupWindow;
import welnotec.com.cn.component.order.goods.OrderStatusAdapter;
import welnotec.com.cn.component.order.goods.PayPopupWindow;
import welnotec.com.cn.component.order.goods.RatingPopupWindow;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.release.view.GoodsReleaseActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.ScreenUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.FullyLinearLayoutManager;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 货源订单详情
 */
public class OrderGoodsDetailsActivity extends BaseMyActivity {
    @BindView(R.id.import_titlebar_msgText)
    TextView importTitlebarMsgText;
    @BindView(R.id.title_right_ll)
    LinearLayout title_right_ll;
    @BindView(R.id.order_goods_ll1)
    LinearLayout order_goods_ll1;
    @BindView(R.id.order_goods_ll3)
    LinearLayout order_goods_ll3;
    @BindView(R.id.order_goods_ll5)
    LinearLayout order_goods_ll5;
    @BindView(R.id.order_details_see_map)
    TextView order_details_see_map;
    @BindView(R.id.order_goods_ll2_ll1)
    LinearLayout order_goods_ll2_ll1;
    @BindView(R.id.ship_order_goods_city)
    TextView ship_order_goods_city;
    @BindView(R.id.order_details_weight_tv)
    TextView order_details_weight_tv;
    @BindView(R.id.order_details_content)
    TextView order_details_content;
    @BindView(R.id.order_goods_rl1)
    RelativeLayout order_goods_rl1;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_goods_details_start_iv)
    ImageView order_goods_details_start_iv;
    @BindView(R.id.order_goods_details_end_iv)
    ImageView order_goods_details_end_iv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    /**
     * Horizontal strip of progress steps built from list, with the current step chosen by
     * whichever OrderStatusAdapter loadOrderInfo last created.
     */
    @BindView(R.id.order_ship_details_rv)
    RecyclerView order_ship_details_rv;
    /**
     * Vertical list of ships that applied to carry this cargo; it is filled only when the order is
     * pending, sourceType is 2 and the server returns applicants.
     */
    @BindView(R.id.order_ship_details_rv2)
    RecyclerView order_ship_details_rv2;
    @BindView(R.id.order_goods_details_start_tv)
    TextView order_goods_details_start_tv;
    @BindView(R.id.order_goods_details_end_tv)
    TextView order_goods_details_end_tv;
    @BindView(R.id.order_goods_details_ship_start_city_tv)
    TextView order_goods_details_ship_start_city_tv;
    @BindView(R.id.order_goods_details_ship_end_city_tv)
    TextView order_goods_details_ship_end_city_tv;
    @BindView(R.id.order_goods_ll2)
    LinearLayout order_goods_ll2;
    @BindView(R.id.order_goods_details_unitPrice_tv)
    TextView order_goods_details_unitPrice_tv;
    @BindView(R.id.order_goods_details_price_tv)
    TextView order_goods_details_price_tv;
    @BindView(R.id.order_goods_details_type_tv)
    TextView order_goods_details_type_tv;
    @BindView(R.id.order_ship_details_bt)
    TextView order_ship_details_bt;
    @BindView(R.id.order_ship_details_tishi)
    TextView order_ship_details_tishi;
    @BindView(R.id.order_goods_details_time_tv)
    TextView order_goods_details_time_tv;
    @BindView(R.id.order_goods_details_liaison_tv)
    TextView order_goods_details_liaison_tv;
    @BindView(R.id.order_goods_details_liaison_mobile_tv)
    TextView order_goods_details_liaison_mobile_tv;
    @BindView(R.id.order_goods_details_consignee_tv)
    TextView order_goods_details_consignee_tv;
    @BindView(R.id.order_goods_details_consignee_mobile_tv)
    TextView order_goods_details_consignee_mobile_tv;
    @BindView(R.id.order_goods_details_Description_tv)
    TextView order_goods_details_Description_tv;
    @BindView(R.id.order_goods_details_ship_name_tv)
    TextView order_goods_details_ship_name_tv;
    @BindView(R.id.order_goods_ll2_rl1_tv2)
    TextView order_goods_ll2_rl1_tv2;
    @BindView(R.id.order_goods_ll2_rl1_tv4)
    TextView order_goods_ll2_rl1_tv4;
    @BindView(R.id.order_goods_ll2_rl1_tv6)
    TextView order_goods_ll2_rl1_tv6;
    @BindView(R.id.order_ship_details_tishi2)
    TextView order_ship_details_tishi2;
    @BindView(R.id.order_goods_details_ship_mmsi_tv)
    TextView order_goods_details_ship_mmsi_tv;
    @BindView(R.id.order_goods_details_goods_hatch_tv)
    TextView order_goods_details_goods_hatch_tv;
    @BindView(R.id.order_goods_details_ship_full_draft_tv)
    TextView order_goods_details_ship_full_draft_tv;
    @BindView(R.id.order_goods_details_ship_owner_name_tv)
    TextView order_goods_details_ship_owner_name_tv;
    @BindView(R.id.order_goods_details_ship_operator_name_tv)
    TextView order_goods_details_ship_operator_name_tv;
    @BindView(R.id.order_goods_details_ship_attribute_tv)
    TextView order_goods_details_ship_attribute_tv;
    @BindView(R.id.order_goods_details_ship_Description_tv)
    TextView order_goods_details_ship_Description_tv;

    /**
     * Badge that updateBottomButtons shows when orderDetails reports a read count above zero;
     * otherwise it is made INVISIBLE so it still keeps its space.
     */
    @BindView(R.id.rad_tv)
    TextView rad_tv;
    @BindView(R.id.niceRatingBar)
    NiceRatingBar niceRatingBar;
    @BindView(R.id.order_goods_ll6_tv)
    TextView order_goods_ll6_tv;
    @BindView(R.id.order_ship_ll6_line2)
    View order_ship_ll6_line2;
    @BindView(R.id.order_ship_ll4_bt4)
    LinearLayout order_ship_ll4_bt4;
    @BindView(R.id.order_ship_ll4_bt3)
    TextView order_ship_ll4_bt3;

    @BindView(R.id.order_ship_ll4)
    LinearLayout order_ship_ll4;
    @BindView(R.id.order_ship_ll4_bt2)
    LinearLayout order_ship_ll4_bt2;
    @BindView(R.id.order_goods_ll6)
    LinearLayout order_goods_ll6;
    @BindView(R.id.order_ship_ll1_rl1_tv2)
    TextView order_ship_ll1_rl1_tv2;
    @BindView(R.id.order_ship_ll1_rl1_tv4)
    TextView order_ship_ll1_rl1_tv4;
    @BindView(R.id.order_ship_ll1_rl1_tv6)
    TextView order_ship_ll1_rl1_tv6;
    @BindView(R.id.order_ship_ll4_bt)
    TextView order_ship_ll4_bt;
    @BindView(R.id.jiantou_iv)
    ImageView jiantou_iv;
    /**
     * Tapping this toggles the applicant list open or closed, and listCollapsed records which of
     * the two it is.
     */
    @BindView(R.id.jiantou)
    LinearLayout jiantou;
    ThrottleGuard commonUtil = new ThrottleGuard();
    /**
     * The eleven step names added by initStatusNames, at indices 0 to 10. The position values in
     * loadOrderInfo run from 1 to 11 and scrollShipList subtracts one to turn them into these
     * indices.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Applicant ships handed to ApplyShipAdapter in initRecyclers; loadOrderInfo replaces this
     * reference with the server's array and pushes the items through applyShipAdapter.
     */
    private List<OrderGoodsDetailsBean.OrderGoodsList> applyShips = new ArrayList<>();
    /**
     * Rebuilt in most branches of loadOrderInfo with a step number that tells the adapter how far
     * the order has progressed; the invalid-order branch keeps whatever adapter already exists.
     */
    private OrderStatusAdapter shipAdapter;
    private ApplyShipAdapter applyAdapter;
    /**
     * Screen width in pixels, measured in initRecyclers, given to every OrderStatusAdapter and
     * used by scrollShipList to centre the current step.
     */
    private int screenWidth;
    private BaseRecyclerAdapter<String> statusAdapter;
    private BaseRecyclerAdapter<OrderGoodsDetailsBean.OrderGoodsList> applyShipAdapter;
    /**
     * Id sent to every order endpoint in this class; it comes from the launching intent and is
     * replaced when a "refreshOrderId" event arrives.
     */
    private String sourceGoodsId;
    /**
     * Only passed to ApplyShipAdapter in initRecyclers; nothing shown in this class assigns it
     * before that call.
     */
    private String sourceOrderId;
    /**
     * Null until the first load succeeds. Click handlers, showActionDialog, updateBottomButtons
     * and the upload chain all dereference it, so they expect a finished load.
     */
    private OrderGoodsDetailsBean orderDetails;
    /**
     * Shared by uploadImage and uploadPayProve: the first shows it and the second, or an error in
     * either request, dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * These dialog views are fields that showActionDialog reassigns on every call. Each listener
     * therefore works with the views of the dialog opened most recently.
     */
    EditText weightEdit;
    Button dialogLeftButton;
    Button dialogRightButton;
    TextView dialogTitle;
    TextView dialogContent;
    private int sourceGoodsStatus;
    /**
     * Built by buildPictureOptions. showPickDialog passes it to the picker, so one of the payment
     * states must have built it before the proof button is used.
     */
    private FunctionOptions pictureOptions;
    FullyLinearLayoutManager applyLayoutManager = new FullyLinearLayoutManager(this);
    /**
     * Stays 1 until data arrives; initRecyclers uses this default to build the first progress
     * adapter, and loadOrderInfo then overwrites it with the server's value.
     */
    int orderStatus = 1;//订单状态
    /**
     * Set to 1 when the server's source is "ship" and to 2 for any other value. It selects the
     * cancel-application flow (1) or the choose-applicant flow (2) for pending orders.
     */
    int sourceType = 1;//订单类型
    /**
     * Only read in the invalid-order branch: 1 offers republishing, 2 means the application
     * expired, 3 means the ship owner refused.
     */
    int invalidStatus = 1;//失效类型
    /**
     * Icons for the main bottom button: cancel, contract and republish in that order. initViews
     * gives them bounds, because setCompoundDrawables draws a drawable only inside the bounds it
     * already has.
     */
    Drawable drawableOne = null;
    Drawable drawableTwo = null;
    Drawable drawableThree = null;
    boolean listCollapsed = false;
    /**
     * Kept as a field so the keyboard listener from initStatusNames can move the rating popup; it
     * stays null until a completed, unrated order or the rate button creates one.
     */
    RatingPopupWindow ratingPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ship_details;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("订单详情");
        title_right_ll.setVisibility(View.VISIBLE);
        // Registration here is paired with the unregister call in onDestroy, so refreshOrder
        // receives events only while this screen exists.
        EventBusUtil.registerIfNotRegistered(this);
        // list must be filled before initRecyclers hands it to the first progress adapter. Calling
        // initStatusNames a second time would append the eleven names again.
        initStatusNames();
        initRecyclers();
        // getDrawable(int) is the older single-argument Resources call; the three drawables are
        // fetched once here and reused by every reload.
        drawableOne = getResources().getDrawable(R.drawable.order_details_cancel);
        drawableTwo = getResources().getDrawable(R.drawable.order_details_contract);
        drawableThree = getResources().getDrawable(R.drawable.order_details_republish);
        drawableOne.setBounds(0, 0, drawableOne.getMinimumWidth(), drawableOne.getMinimumHeight());
        drawableTwo.setBounds(0, 0, drawableTwo.getMinimumWidth(), drawableTwo.getMinimumHeight());
        drawableThree.setBounds(0, 0, drawableThree.getMinimumWidth(), drawableThree.getMinimumHeight());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Fetches the order with the id that initRecyclers read from the intent.
        loadOrderInfo(sourceGoodsId);
    }

    /**
     * 加载货源订单详情
     */
    private void loadOrderInfo(String sourceGoodsId) {
        // Only sourceGoodsId is sent; the endpoint returns goods, ship, contract, payment and
        // rating data in a single OrderGoodsDetailsBean.
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceGoodsId", sourceGoodsId);
        ApiClient.postWithParams(this, "/order/findOrderInfo", params, new ProgressCallback<BaseEntity<OrderGoodsDetailsBean>>(this, "") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<OrderGoodsDetailsBean> receive, Call call, Response response) {
                // Everything below reads this bean. The error callback only runs the base handler,
                // so a failed load leaves the previous screen state and the previous orderDetails
                // in place.
                orderDetails = receive.data;
                // equals is called on getSource(), so the server must always send a source value.
                sourceType = orderDetails.getSource().equals("ship") ? 1 : 2;
                sourceGoodsStatus = orderDetails.getSourceGoodsStatus();
                orderStatus = orderDetails.getOrderStatus();
                // Hidden by default; only invalid orders with invalidStatus 2 or 3 show the
                // application date again.
                order_time_tv.setVisibility(View.GONE);
                // Goods data is filled for every status before the stage switch. Ship data is
                // filled only in the branches that call showShipInfo.
                showGoodsInfo();
                // 进度条滚动到的步骤
                int position = 1;
                // Top-level stages: 0 invalid, 1 or 2 pending, 3 in progress with orderStatus as
                // the sub-stage, 4 completed; any other value changes nothing but the shared fills
                // above.
                switch (sourceGoodsStatus) {
                    case 0://失效订单
                        showRouteViews();
                        order_goods_ll3.setVisibility(View.GONE);
                        importTitlebarMsgText.setText("失效订单");
                        invalidStatus = orderDetails.getInvalidStatus();
                        order_goods_ll5.setVisibility(View.GONE);
                        // Only invalidStatus 1 shows the bottom button, as "republish" with
                        // bottomAction 3. For 2 and 3 the button is hidden and only the hint and
                        // application date remain.
                        if (invalidStatus == 1) {
                            order_ship_details_bt.setVisibility(View.VISIBLE);
                            order_ship_details_bt.setCompoundDrawables(drawableThree, null, null, null);
                            order_ship_details_bt.setText("重新发布");
                            order_ship_details_tishi2.setText("该订单已失效，有需要请重新发布");
                            order_ship_details_tishi2.setVisibility(View.VISIBLE);
                            bottomAction = 3;
                        } else if (invalidStatus == 2) {
                            order_ship_details_bt.setVisibility(View.GONE);
                            order_ship_details_tishi2.setText("该订单已失效，有需要请重新申请");
                            order_ship_details_tishi2.setVisibility(View.VISIBLE);
                            order_time_tv.setVisibility(View.VISIBLE);
                            order_time_tv.setText("申请日期：" + orderDetails.getCreateTime());
                        } else if (invalidStatus == 3) {
                            order_ship_details_bt.setVisibility(View.GONE);
                            order_ship_details_tishi2.setText("该订单被船主拒绝，可选择其他船舶");
                            order_ship_details_tishi2.setVisibility(View.VISIBLE);
                            order_time_tv.setVisibility(View.VISIBLE);
                            order_time_tv.setText("申请日期：" + orderDetails.getCreateTime());
                        }
                        break;
                    case 1:
                    case 2:
                        order_goods_ll3.setVisibility(View.VISIBLE);
                        order_goods_ll5.setVisibility(View.VISIBLE);
                        order_ship_details_tishi2.setVisibility(View.GONE);
                        order_ship_details_tishi.setVisibility(View.VISIBLE);
                        showRouteViews();
                        order_ship_details_bt.setVisibility(View.VISIBLE);
                        order_ship_details_bt.setCompoundDrawables(drawableOne, null, null, null);
                        // Inside stages 1 and 2 only orderStatus 1 is handled; any other
                        // orderStatus here leaves the panels shown and the bottom button visible
                        // with its old text and action.
                        if (orderStatus == 1) {
                            shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, orderStatus);
                            order_goods_ll3.setVisibility(View.GONE);
                            // sourceType 1 means this user applied to a ship, so the button
                            // cancels the application (bottomAction 2) and the chosen ship's
                            // details are shown.
                            if (sourceType == 1) {
                                order_ship_details_tishi.setText("正在通知船主查看订单，请耐心等待！");
                                order_goods_ll1.setVisibility(View.VISIBLE);
                                bottomAction = 2;
                                order_ship_details_bt.setText("取消申请");
                                importTitlebarMsgText.setText("等待接单");
                                showShipInfo();
                            } else {
                                // For sourceType 2 the list is shown only when ships have applied;
                                // both paths set bottomAction 1, which opens the cancel-order
                                // dialog.
                                if (orderDetails.getApplyShipArray().size() != 0) {//有申请托运船
                                    applyShips = orderDetails.getApplyShipArray();
                                    // The recycler wrapper built in initRecyclers is reused: its
                                    // items are replaced and redrawn rather than creating a new
                                    // adapter.
                                    applyShipAdapter.getItemManager().replaceAllItems(applyShips);
                                    applyShipAdapter.notifyDataSetChanged();
                                    order_ship_details_tishi.setText("已有船主申请托运，请尽快回复！");
                                    importTitlebarMsgText.setText("选择船源");
                                    order_goods_ll3.setVisibility(View.VISIBLE);
                                    bottomAction = 1;
                                    order_ship_details_bt.setText("取消订单");
                                } else {//没有申请托运船
                                    bottomAction = 1;
                                    order_goods_ll3.setVisibility(View.GONE);
                                    importTitlebarMsgText.setText("待接单");
                                    order_ship_details_bt.setText("取消订单");
                                    order_ship_details_tishi.setText("已向船主推荐您的订单，请耐心等待！");
                                }
                            }
                        }
                        break;
                    case 3:
                        // Every in-progress sub-stage starts from step 2 (contract) with ship info
                        // shown. The cases below overwrite the adapter and position when the order
                        // has moved further.
                        shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 2);
                        showShipInfo();
                        position = 2;
                        // orderStatus runs 2 to 11 through contract, deposit, loading, sailing,
                        // unloading and weight confirmation. Example: orderStatus 6 builds
                        // OrderStatusAdapter with 5 and sets position 5, so scrollShipList moves
                        // to index 4, which is "装载中" in list.
                        switch (orderStatus) {
                            case 2:// 待签订合同
                                showRouteViews();
                                order_goods_ll3.setVisibility(View.GONE);
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                importTitlebarMsgText.setText("待签合同");
                                order_ship_details_bt.setCompoundDrawables(drawableTwo, null, null, null);
                                bottomAction = 4;
                                order_ship_details_tishi.setText(sourceType == 1 ? "该订单已被船主同意接单，等待船主签订合同！" : "已同意该船主的申请，等待船主签订合同！");
                                break;
                            case 3://船主已签订合同
                                showRouteViews();
                                shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 2);
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setText("签订合同");
                                // payAction 1 makes the action button open ContractActivity with
                                // type 2 (signing); the main bottom button opens it with type 1
                                // (viewing) through bottomAction 4.
                                payAction = 1;
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_bt.setCompoundDrawables(drawableTwo, null, null, null);
                                importTitlebarMsgText.setText("待签合同");

                                bottomAction = 4;
                                order_ship_details_tishi.setText("船主已签订合同，请您尽快签订！");

                                break;
                            case 4://支付定金
                                // payStatus 0 means no deposit is confirmed yet. Route views stay
                                // shown, the action button asks for the deposit (payAction 2), and
                                // the proof-upload button order_ship_ll4_bt4 appears.
                                if (orderDetails.getPayStatus() == 0) {
                                    showRouteViews();
                                    shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 2);
                                    bottomAction = 4;
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setText("支付定金");
                                    importTitlebarMsgText.setText("待签合同");
                                    payAction = 2;
                                    order_ship_details_tishi.setText("合同签订成功请尽快支付定金，若已支付定金，请耐心等待客服确认！");

                                    order_ship_ll4_bt4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.GONE);
                                    // The false value gives the buttons the wide 20dp margins.
                                    // buildPictureOptions follows because the proof button shown
                                    // here needs pictureOptions before showPickDialog can use it.
                                    updateBottomButtons(false);
                                    buildPictureOptions();
                                } else if (orderDetails.getPayStatus() == 1) {
                                    hideRouteViews();
                                    shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 3);
                                    bottomAction = 4;
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    importTitlebarMsgText.setText("待装货");

                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.GONE);
                                    order_ship_details_tishi.setText("船舶正向始发地驶来！");

                                    order_ship_ll4_bt4.setVisibility(View.GONE);
                                    updateBottomButtons(false);
                                    position = 3;
                                }
                                break;
                            case 5://申请装货
                                hideRouteViews();
                                shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 4);
                                importTitlebarMsgText.setText("申请装货");
                                bottomAction = 4;
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_tishi.setText("船舶已到达始发地港口，申请装货中！");
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setText("同意装货");
                                // payAction 3 makes the action button open confirm dialog type 3,
                                // which calls agreeLoad.
                                payAction = 3;
                                position = 4;
                                break;
                            case 6://装载中
                                hideRouteViews();
                                shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 5);
                                importTitlebarMsgText.setText("装载中");
                                bottomAction = 4;
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_tishi.setText("船舶正在努力装载中，请耐心等待！");
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.GONE);
                                position = 5;
                                break;
                            case 7://申请起航
                                hideRouteViews();
                                shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 6);
                                importTitlebarMsgText.setText("申请起航");
                                bottomAction = 4;
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_tishi.setText("货物已装载完毕，船主申请起航！");
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                // payAction 4 makes the action button open confirm dialog type 4,
                                // which calls agreeSail.
                                payAction = 4;
                                order_ship_ll4_bt.setText("同意起航");
                                position = 6;
                                break;
                            case 8://起航
                                hideRouteViews();
                                // Under orderStatus 8, payStatus 1 means the first sailing payment
                                // is still due: the pay button (payAction 5) and proof upload are
                                // shown with narrow margins. Any other payStatus is treated as in
                                // transit at step 7.
                                if (orderDetails.getPayStatus() == 1) {
                                    shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 6);
                                    bottomAction = 4;
                                    importTitlebarMsgText.setText("待确认");
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    order_ship_details_tishi.setText("已同意船主起航，请支付开航首款，若已支付开航首款，请耐心等待客服确认。");
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                    payAction = 5;
                                    order_ship_ll4_bt.setText("支付开航首款");
                                    order_ship_ll4_bt4.setVisibility(View.VISIBLE);
                                    // true switches all three bottom buttons to narrow margins so
                                    // pay, contact and proof upload fit side by side, and builds
                                    // the picker options.
                                    updateBottomButtons(true);
                                    position = 6;
                                } else {
                                    shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 7);
                                    importTitlebarMsgText.setText("运输中");
                                    bottomAction = 4;
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    order_ship_details_tishi.setText("船舶运输中，请耐心等待！");
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.GONE);
                                    order_ship_ll4_bt4.setVisibility(View.GONE);
                                    updateBottomButtons(false);
                                    position = 7;
                                }
                                break;
                            case 9://申请卸货
                                hideRouteViews();
                                shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 8);
                                importTitlebarMsgText.setText("申请卸货");
                                bottomAction = 4;
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_tishi.setText("船舶已到达目的地港口，船主申请卸货！");
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setText("同意卸货");
                                // payAction 6 maps to confirm dialog type 5, not 6; type 5 calls
                                // agreeUnload.
                                payAction = 6;
                                position = 8;
                                break;
                            case 10:
                                hideRouteViews();
                                // Under orderStatus 10, payStatus 2 asks for the balance payment
                                // (payAction 7) with proof upload. payStatus 3 means unloading is
                                // under way and offers confirmation (payAction 8). Any other
                                // payStatus only switches to the map link.
                                if (orderDetails.getPayStatus() == 2) {
                                    shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 8);
                                    importTitlebarMsgText.setText("待确认");
                                    bottomAction = 4;
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    order_ship_details_tishi.setText("已同意船主卸货，请支付尾款，若已支付尾款，请耐心等待客服确认。");
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt.setText("支付尾款");
                                    payAction = 7;
                                    order_ship_ll4_bt4.setVisibility(View.VISIBLE);
                                    updateBottomButtons(true);
                                    position = 8;
                                } else if (orderDetails.getPayStatus() == 3) {
                                    //  船舶卸货中
                                    shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 9);
                                    importTitlebarMsgText.setText("卸货中");
                                    bottomAction = 4;
                                    order_ship_details_bt.setVisibility(View.VISIBLE);
                                    order_ship_details_bt.setText("查看合同");
                                    order_ship_details_tishi.setText("已通知船主进行卸货，请耐心等待！");
                                    order_ship_ll4.setVisibility(View.VISIBLE);
                                    // payAction 8 opens dialog type 6, the weight-entry dialog
                                    // whose confirm button calls inputRealWeight.
                                    payAction = 8;
                                    order_ship_ll4_bt.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                    order_ship_ll4_bt4.setVisibility(View.GONE);
                                    updateBottomButtons(false);
                                    order_ship_ll4_bt.setText("确认卸货完成");
                                    position = 9;
                                }
                                break;
                            case 11://卸货完成
                                hideRouteViews();
                                shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 10);
                                importTitlebarMsgText.setText("卸货完成");
                                order_goods_rl1.setVisibility(View.VISIBLE);
                                // Concatenation with an empty string turns the real weight into
                                // text whatever its type.
                                order_details_weight_tv.setText("" + orderDetails.getRealWeight());
                                bottomAction = 4;
                                order_ship_details_bt.setVisibility(View.VISIBLE);
                                order_ship_details_bt.setText("查看合同");
                                order_ship_details_tishi.setText("已向船主发送实际运输重量信息，等待船主确认！");
                                order_ship_ll4.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                                order_ship_ll4_bt.setVisibility(View.GONE);
                                position = 10;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 4://已完成
                        showShipInfo();
                        hideRouteViews();
                        shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, 11);
                        order_goods_rl1.setVisibility(View.VISIBLE);
                        order_details_weight_tv.setText("" + orderDetails.getRealWeight());
                        importTitlebarMsgText.setText("已完成");
                        order_ship_details_tishi.setText("订单已完成，运费差价已返还至我的钱包！");
                        order_ship_details_bt.setVisibility(View.VISIBLE);
                        order_ship_details_bt.setText("查看合同");
                        bottomAction = 4;
                        // A score of 0 means the order is not yet rated. The contact area is
                        // relabelled "评价" with payAction 20, and the rating popup opens
                        // automatically on every load while this holds.
                        if (orderDetails.getScore() == 0) {
                            order_ship_ll4.setVisibility(View.VISIBLE);
                            order_ship_ll4_bt2.setVisibility(View.VISIBLE);
                            order_ship_ll4_bt.setVisibility(View.GONE);
                            // payAction 20 is read by the order_ship_ll4_bt2 branch of onClick,
                            // not by the action button, which is hidden here.
                            payAction = 20;
                            order_ship_ll4_bt3.setText("评价");
                            order_ship_ll4_bt3.setCompoundDrawables(null, null, null, null);
                            ratingPopup = new RatingPopupWindow(OrderGoodsDetailsActivity.this, orderDetails.getSourceGoodsId(), 2);
                            ratingPopup.showAtLocation(order_goods_ll6, Gravity.BOTTOM, 7, 7);
                            ratingPopup.setBackgroundDimmed(true);
                            ratingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    ratingPopup.setBackgroundDimmed(false);
                                }
                            });
                        } else {
                            // A rated order hides the action row and shows the score in a disabled
                            // rating bar, plus the comment text when one exists.
                            order_ship_ll4.setVisibility(View.GONE);
                            order_goods_ll6.setVisibility(View.VISIBLE);
                            niceRatingBar.setRatingStatus(RatingStatus.Disable);
                            niceRatingBar.setRating(orderDetails.getScore());
                            // Maps the scores 1 to 5 onto the five Chinese ratings; any other
                            // score gives an empty label.
                            String content =
                                    orderDetails.getScore() == 1 ? "非常差" :
                                            orderDetails.getScore() == 2 ? "差" :
                                                    orderDetails.getScore() == 3 ? "一般" :
                                                            orderDetails.getScore() == 4 ? "满意" :
                                                                    orderDetails.getScore() == 5 ? "非常满意" : "";
                            order_goods_ll6_tv.setText(content);
                            if (!StringUtils.isEmpty(orderDetails.getContent())) {
                                order_ship_ll6_line2.setVisibility(View.VISIBLE);
                                order_details_content.setVisibility(View.VISIBLE);
                                order_details_content.setText(orderDetails.getContent());
                            }
                        }
                        position = 11;
                        break;
                    default:
                        break;
                }
                // A new recycler wrapper is built around whichever OrderStatusAdapter the branches
                // left in shipAdapter, and the same step names are loaded into it.
                statusAdapter = new BaseRecyclerAdapter<>(shipAdapter);
                order_ship_details_rv.setAdapter(statusAdapter);
                statusAdapter.getItemManager().replaceAllItems(list);
                statusAdapter.notifyDataSetChanged();
                // Runs last so the strip scrolls only after it has its new adapter.
                scrollShipList(position);
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    public void dialPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 显示线路信息
     */
    public void showRouteViews() {
        // Used for the early stages (invalid, pending, contract, unpaid deposit). The map link is
        // hidden, the route row and port icons are shown, and the address texts get an 80-pixel
        // right margin to leave room for the icons.
        order_details_see_map.setVisibility(View.GONE);
        order_goods_ll2_ll1.setVisibility(View.VISIBLE);
        order_goods_details_start_iv.setVisibility(View.VISIBLE);
        order_goods_details_end_iv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams olparams = (RelativeLayout.LayoutParams) order_goods_details_start_tv.getLayoutParams();
        olparams.setMargins(0, 0, 80, 0);
        order_goods_details_start_tv.setLayoutParams(olparams);
        olparams = (RelativeLayout.LayoutParams) order_goods_details_end_tv.getLayoutParams();
        olparams.setMargins(0, 0, 80, 0);
        order_goods_details_end_tv.setLayoutParams(olparams);
    }

    /**
     * 隐藏线路信息
     */
    public void hideRouteViews() {
        // Used from the paid-deposit stage onward. It is the exact inverse of showRouteViews: the
        // map link shows, the route row and icons hide, and the right margin shrinks to 9 pixels.
        // Both margins are raw pixels, not dp.
        order_details_see_map.setVisibility(View.VISIBLE);
        order_goods_ll2_ll1.setVisibility(View.GONE);
        order_goods_details_start_iv.setVisibility(View.GONE);
        order_goods_details_end_iv.setVisibility(View.GONE);
        RelativeLayout.LayoutParams olparams = (RelativeLayout.LayoutParams) order_goods_details_start_tv.getLayoutParams();
        olparams.setMargins(0, 0, 9, 0);
        order_goods_details_start_tv.setLayoutParams(olparams);
        olparams = (RelativeLayout.LayoutParams) order_goods_details_end_tv.getLayoutParams();
        olparams.setMargins(0, 0, 9, 0);
        order_goods_details_end_tv.setLayoutParams(olparams);
    }

    public void initStatusNames() {
        list.add("待接单");
        list.add("合同签订");
        list.add("待装货");
        list.add("申请装货");
        list.add("装载中");
        list.add("申请起航");
        list.add("运输中");
        list.add("申请卸货");
        list.add("卸货中");
        list.add("卸货完成");
        list.add("已完成");

        // The local screenWidth here hides the field of the same name. Only screenHeight is used,
        // captured by the keyboard listener below.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Moves the rating popup above the on-screen keyboard so its text field stays visible
        // while the user types a comment.
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {

            @Override
            public void onKeyboardHidden(int height) {
                if (ratingPopup != null) {
                    // From Android N the popup moves by the keyboard height relative to its
                    // current spot. Earlier versions get an absolute top computed from the screen
                    // height minus 306dp. The -1 width argument keeps the popup's current width.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ratingPopup.update(0, -height, -1, -2);
                    } else {
                        int topPosition = screenHeight - ScreenUtils.dp2px(OrderGoodsDetailsActivity.this, 306);
                        ratingPopup.update(0, topPosition, -1, -2);
                    }

                }
            }

            @Override
            public void onKeyboardShown(int height) {
                if (ratingPopup != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ratingPopup.update(0, height, -1, -2);
                    } else {
                        // Example: screenHeight 1920, keyboard 800 and 306dp at density 3 (918 px)
                        // give a top of 1920 - 800 - 918 = 202.
                        int topPosition = screenHeight - height - ScreenUtils.dp2px(OrderGoodsDetailsActivity.this, 306);
                        ratingPopup.update(0, topPosition, -1, -2);
                    }

                }
            }
        });
    }

    public void initRecyclers() {
        // A "JgOrderId" extra, when present and non-empty, takes priority over "orderId".
        sourceGoodsId = StringUtils.isEmpty(getIntent().getStringExtra("JgOrderId")) ? getIntent().getStringExtra("orderId") : getIntent().getStringExtra("JgOrderId");
        // Horizontal manager for the progress strip; scrollShipList later replaces it with a fresh
        // one on each load.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean k() {
                return true;
            }
        };
        order_ship_details_rv.setLayoutManager(manager);
        // Width comes from the default display's metrics and is stored in the field for the
        // adapters and for centring in scrollShipList.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Initial adapter built with the default orderStatus 1, so the strip has content before
        // the server replies.
        shipAdapter = new OrderStatusAdapter(OrderGoodsDetailsActivity.this, list, screenWidth, orderStatus);
        statusAdapter = new BaseRecyclerAdapter<>(shipAdapter);
        order_ship_details_rv.setAdapter(statusAdapter);
        statusAdapter.getItemManager().replaceAllItems(list);

        // The applicant adapter gets the ids held at this moment; applyShipAdapter is the wrapper
        // later reused by loadOrderInfo.
        applyAdapter = new ApplyShipAdapter(this, applyShips, sourceGoodsId, sourceOrderId);
        applyShipAdapter = new BaseRecyclerAdapter<>(applyAdapter);
        order_ship_details_rv2.setAdapter(applyShipAdapter);
        order_ship_details_rv2.setLayoutManager(applyLayoutManager);
        applyShipAdapter.getItemManager().replaceAllItems(applyShips);
    }

    public void updateBottomButtons(boolean paying) {
        LinearLayout.LayoutParams params;
        // Narrow margins (7 and 8 raw pixels) for payment states that show three buttons;
        // otherwise 20dp on each side.
        if (paying) {
            ScreenUtils.dp2px(this, 7.5F);
            ScreenUtils.dp2px(this, 7.5F);
            buildPictureOptions();
            params = (LinearLayout.LayoutParams) order_ship_ll4_bt.getLayoutParams();
            params.setMargins(7, 0, 8, 0);
        } else {
            params = (LinearLayout.LayoutParams) order_ship_ll4_bt.getLayoutParams();
            params.setMargins(ScreenUtils.dp2px(this, 20.0F), 0, ScreenUtils.dp2px(this, 20.0F), 0);
        }
        // One LayoutParams object, taken from order_ship_ll4_bt, is set on all three buttons. They
        // therefore share a single instance, and a later change to it affects every one of them.
        order_ship_ll4_bt.setLayoutParams(params);
        order_ship_ll4_bt2.setLayoutParams(params);
        order_ship_ll4_bt4.setLayoutParams(params);
        // Needs orderDetails, so this may only be called from the load callback.
        rad_tv.setVisibility(orderDetails.getReadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Item 0 opens the camera and item 1 the gallery. Both use pictureOptions and send the result
     * to pictureCallback.
     */
    private void showPickDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PictureConfig picture = PictureConfig.getInstance();
                                if (i == 0) {
                                    picture.init(pictureOptions);
                                    picture.startOpenCamera(OrderGoodsDetailsActivity.this, pictureCallback);
                                } else {
                                    picture.init(pictureOptions);
                                    picture.openPhoto(OrderGoodsDetailsActivity.this, pictureCallback);
                                }
                            }
                        }).show();
    }

    /**
     * Builds a new options object on each call, replacing the previous one. Compression is on,
     * cropping and GIFs are off, and the gallery grid has three columns.
     */
    private void buildPictureOptions() {
        //自定义配制
        FunctionOptions.Builder options = new FunctionOptions.Builder();
        options.setType(1);
        options.setCompress(true);
        options.setEnablePixelCompress(true);
        options.setEnableQualityCompress(true);
        options.setMinSelectNum(0);
        options.setSelectMode(2);
        options.setShowCamera(true);
        options.setEnablePreview(true);
        options.setEnableCrop(false);
        options.setCircularCut(true);
        options.setPreviewVideo(false);
        options.setCheckedBoxDrawable(0);
        options.setRecordVideoDefinition(1);
        options.setCustomQQ_theme(0);
        options.setGif(false);
        options.setMaxB(819200);
        options.setPreviewColor(ContextCompat.getColor(OrderGoodsDetailsActivity.this, R.color.picker_black));
        options.setCompleteColor(ContextCompat.getColor(OrderGoodsDetailsActivity.this, R.color.picker_black));
        options.setPreviewBottomBgColor(0);
        options.setPreviewTopBgColor(ContextCompat.getColor(OrderGoodsDetailsActivity.this, R.color.picker_white));
        options.setBottomBgColor(0);
        options.setGrade(1);
        options.setCheckNumMode(true);
        options.setCompressQuality(100);
        options.setImageSpanCount(3);
        options.setCompressFlag(1);
        options.setThemeStyle(ContextCompat.getColor(OrderGoodsDetailsActivity.this, R.color.picker_white));
        // The created options are stored for showPickDialog, which passes them to
        // PictureConfig.init before each pick.
        pictureOptions = options.create();
    }

    /**
     * Only the single-item result starts an upload, using the compressed file path. The list
     * overload is left empty, so list results are dropped.
     */
    private PictureConfig.OnSelectResultCallback pictureCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            if (localMedia != null) {
                localMedia.isCompressed();
                uploadImage(localMedia.getCompressPath());
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> s) {

        }
    };

    /**
     * Set by loadOrderInfo and read when order_ship_details_bt is tapped; the default 1 applies
     * until the first load sets another value.
     */
    private int bottomAction = 1;// 1 取消订单 2 取消申请 3 重新发布 4 查看合同
    /**
     * Read by the order_ship_ll4_bt and order_ship_ll4_bt2 branches of onClick; several values map
     * to different confirm-dialog numbers there.
     */
    private int payAction = 1;// 1 签订合同 2 支付定金 3 同意装货 4 同意起航 5 支付开航首款 6 同意卸货 7 支付尾款 8 确认卸货完成 20 评价

    @OnClick({R.id.import_titlebar_back, R.id.jiantou, R.id.order_details_see_map, R.id.order_details_trajectory,
            R.id.order_details_real_time_trajectory, R.id.order_ship_details_bt, R.id.order_ship_ll4_bt,
            R.id.order_ship_ll4_bt2, R.id.order_ship_ll4_bt4, R.id.title_right_ll})
    public void onClick(View view) {
        // Taps that follow too quickly on the same view id are ignored, so one burst of taps
        // cannot start two requests or stack two popups.
        if (ThrottleGuard.isFastClick(view.getId())) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.import_titlebar_back:
                finish();
                break;
            case R.id.jiantou:
                // Flips between showing and hiding the applicant list and swaps the arrow icon to
                // match.
                if (listCollapsed) {
                    listCollapsed = false;
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.drawable.shangjain));
                    order_ship_details_rv2.setVisibility(View.VISIBLE);
                } else {
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.drawable.xiajian));
                    order_ship_details_rv2.setVisibility(View.GONE);
                    listCollapsed = true;
                }
                break;
            case R.id.order_details_see_map:
                // The map screen gets the ship's position and both statuses as well as the route
                // ends; the two trajectory entries below send only the route and a type of 2 or 1.
                intent = new Intent(OrderGoodsDetailsActivity.this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("shipLon", orderDetails.getShipLon());
                intent.putExtra("shipLat", orderDetails.getShipLat());
                intent.putExtra("orderId", orderDetails.getSourceGoodsId());
                intent.putExtra("orderStatus", orderDetails.getOrderStatus());
                intent.putExtra("payStatus", orderDetails.getPayStatus());
                intent.putExtra("orderType", 2);
                startActivity(intent);
                break;
            case R.id.order_details_trajectory:
                intent = new Intent(OrderGoodsDetailsActivity.this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderId", orderDetails.getSourceGoodsId());
                intent.putExtra("orderType", 2);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.order_details_real_time_trajectory:
                intent = new Intent(OrderGoodsDetailsActivity.this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderId", orderDetails.getSourceGoodsId());
                intent.putExtra("orderType", 2);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.order_ship_details_bt:
                // bottomAction 3 copies the invalid order's fields into GoodsReleaseActivity so it
                // can be published again. bottomAction 4 opens the contract with type 1. Values 1
                // and 2 open the matching cancel dialog.
                if (bottomAction == 3) {
                    // 重新发布
                    intent = new Intent(this, GoodsReleaseActivity.class);
                    intent.putExtra("liaison", orderDetails.getGoodsLiaison());
                    intent.putExtra("liaisonMobile", orderDetails.getGoodsLiaison_mobile());
                    intent.putExtra("consignee", orderDetails.getConsignee());
                    intent.putExtra("consigneeMobile", orderDetails.getConsignee_mobile());

                    intent.putExtra("goodsType", orderDetails.getGoodsType());
                    intent.putExtra("goodsWeight", orderDetails.getWeight());
                    intent.putExtra("unitPrice", orderDetails.getUnitPrice());

                    intent.putExtra("startPortId", orderDetails.getStartPortId());
                    intent.putExtra("endPortId", orderDetails.getEndPortId());
                    intent.putExtra("startPortName", orderDetails.getStartAddress());
                    intent.putExtra("endPortName", orderDetails.getEndAddress());

                    intent.putExtra("loadStartDate", orderDetails.getLoadStartTime());
                    intent.putExtra("loadEndDate", orderDetails.getLoadEndTime());
                    intent.putExtra("unLoadDate", orderDetails.getUnloadTime());
                    intent.putExtra("description", orderDetails.getGoodsDescription());
                    startActivity(intent);
                } else if (bottomAction == 4) {
                    intent = new Intent(OrderGoodsDetailsActivity.this, ContractActivity.class);
                    intent.putExtra("contract", orderDetails.getContract());
                    intent.putExtra("goodsId", orderDetails.getSourceGoodsId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    showActionDialog(this, bottomAction);
                }
                break;
            case R.id.order_ship_ll4_bt:
                // payAction numbers and dialog numbers differ: payAction 3 → dialog 3, 4 → 4, 6 →
                // 5, 8 → 6. Payment values 2, 5 and 7 open PayPopupWindow instead.
                switch (payAction) {
                    case 1:
                        intent = new Intent(OrderGoodsDetailsActivity.this, ContractActivity.class);
                        intent.putExtra("contract", orderDetails.getContract());
                        intent.putExtra("goodsId", orderDetails.getSourceGoodsId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                    case 2:
                        //支付定金
                        String price = orderDetails.getDepositFee();
                        String accounts = orderDetails.getAccountName();
                        String bank = orderDetails.getBankName();
                        String number = orderDetails.getBankNumber();
                        String sourceGoodsNumber = orderDetails.getOrderNumber();
                        // The popup receives payAction, the fee for this stage, the receiving bank
                        // details and the order number; the dismiss listener clears the background
                        // dimming.
                        PayPopupWindow popupWindow = new PayPopupWindow(OrderGoodsDetailsActivity.this, payAction, price, accounts, bank, number, sourceGoodsNumber);
                        popupWindow.showAtLocation(order_ship_ll4_bt, Gravity.CENTER, 7, 7);
                        popupWindow.setBackgroundDimmed(true);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                popupWindow.setBackgroundDimmed(false);
                            }
                        });
                        break;
                    case 3:
                        //同意装货
                        showActionDialog(OrderGoodsDetailsActivity.this, 3);
                        break;
                    case 4:
                        //同意起航
                        showActionDialog(OrderGoodsDetailsActivity.this, 4);
                        break;
                    case 5:
                        //支付开航首款
                        String start = orderDetails.getSailFee();
                        String startAccounts = orderDetails.getAccountName();
                        String startBank = orderDetails.getBankName();
                        String startNumber = orderDetails.getBankNumber();
                        String startSourceGoodsNumber = orderDetails.getOrderNumber();
                        PayPopupWindow payPopupWindow = new PayPopupWindow(OrderGoodsDetailsActivity.this, payAction, start, startAccounts, startBank, startNumber, startSourceGoodsNumber);
                        payPopupWindow.showAtLocation(order_ship_ll4_bt, Gravity.CENTER, 7, 7);
                        payPopupWindow.setBackgroundDimmed(true);
                        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                payPopupWindow.setBackgroundDimmed(false);
                            }
                        });
                        break;
                    case 6:
                        //同意卸货
                        showActionDialog(OrderGoodsDetailsActivity.this, 5);
                        break;
                    case 7:
                        //支付尾款
                        String end = orderDetails.getBalanceFee();
                        String endAccounts = orderDetails.getAccountName();
                        String endBank = orderDetails.getBankName();
                        String endNumber = orderDetails.getBankNumber();
                        String endSourceGoodsNumber = orderDetails.getOrderNumber();
                        PayPopupWindow endPopupWindow = new PayPopupWindow(OrderGoodsDetailsActivity.this, payAction, end, endAccounts, endBank, endNumber, endSourceGoodsNumber);
                        endPopupWindow.showAtLocation(order_ship_ll4_bt, Gravity.CENTER, 7, 7);
                        endPopupWindow.setBackgroundDimmed(true);
                        endPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                endPopupWindow.setBackgroundDimmed(false);
                            }
                        });
                        break;
                    case 8:
                        //确认卸货完成，输入实际重量
                        showActionDialog(OrderGoodsDetailsActivity.this, 6);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.order_ship_ll4_bt2:
                // With payAction 20 this button rates the order. In every other state it opens the
                // contact popup with the ship's phone, chat id, user name and read count.
                if (payAction == 20) {
                    ratingPopup = new RatingPopupWindow(OrderGoodsDetailsActivity.this, orderDetails.getSourceGoodsId(), 2);
                    ratingPopup.showAtLocation(order_goods_ll6, Gravity.BOTTOM, 7, 7);
                    ratingPopup.setBackgroundDimmed(true);
                    ratingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ratingPopup.setBackgroundDimmed(false);
                        }
                    });
                    // This break leaves the switch, so the contact popup below is skipped when
                    // rating.
                    break;
                }
                ContactPopupWindow contactPopupWindow;
                contactPopupWindow = new ContactPopupWindow(OrderGoodsDetailsActivity.this,
                        orderDetails.getShipLiaisonMobile(), orderDetails.getChatId(),
                        orderDetails.getUsername(), orderDetails.getReadCount(), orderDetails.getSourceGoodsStatus());
                contactPopupWindow.showAtLocation(order_ship_ll4_bt, Gravity.CENTER, 7, 7);
                contactPopupWindow.setBackgroundDimmed(true);
                contactPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        contactPopupWindow.setBackgroundDimmed(false);
                    }
                });
                break;
            case R.id.order_ship_ll4_bt4:
                // A proof already recorded on the order, from the server or from a successful
                // uploadPayProve, blocks another pick and shows a waiting toast instead.
                if (StringUtils.isEmpty(orderDetails.getProve())) {
                    showPickDialog();
                } else {
                    showToast("您已上传凭证，请耐心等待客服确认！");
                }
                break;
            case R.id.title_right_ll:
                dialPhone("000-0000-0000", this);
                break;
            default:
                break;
        }
    }

    /**
     * First half of the proof upload: the image goes to /upload/uploadImg, and on success the
     * returned URL is passed to uploadPayProve. The progress dialog stays open across both
     * requests.
     */
    private void uploadImage(String path) {
        progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在上传");
        progressDialog.show();

        Map<String, String> params = new ArrayMap<>();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(path), params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Upload errors close the dialog here. After success, uploadPayProve is
                // responsible for closing it.
                progressDialog.dismiss();

            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> receive, Call call, Response response) {
                uploadPayProve(receive.data.getImgUrl());
            }
        });
    }

    /**
     * Second half of the proof upload: links the uploaded image URL to the order.
     */
    private void uploadPayProve(String prove) {
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceGoodsId", orderDetails.getSourceGoodsId());
        params.put("prove", prove);
        ApiClient.postWithParams(this, "/order/uploadPayProve", params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> receive, Call call, Response response) {
                // Storing the proof locally makes the upload button show the waiting toast from
                // now on without waiting for a reload.
                orderDetails.setProve(prove);
                showToast("上传成功");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 输入实际装卸货物
     */
    private void inputRealWeight(String weight) {
        // Sends the weight text from the type-6 dialog, trimmed, as entered; the dialog's text
        // watcher limits it to two decimal places.
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceGoodsId", sourceGoodsId);
        params.put("weight", weight);
        ApiClient.postWithParams(this, "/order/inputRealWeight", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> receive, Call call, Response response) {
                // Only response code 1 triggers the refresh event. Any other code or an error
                // leaves the screen unchanged apart from the base callback's handling.
                if (receive.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * 确认同意装货
     */
    private void agreeLoad() {
        // Called from confirm dialog type 3, which the action button opens when payAction is 3.
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceGoodsId", sourceGoodsId);
        ApiClient.postWithParams(this, "/order/agreeLoad", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> receive, Call call, Response response) {
                if (receive.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * 确认同意起航
     */
    private void agreeSail() {
        // Called from confirm dialog type 4, which the action button opens when payAction is 4.
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceGoodsId", sourceGoodsId);
        ApiClient.postWithParams(this, "/order/agreeSail", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> receive, Call call, Response response) {
                if (receive.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }


    /**
     * 同意卸货
     */
    private void agreeUnload() {
        // Called from confirm dialog type 5, which the action button opens when payAction is 6.
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceGoodsId", sourceGoodsId);
        ApiClient.postWithParams(this, "/order/agreeUnload", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> receive, Call call, Response response) {
                if (receive.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /***
     * 取消订单
     */
    private void cancelGoods() {
        // Used by both dialog 1 (cancel order) and dialog 2 (cancel application); the same
        // endpoint and id serve both.
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceGoodsId", sourceGoodsId);
        ApiClient.postWithParams(this, "/sourceGoods/cancelGoodsSource", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> receive, Call call, Response response) {
                if (receive.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * Types 1 to 5 use the yes/no layout and type 6 the weight layout. Only these six are handled.
     * The right button runs the matching request and closes the dialog at once, without waiting
     * for the reply.
     */
    public androidx.appcompat.app.AlertDialog showActionDialog(Context context, final int actionType) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.android_AppTheme).create();
        dialog.setCanceledOnTouchOutside(true);
        View contentView = null;
        if (actionType == 6) {
            contentView = LayoutInflater.from(context).inflate(R.layout.alertfragment_dialogweight, null);
            weightEdit = (EditText) contentView.findViewById(R.id.weight_edt);
            dialogLeftButton = (Button) contentView.findViewById(R.id.dialog_left_button);
            dialogRightButton = (Button) contentView.findViewById(R.id.dialog_right_button);
            weightEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Keeps at most two digits after the point. Example: "12.345" has its point at
                    // index 2, and 6 - 1 - 2 = 3 > 2, so the text becomes "12.34".
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            // setText inside onTextChanged calls this watcher again. The corrected
                            // text passes every check, so the second pass changes nothing and the
                            // repetition ends.
                            weightEdit.setText(s);
                            weightEdit.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor after the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        weightEdit.setText(s);
                        weightEdit.setSelection(2);
                    }
                    // A leading zero that is not followed by a point is cut back to the zero
                    // alone. Example: "07" becomes "0".
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            weightEdit.setText(s.subSequence(0, 1));
                            weightEdit.setSelection(1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String fristChar = weightEdit.getText().toString().trim();
                    if (!StringUtils.isEmpty(fristChar)) {
                        if (fristChar.toString().trim().substring(0).equals("0") && fristChar.toString().trim().substring(1).equals(".")) {
                            weightEdit.setText("0.00");
                        }
                    }
                }
            });
        } else if (actionType == 1 || actionType == 2 || actionType == 3 || actionType == 4 || actionType == 5) {
            contentView = LayoutInflater.from(context).inflate(R.layout.alertfragment_dialog, null);
            dialogTitle = (TextView) contentView.findViewById(R.id.dialog_title);
            dialogContent = (TextView) contentView.findViewById(R.id.dialog_content);
            dialogLeftButton = (Button) contentView.findViewById(R.id.dialog_left_button);
            dialogRightButton = (Button) contentView.findViewById(R.id.dialog_right_button);
        }
        // A type outside 1 to 6 leaves contentView null.
        dialog.setView(contentView);
        dialog.show();
        // Texts are set after show(); the views were found in contentView, so the changes appear
        // in the open dialog.
        switch (actionType) {
            case 1:
                dialogTitle.setText("您确定要取消订单吗？");
                dialogContent.setText("取消后所有申请将会全部拒绝");
                dialogContent.setVisibility(View.VISIBLE);

                dialogLeftButton.setText("不取消了");
                dialogRightButton.setText("仍要取消");
                break;
            case 2:
                dialogTitle.setText("确定取消申请吗？");
                dialogContent.setText("稍等一会儿船主可能接单哦！");
                dialogContent.setVisibility(View.VISIBLE);

                dialogLeftButton.setText("不取消了");
                dialogRightButton.setText("仍要取消");
                break;
            case 3:
                dialogTitle.setText("同意装货吗？");
                dialogContent.setText("请确保船舶已抵达始发地港口附近！");
                dialogContent.setVisibility(View.VISIBLE);

                dialogLeftButton.setText("取消");
                dialogRightButton.setText("确定");
                break;
            case 4:
                dialogTitle.setText("同意起航吗？");
                dialogContent.setText("请确保船舶已装货完毕！");
                dialogContent.setVisibility(View.VISIBLE);

                dialogLeftButton.setText("取消");
                dialogRightButton.setText("确定");
                break;
            case 5:
                dialogTitle.setText("确定要同意卸货吗？");
                dialogContent.setText("请确保已抵达货物目的地港口！");
                dialogContent.setVisibility(View.VISIBLE);

                dialogLeftButton.setText("取消");
                dialogRightButton.setText("确定");
                break;
            case 6:
                // Pre-fills the planned weight so the user only edits it when the real weight
                // differs.
                weightEdit.setText("" + orderDetails.getWeight());

                dialogLeftButton.setText("取消");
                dialogRightButton.setText("确定");
                break;
            default:
                break;
        }

        dialogLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (actionType) {
                    case 1:
                    case 2:
                        cancelGoods();
                        break;
                    case 3:
                        agreeLoad();
                        break;
                    case 4:
                        agreeSail();
                        break;
                    case 5:
                        agreeUnload();
                        break;
                    case 6:
                        // The weight is read when the button is tapped, so it holds whatever the
                        // watcher has already corrected.
                        inputRealWeight(weightEdit.getText().toString().trim());
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });

        // The window is centred and made full width only after show(), once the dialog has a
        // window to resize.
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    /**
     * Multiplies exactly in BigDecimal and only then converts to double for formatting. Example:
     * "120.5" and "30" give 3615.0 before NumberUtils formats it. A non-numeric string makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public static String multiplyPrice(String unitPrice, String weight) {

        BigDecimal bigDecimal = new BigDecimal(unitPrice);
        BigDecimal bigDecimal1 = new BigDecimal(weight);
        return NumberUtils.formatNumber(bigDecimal.multiply(bigDecimal1).doubleValue());
    }

    public void showGoodsInfo() {
        ship_order_goods_city.setText(orderDetails.getStartCity() + "-" + orderDetails.getEndCity());

        order_ship_ll1_rl1_tv2.setText(orderDetails.getLoadStartTime());
        order_ship_ll1_rl1_tv4.setText(orderDetails.getLoadEndTime());
        order_ship_ll1_rl1_tv6.setText(orderDetails.getWeight() + "吨");

        order_goods_details_start_tv.setText(orderDetails.getStartAddress());
        order_goods_details_end_tv.setText(orderDetails.getEndAddress());

        order_goods_details_type_tv.setText(orderDetails.getGoodsType());
        // Only the exact string "0" counts as a negotiable price and shows "待议"; any other value,
        // "0.00" included, is multiplied by the weight.
        if (!orderDetails.getUnitPrice().equals("0")) {
            order_goods_details_unitPrice_tv.setText(orderDetails.getUnitPrice() + "元/吨");
            order_goods_details_price_tv.setText(multiplyPrice(orderDetails.getUnitPrice(), orderDetails.getWeight()) + "元");
        } else {
            order_goods_details_unitPrice_tv.setText("待议");
            order_goods_details_price_tv.setText("待议");
        }
        order_goods_details_time_tv.setText(orderDetails.getUnloadTime());
        order_goods_details_liaison_tv.setText(orderDetails.getGoodsLiaison());
        order_goods_details_liaison_mobile_tv.setText(orderDetails.getGoodsLiaison_mobile());
        order_goods_details_consignee_tv.setText(orderDetails.getConsignee());
        order_goods_details_consignee_mobile_tv.setText(orderDetails.getConsignee_mobile());
        order_goods_details_Description_tv.setText(orderDetails.getGoodsDescription());
        order_no_tv.setText(orderDetails.getOrderNumber());
    }

    /**
     * Shows the ship panel and fills it; called from the pending sourceType 1 branch, every
     * in-progress stage and completed orders.
     */
    public void showShipInfo() {
        order_goods_ll2.setVisibility(View.VISIBLE);
        order_goods_details_ship_name_tv.setText("船舶名称：" + orderDetails.getShipName());

        order_goods_ll2_rl1_tv2.setText(orderDetails.getStartTime());
        order_goods_ll2_rl1_tv4.setText(orderDetails.getEndTime());
        order_goods_ll2_rl1_tv6.setText(orderDetails.getShipLoad() + "吨");

        order_goods_details_ship_start_city_tv.setText(orderDetails.getStartPlace());
        order_goods_details_ship_end_city_tv.setText(orderDetails.getEndPlace());
        order_goods_details_ship_mmsi_tv.setText(orderDetails.getMMSI());
        order_goods_details_goods_hatch_tv.setText(orderDetails.getHatchLength() + "*" + orderDetails.getHatchWidth() + "米");
        order_goods_details_ship_full_draft_tv.setText(orderDetails.getFullDraft() + "米");
        order_goods_details_ship_owner_name_tv.setText(orderDetails.getOwnerName());
        order_goods_details_ship_operator_name_tv.setText(orderDetails.getOperatorName());
        // Builds the ship's feature line from status flags. Zero flags add nothing except the
        // cockpit flag, which picks between rear and front wheelhouse. Example: all flags 0 gives
        // "后驾驶 ", with a trailing space.
        StringBuffer sb = new StringBuffer();
        sb.append(orderDetails.getBattenStatus() == 0 ? "" : "有封舱 ");
        sb.append(orderDetails.getCockpitStatus() == 0 ? "后驾驶 " : "前驾驶 ");
        sb.append(orderDetails.getPartitionStatus() == 0 ? "" : "有隔舱 ");
        sb.append(orderDetails.getUnloadStatus() == 0 ? "" : "可自卸 ");
        sb.append(orderDetails.getCrossbeamStatus() == 0 ? "" : "有横梁 ");
        order_goods_details_ship_attribute_tv.setText(sb.toString());

        order_goods_details_ship_Description_tv.setText(orderDetails.getShipDescription());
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
    public void refreshOrder(EventMessage event) {
        if ("refreshOrder".equals(event.getMessage())) {
            loadOrderInfo(sourceGoodsId);
        }
        // This message carries a new order id in its tag, which replaces sourceGoodsId before the
        // reload so later actions use the new id.
        if ("refreshOrderId".equals(event.getMessage())) {
            sourceGoodsId = event.getTag();
            loadOrderInfo(sourceGoodsId);

        }
        if (event.getTag().equals("newsMessage")) {
            loadOrderInfo(sourceGoodsId);
        }
    }

    public void scrollShipList(int p) {
        // Turns the 1-based step into a list index. Example: position 1 scrolls to index 0, "待接单".
        int move = p - 1;
        RelativeLayout.LayoutParams Olparams = (RelativeLayout.LayoutParams) order_ship_details_rv.getLayoutParams();
        // Clears any margins on the strip before it is laid out again.
        Olparams.setMargins(0, 0, 0, 0);
        order_ship_details_rv.setLayoutParams(Olparams);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean k() {
                return true;
            }
        };
        order_ship_details_rv.scrollToPosition(move);
        // The offset puts the step about half a screen from the start edge. Example: screenWidth
        // 1080 gives an offset of 540 - 40 = 500 px. The new manager keeps this pending position
        // and applies it when the recycler lays out with it.
        manager.scrollToPositionWithOffset(move, screenWidth / 2 - 40);
        order_ship_details_rv.setLayoutManager(manager);
    }
}
