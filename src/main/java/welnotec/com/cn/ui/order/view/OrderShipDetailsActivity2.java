/*
 * Shows one freight order with its cargo, ship and contact details, and moves it through its steps
 * from this side of the deal. An id taken from the launching intent is posted to
 * /order/findOrderInfo. The success callback picks the sections, prompt texts, highlighted
 * progress step and buttons to show from three server values: the source-ship status, the order
 * status and the pay status. Buttons and the status bar open the contract, map, contact and rating
 * screens, or a confirmation dialog whose confirm button posts one of the apply, confirm or cancel
 * requests. Each of those requests that returns code 1 posts a refreshOrder event, which this
 * activity receives through EventBus and answers by loading the whole order again, so the screen
 * is rebuilt from the server reply rather than patched in place.
 */
package welnotec.com.cn.ui.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import welnotec.com.cn.bean.message.MessageLogListBean;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.order.popup.ContactPopup;
import welnotec.com.cn.order.popup.GoodsListAdapter;
import welnotec.com.cn.order.popup.OrderStatusAdapter;
import welnotec.com.cn.order.popup.RatingPopupWindow;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.release.view.ShipReleaseActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.FullyLinearLayoutManager;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * Most fields are views bound by ButterKnife and grouped by section. The ll4 to ll7 groups are
 * filled by fillShipInfo, ll10 by fillOrderInfo, and ll11 only in the branch where the user
 * applied for someone else's cargo. The remaining fields hold state that a load chooses and that
 * the later click handlers read.
 */
public class OrderShipDetailsActivity2 extends BaseMyActivity {

    @BindView(R.id.title_right_ll)
    LinearLayout title_right_ll;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.order_ship_details_rv)
    RecyclerView order_ship_details_rv;//进程

    /**
     * Wraps shipAdapter for the horizontal progress bar. scrollToState builds a new wrapper and a
     * new shipAdapter on every call, so after the first load this refers to the latest pair rather
     * than the one made in initIntentAndList.
     */
    private BaseRecyclerAdapter<String> recyclerAdapter;

    @BindView(R.id.order_map_bt)
    LinearLayout order_map_bt;
    @BindView(R.id.order_phone_bt)
    RelativeLayout order_phone_bt;

    /**
     * Bottom buttons. bt1 opens the contract with type 1, bt2 runs the step held in actionState,
     * bt3 opens the rating popup, and bt4 cancels or republishes according to bottomMode. Each
     * state branch in loadOrderInfo sets their visibility and text.
     */
    @BindView(R.id.order_bt1)
    TextView order_bt1;
    @BindView(R.id.order_bt2)
    TextView order_bt2;
    @BindView(R.id.order_bt3)
    TextView order_bt3;
    @BindView(R.id.order_bt4)
    TextView order_bt4;

    @BindView(R.id.order_state_rl)
    RelativeLayout order_state_rl;//第一段布局
    @BindView(R.id.order_state_tv)
    TextView order_state_tv;
    @BindView(R.id.order_address)
    TextView order_address;
    /**
     * Made visible only in states where the user has a next step. The order_state_rl click handler
     * checks this visibility before it acts on actionState, so hiding the icon also disables the
     * tap on the status bar.
     */
    @BindView(R.id.order_state_iv)
    ImageView order_state_iv;
    @BindView(R.id.order_tishi_rl)
    RelativeLayout order_tishi_rl;
    /**
     * Prompt line whose text each state branch in loadOrderInfo replaces.
     */
    @BindView(R.id.order_tishi_tv)
    TextView order_tishi_tv;
    @BindView(R.id.order_title_rl1)
    RelativeLayout order_title_rl1;
    @BindView(R.id.order_title_rl2)
    RelativeLayout order_title_rl2;


    /**
     * Red dot for unread chat messages. It is shown when the loaded unread count is above zero and
     * when a newsMessage2 event for this order's chat arrives. INVISIBLE rather than GONE keeps
     * its space in the layout.
     */
    @BindView(R.id.rad_tv)
    TextView rad_tv;

    /**
     * Section listing cargo applications. It is made visible only when the order was published
     * from this side and at least one application exists.
     */
    @BindView(R.id.order_ship_ll3)
    LinearLayout order_ship_ll3;
    @BindView(R.id.order_ship_ll4)
    LinearLayout order_ship_ll4;
    @BindView(R.id.order_ship_ll4_tv1)
    TextView order_ship_ll4_tv1;
    @BindView(R.id.order_ship_ll4_tv2)
    TextView order_ship_ll4_tv2;
    @BindView(R.id.order_ship_ll4_tv3)
    TextView order_ship_ll4_tv3;
    @BindView(R.id.order_ship_ll4_tv4)
    TextView order_ship_ll4_tv4;
    @BindView(R.id.order_ship_ll4_tv5)
    TextView order_ship_ll4_tv5;
    @BindView(R.id.order_ship_ll5)
    LinearLayout order_ship_ll5;
    @BindView(R.id.order_ship_ll5_tv1)
    TextView order_ship_ll5_tv1;
    @BindView(R.id.order_ship_ll5_tv2)
    TextView order_ship_ll5_tv2;
    @BindView(R.id.order_ship_ll5_tv3)
    TextView order_ship_ll5_tv3;
    @BindView(R.id.order_ship_ll5_tv4)
    TextView order_ship_ll5_tv4;
    @BindView(R.id.order_ship_ll5_tv5)
    TextView order_ship_ll5_tv5;
    @BindView(R.id.order_ship_ll5_tv6)
    TextView order_ship_ll5_tv6;
    @BindView(R.id.order_ship_ll5_rl)
    RelativeLayout order_ship_ll5_rl;
    @BindView(R.id.order_ship_ll5_tv7)
    TextView order_ship_ll5_tv7;
    @BindView(R.id.order_ship_ll6)
    LinearLayout order_ship_ll6;
    @BindView(R.id.order_ship_ll6_tv1)
    TextView order_ship_ll6_tv1;
    @BindView(R.id.order_ship_ll6_tv2)
    TextView order_ship_ll6_tv2;
    @BindView(R.id.order_ship_ll6_tv3)
    TextView order_ship_ll6_tv3;
    @BindView(R.id.order_ship_ll6_tv4)
    TextView order_ship_ll6_tv4;
    @BindView(R.id.order_ship_ll6_tv5)
    TextView order_ship_ll6_tv5;
    @BindView(R.id.order_ship_ll6_tv6)
    TextView order_ship_ll6_tv6;
    @BindView(R.id.order_ship_ll6_tv7)
    TextView order_ship_ll6_tv7;
    @BindView(R.id.order_ship_ll6_tv8)
    TextView order_ship_ll6_tv8;
    @BindView(R.id.order_ship_ll7)
    LinearLayout order_ship_ll7;
    @BindView(R.id.order_ship_ll7_tv1)
    TextView order_ship_ll7_tv1;
    @BindView(R.id.order_ship_ll7_tv2)
    TextView order_ship_ll7_tv2;
    /**
     * Read-only rating display, shown in the completed state once a score exists.
     */
    @BindView(R.id.order_ship_ll8)
    LinearLayout order_ship_ll8;
    @BindView(R.id.order_ship_ll8_tv)
    TextView order_ship_ll8_tv;
    @BindView(R.id.niceRatingBar)
    NiceRatingBar niceRatingBar;
    @BindView(R.id.order_ship_ll8_line2)
    View order_ship_ll8_line2;
    @BindView(R.id.order_ship_ll8_tv2)
    TextView order_ship_ll8_tv2;//评价
    /**
     * Row showing the actual transported weight, made visible in order status 11 and in the
     * completed state.
     */
    @BindView(R.id.order_ship_rl8)
    RelativeLayout order_ship_rl8;
    @BindView(R.id.order_ship_rl8_tv)
    TextView order_ship_rl8_tv;
    /**
     * Bar holding the bottom buttons; the invalid and completed states toggle it.
     */
    @BindView(R.id.order_ship_rl1)
    RelativeLayout order_ship_rl1;

    @BindView(R.id.order_ship_ll10)
    LinearLayout order_ship_ll10;//我申请的
    @BindView(R.id.order_ship_ll10_tv1)
    TextView order_ship_ll10_tv1;
    @BindView(R.id.order_ship_ll10_tv2)
    TextView order_ship_ll10_tv2;
    @BindView(R.id.order_ship_ll10_tv3)
    TextView order_ship_ll10_tv3;
    @BindView(R.id.order_ship_ll10_tv4)
    TextView order_ship_ll10_tv4;
    @BindView(R.id.order_ship_ll10_tv5)
    TextView order_ship_ll10_tv5;
    @BindView(R.id.order_ship_ll10_tv6)
    TextView order_ship_ll10_tv6;
    @BindView(R.id.order_ship_ll10_tv7)
    TextView order_ship_ll10_tv7;
    @BindView(R.id.order_ship_ll10_tv8)
    TextView order_ship_ll10_tv8;
    @BindView(R.id.order_ship_ll10_rl1)
    RelativeLayout order_ship_ll10_rl1;
    @BindView(R.id.order_ship_ll10_tv9)
    TextView order_ship_ll10_tv9;
    @BindView(R.id.order_ship_ll10_tv10)
    TextView order_ship_ll10_tv10;
    @BindView(R.id.order_ship_ll10_tv11)
    TextView order_ship_ll10_tv11;
    @BindView(R.id.order_ship_ll10_rl2)
    RelativeLayout order_ship_ll10_rl2;
    @BindView(R.id.order_ship_ll10_tv12)
    TextView order_ship_ll10_tv12;
    @BindView(R.id.order_ship_ll10_tv13)
    TextView order_ship_ll10_tv13;
    @BindView(R.id.order_ship_ll10_rl3)
    RelativeLayout order_ship_ll10_rl3;
    @BindView(R.id.order_ship_ll10_tv14)
    TextView order_ship_ll10_tv14;
    @BindView(R.id.order_ship_ll10_tv15)
    TextView order_ship_ll10_tv15;
    @BindView(R.id.order_ship_ll10_tv16)
    TextView order_ship_ll10_tv16;

    /**
     * Cargo section for orders where the user applied for another party's cargo. Only the
     * sourceType 2 waiting branch fills and shows it.
     */
    @BindView(R.id.order_ship_ll11)
    LinearLayout order_ship_ll11;
    @BindView(R.id.order_ship_ll11_tv)
    TextView order_ship_ll11_tv;
    @BindView(R.id.order_ship_ll11_rl)
    RelativeLayout order_ship_ll11_rl;//有公司名就显示
    @BindView(R.id.order_ship_ll11_tv1)
    TextView order_ship_ll11_tv1;
    @BindView(R.id.order_ship_ll11_tv2)
    TextView order_ship_ll11_tv2;
    @BindView(R.id.order_ship_ll11_tv3)
    TextView order_ship_ll11_tv3;
    @BindView(R.id.order_ship_ll11_tv4)
    TextView order_ship_ll11_tv4;
    @BindView(R.id.order_ship_ll11_tv5)
    TextView order_ship_ll11_tv5;
    @BindView(R.id.order_ship_ll11_tv6)
    TextView order_ship_ll11_tv6;
    @BindView(R.id.order_ship_ll11_tv7)
    TextView order_ship_ll11_tv7;
    @BindView(R.id.order_ship_ll11_tv8)
    TextView order_ship_ll11_tv8;
    @BindView(R.id.order_ship_ll11_tv9)
    TextView order_ship_ll11_tv9;
    /**
     * Draws the progress steps. The constructor receives the step count through stateNames and the
     * highlighted step number.
     */
    private OrderStatusAdapter shipAdapter;
    private GoodsListAdapter goodsListAdapter;


    /**
     * Order id sent with every request. It is read from the intent once, and a refreshOrderId
     * event can replace it before the next load.
     */
    private String sourceShipId;
    /**
     * Screen width in pixels. It is passed to OrderStatusAdapter and used to work out the centring
     * offset in scrollToState.
     */
    private int screenWidth;

    ThrottleGuard clickHelper = new ThrottleGuard();


    /**
     * The eleven progress labels, filled once by initStateNames; their order is the order of the
     * steps.
     */
    private ArrayList<String> stateNames = new ArrayList<>();
    private List<OrderDetailsBean.OrderShipList> goodsList = new ArrayList<>();
    /**
     * Created during field initialisation with this activity as context. The same instance is set
     * on order_ship_details_rv2 on each load that has applications.
     */
    FullyLinearLayoutManager shipLayoutManager = new FullyLinearLayoutManager(this);

    /**
     * Null until the first successful load. Click handlers and dialog texts read it directly, so
     * they assume a load has finished.
     */
    private OrderDetailsBean orderDetails;
    int orderStatus = 1;
    /**
     * 1 when the order's source is the string "ship", 2 for any other source. It decides between
     * the published-by-me and applied-by-me branches.
     */
    int sourceType = 1;
    /**
     * Only 1, 2 and 3 change the screen. Any other value leaves the invalid state showing its
     * common layout without a prompt text.
     */
    int invalidStatus = 1;
    private int sourceShipStatus;
    /**
     * Icons placed at the start of order_bt4. They are bounded once in initViews because
     * setCompoundDrawables uses the bounds the drawable already has.
     */
    Drawable drawableNormal = null;
    Drawable drawableSecond = null;
    Drawable drawableInvalid = null;
    /**
     * Title for the current state. Each branch replaces it and the end of onSuccess copies it to
     * order_state_tv. fillShipInfo copies the value it has at that moment into order_ship_ll5_tv1,
     * so the branches that run after fillShipInfo write that view again.
     */
    private String stateText = "订单详情";

    @BindView(R.id.order_ship_details_rv2)
    RecyclerView order_ship_details_rv2;
    private BaseRecyclerAdapter<OrderDetailsBean.OrderShipList> goodsAdapter;

    /**
     * Rating popup that is currently shown, or null if none has been made. The keyboard listener
     * moves it, so that listener does nothing until a popup exists.
     */
    RatingPopupWindow ratingPopup;


    @BindView(R.id.jiantou)
    LinearLayout jiantou;
    @BindView(R.id.jiantou_iv)
    ImageView jiantou_iv;

    /**
     * False while the goods list is visible. Each tap on jiantou flips it and switches the arrow
     * icon.
     */
    boolean goodsListExpanded = false;

    /**
     * Anchor view for showing the rating popup at the bottom of the window.
     */
    View decorView;
    /**
     * Decides what bt4 and order_ship_ll2_tv16 do. 1 and 2 open dialog type 1 or 2, both of which
     * cancel through cancelShipSource, and 3 opens the republish screen. Branches that do not
     * assign it keep the value from the previous load.
     */
    int bottomMode = 1;
    /**
     * For values 2 to 5 the click handlers open dialog type actionState + 1, for example 4 opens
     * type 5, the unload request. Value 1 opens the contract instead. Like bottomMode, it keeps
     * its old value when a branch does not set it.
     */
    int actionState = 2;//1 签订合同 2 申请装货 3 申请起航 4 申请卸货 5 确认实际重量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ship_details2;
    }

    /**
     * Prepares the screen before the first load: the title, the EventBus registration, the
     * progress bar, the order id, the button icons and the keyboard handling for the rating popup.
     */
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText(stateText);
        title_right_ll.setVisibility(View.VISIBLE);
        // Registration lets refreshOrder receive the events posted after each action and from
        // other screens. onDestroy unregisters it.
        EventBusUtil.registerIfNotRegistered(this);

        // stateNames must be filled before initIntentAndList hands the list to the first progress
        // adapter, and sourceShipId must be set before initData uses it.
        initStateNames();
        initIntentAndList();

        drawableNormal = getResources().getDrawable(R.mipmap.ship_sos);
        drawableSecond = getResources().getDrawable(R.mipmap.ship_sos_danger);
        drawableInvalid = getResources().getDrawable(R.mipmap.order_again);
        // setCompoundDrawables draws a drawable within its current bounds. Without these calls the
        // icons would have empty bounds and would not appear.
        drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
        drawableSecond.setBounds(0, 0, drawableSecond.getMinimumWidth(), drawableSecond.getMinimumHeight());
        drawableInvalid.setBounds(0, 0, drawableInvalid.getMinimumWidth(), drawableInvalid.getMinimumHeight());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Captured by the listener below and used only on API levels below 25 to place the popup
        // from the top of the screen.
        int screenHeight = dm.heightPixels;
        decorView = getWindow().getDecorView();
        // Moves the rating popup when the soft keyboard opens or closes, so its input stays in
        // view. Both callbacks do nothing until ratingPopup has been created.
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                //键盘隐藏
                if (ratingPopup != null) {
                    if (Build.VERSION.SDK_INT >= 25) {
                        // On API 25 and above the y value is the negated keyboard height given by
                        // the observer.
                        ratingPopup.update(0, -keyboardHeight, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        // Below API 25 the popup is placed by absolute y: the screen height minus
                        // the pixel value UiUtils.dp2px returns for 90 + 216. If that value is 918
                        // on a 1920-pixel screen, offH is 1002.
                        int offH = screenHeight - UiUtils.dp2px(OrderShipDetailsActivity2.this, 90 + 216);
                        ratingPopup.update(0, offH, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                //键盘显示
                if (ratingPopup != null) {
                    if (Build.VERSION.SDK_INT >= 25) {
                        // On API 25 and above the y value passed to update is the keyboard height
                        // itself.
                        ratingPopup.update(0, keyboardHeight, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        // The keyboard height is also subtracted here, so the popup moves up by
                        // that amount. Continuing the example, a 700-pixel keyboard gives 1920 -
                        // 700 - 918 = 302.
                        int offH = screenHeight - keyboardHeight - UiUtils.dp2px(OrderShipDetailsActivity2.this, 90 + 216);
                        ratingPopup.update(0, offH, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        });
    }

    /**
     * Starts a load for the current id. refreshOrder also calls this, so every reload goes through
     * the same path.
     */
    @Override
    protected void initData() {
        loadOrderInfo(sourceShipId);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * scrollToState(n) highlights label n - 1 counted from zero, so 1 is the first step and 11 the
     * last. The method only appends, so calling it twice would duplicate every label.
     */
    public void initStateNames(){
        stateNames.add("待接单");
        stateNames.add("合同签订");
        stateNames.add("待装货");
        stateNames.add("申请装货");
        stateNames.add("装载中");
        stateNames.add("申请起航");
        stateNames.add("运输中");
        stateNames.add("申请卸货");
        stateNames.add("卸货中");
        stateNames.add("卸货完成");
        stateNames.add("已完成");
    }

    /**
     * Takes the order id and sets up the first progress bar, which highlights step 1 because
     * orderStatus still holds its default at this point.
     */
    public void initIntentAndList() {
        Intent intent = getIntent();
        // A non-empty JgOrderId extra wins over orderId. If both are missing, sourceShipId stays
        // null and is sent as such in the first request.
        if (StringUtils.isEmpty(intent.getStringExtra("JgOrderId"))) {
            sourceShipId = getIntent().getStringExtra("orderId");
        } else {
            sourceShipId = getIntent().getStringExtra("JgOrderId");
        }

        //创建一个布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }  //开启滑动
        };
        order_ship_details_rv.setLayoutManager(layoutManager);

        WindowManager windowManager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Uses the field orderStatus, which is still 1 here. The real step is set later by
        // scrollToState once the order has loaded.
        shipAdapter = new OrderStatusAdapter(this, stateNames, screenWidth, orderStatus);
        //创建一个RecyclerAdapter对接口进行封装
        recyclerAdapter = new BaseRecyclerAdapter<>(shipAdapter);
        //与RecyclerView进行关联
        order_ship_details_rv.setAdapter(recyclerAdapter);
        // The adapter receives the full label list. scrollToState later rebuilds the adapter with
        // the same list.
        recyclerAdapter.getItemManager().replaceAllItems(stateNames);
    }

    /**
     * Shows and fills the cargo, order, ship and contact sections for orders that are under way or
     * done. loadOrderInfo passes the order status as the argument, so the phone rule compares that
     * value and not the source-ship status.
     */
    public void fillShipInfo(int sourceShipStatus) {
        order_map_bt.setVisibility(View.VISIBLE);
        order_ship_ll4.setVisibility(View.VISIBLE);
        order_ship_ll5.setVisibility(View.VISIBLE);
        order_ship_ll6.setVisibility(View.VISIBLE);
        order_ship_ll7.setVisibility(View.VISIBLE);
        // The contact button appears only when the argument is at least 4 and the pay status is
        // not 0. Nothing here hides it, so it stays visible once shown.
        if (sourceShipStatus >= 4 && orderDetails.getPayStatus() != 0) {
            order_phone_bt.setVisibility(View.VISIBLE);
        }
        order_ship_ll4_tv1.setText(orderDetails.getGoodsType());
        order_ship_ll4_tv2.setText(orderDetails.getWeight() + "吨");
        // Only the exact string "0" counts as an undecided price. Any other value is parsed as a
        // number by multiplyPrice, which throws if the text is not numeric.
        if (orderDetails.getUnitPrice().equals("0")) {
            order_ship_ll4_tv3.setText("待议");
            order_ship_ll4_tv4.setText("待议");
        } else {
            order_ship_ll4_tv3.setText(orderDetails.getUnitPrice() + "元/吨");
            // Total is unit price times weight. A price of "12.5" and a weight of "300" give 3750,
            // which NumberUtils then formats.
            order_ship_ll4_tv4.setText(multiplyPrice(orderDetails.getUnitPrice(), orderDetails.getWeight()) + "元");
        }
        if (StringUtils.isEmpty(orderDetails.getGoodsDescription())) {
            order_ship_ll4_tv5.setText("货主备注： 无");
        } else {
            order_ship_ll4_tv5.setText("货主备注： " + orderDetails.getGoodsDescription());
        }

        order_ship_ll5_tv1.setText(stateText);
        order_ship_ll5_tv2.setText(orderDetails.getOrderNumber());
        order_ship_ll5_tv3.setText(orderDetails.getLoadStartTime() + "至" + orderDetails.getLoadEndTime());
        order_ship_ll5_tv4.setText(orderDetails.getUnloadTime());
        order_ship_ll5_tv5.setText(orderDetails.getStartAddress());
        order_ship_ll5_tv6.setText(orderDetails.getEndAddress());
        if (StringUtils.isEmpty(orderDetails.getGoodsCompany())) {
            order_ship_ll5_rl.setVisibility(View.GONE);
        } else {
            order_ship_ll5_rl.setVisibility(View.VISIBLE);
            order_ship_ll5_tv7.setText(orderDetails.getGoodsCompany());
        }
        order_ship_ll6_tv1.setText(orderDetails.getShipName());
        order_ship_ll6_tv2.setText(orderDetails.getMMSI());
        order_ship_ll6_tv3.setText(orderDetails.getShipType());
        order_ship_ll6_tv4.setText(orderDetails.getShipLoad());
        order_ship_ll6_tv5.setText(orderDetails.getHatchLength() + "*" + orderDetails.getHatchWidth() + "米");
        order_ship_ll6_tv6.setText(orderDetails.getFullDraft() + "米");
        // Builds a list of ship features, each followed by a separator. For example, batten 1,
        // cockpit 0 and the rest 0 give "有封舱、后驾驶、".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(orderDetails.getBattenStatus() == 0 ? "" : "有封舱、");
        stringBuffer.append(orderDetails.getCockpitStatus() == 0 ? "后驾驶、" : "前驾驶、");
        stringBuffer.append(orderDetails.getPartitionStatus() == 0 ? "" : "有隔舱、");
        stringBuffer.append(orderDetails.getUnloadStatus() == 0 ? "" : "可自卸、");
        stringBuffer.append(orderDetails.getCrossbeamStatus() == 0 ? "" : "有横梁、");
        // The cockpit entry is appended in both cases, so the buffer is never empty and dropping
        // its last character only removes the trailing separator.
        String strings = stringBuffer.substring(0, stringBuffer.length() - 1);
        order_ship_ll6_tv7.setText(strings);
        if (StringUtils.isEmpty(orderDetails.getShipDescription())) {
            order_ship_ll6_tv8.setText("船主备注： 无");
        } else {
            order_ship_ll6_tv8.setText("船主备注： " + orderDetails.getShipDescription());
        }
        order_ship_ll7_tv1.setText(orderDetails.getShipLiaison());
        order_ship_ll7_tv2.setText(orderDetails.getShipLiaisonMobile());
        // Restores the red dot from the server's unread count on every load. A count of zero hides
        // the dot again.
        if (orderDetails.getReadCount() > 0) {
            rad_tv.setVisibility(View.VISIBLE);
        } else {
            rad_tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the summary the user published or applied with. It hides bt1 and bt2, and the state
     * branches then decide on bt4 themselves.
     */
    public void fillOrderInfo() {
        order_bt1.setVisibility(View.GONE);
        order_bt2.setVisibility(View.GONE);
        order_ship_ll10.setVisibility(View.VISIBLE);

        order_ship_ll10_tv1.setText(orderDetails.getOrderNumber());
        order_ship_ll10_tv2.setText(orderDetails.getShipName());
        order_ship_ll10_tv3.setText(orderDetails.getMMSI());
        order_ship_ll10_tv4.setText(orderDetails.getShipType());
        order_ship_ll10_tv5.setText(orderDetails.getShipLoad() + "吨");
        order_ship_ll10_tv6.setText(orderDetails.getHatchLength() + "*" + orderDetails.getHatchWidth() + "米");
        order_ship_ll10_tv7.setText(orderDetails.getFullDraft() + "米");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(orderDetails.getBattenStatus() == 0 ? "" : "有封舱、");
        stringBuffer.append(orderDetails.getCockpitStatus() == 0 ? "后驾驶、" : "前驾驶、");
        stringBuffer.append(orderDetails.getPartitionStatus() == 0 ? "" : "有隔舱、");
        stringBuffer.append(orderDetails.getUnloadStatus() == 0 ? "" : "可自卸、");
        stringBuffer.append(orderDetails.getCrossbeamStatus() == 0 ? "" : "有横梁、");
        // Same trimming rule as in fillShipInfo: the cockpit entry is always present, so one
        // character can be cut.
        String strings = stringBuffer.substring(0, stringBuffer.length() - 1);
        order_ship_ll10_tv8.setText(strings);
        order_ship_ll10_tv9.setText(orderDetails.getStartTime() + "至" + orderDetails.getEndTime());
        order_ship_ll10_tv10.setText(orderDetails.getStartPlace());
        order_ship_ll10_tv11.setText(orderDetails.getEndPlace());
        order_ship_ll10_tv12.setText(orderDetails.getShipLiaison());
        order_ship_ll10_tv13.setText(orderDetails.getShipLiaisonMobile());
        if (StringUtils.isEmpty(orderDetails.getShipDescription())) {
            order_ship_ll10_tv14.setText("船主备注：" + "无");
        } else {
            order_ship_ll10_tv14.setText("船主备注：" + orderDetails.getShipDescription());
        }
        // The text is always the creation date. Visibility of this row is decided by the branch
        // that called this method.
        order_ship_ll10_tv15.setText("申请日期：" + orderDetails.getCreateTime());
    }

    /**
     * Fetches the order and rebuilds the screen from it. Each field that a branch does not touch
     * keeps whatever the previous load left, so a reload relies on each branch setting what it
     * needs.
     */
    private void loadOrderInfo(String sourceShipId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("sourceShipId", sourceShipId);

        // ProgressCallback is given this activity and an empty string. The error path does only
        // what the super class does.
        ApiClient.postWithParams(this, "/order/findOrderInfo", params, new ProgressCallback<BaseEntity<OrderDetailsBean>>(this, "") {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> response, Call call, okhttp3.Response response2) {
                orderDetails = response.data;
                // Any source other than the string "ship" counts as type 2. A null source would
                // throw here before anything is drawn.
                sourceType = orderDetails.getSource().equals("ship") ? 1 : 2;
                sourceShipStatus = orderDetails.getSourceShipStatus();
                orderStatus = orderDetails.getOrderStatus();
                // The outer switch selects the screen family from the source-ship status: 0
                // invalid, 1 and 2 waiting, 3 in progress, 4 completed. Other values leave the
                // sections as they were and only update the title and address.
                switch (sourceShipStatus) {
                    case 0:
                        // Invalid orders sit on the first progress step and show the
                        // published-or-applied summary with the progress sections hidden.
                        scrollToState(1);
                        order_ship_ll11.setVisibility(View.GONE);
                        order_ship_ll3.setVisibility(View.GONE);
                        order_ship_rl1.setVisibility(View.GONE);
                        order_title_rl1.setVisibility(View.GONE);
                        order_title_rl2.setVisibility(View.VISIBLE);
                        order_tishi_rl.setVisibility(View.GONE);
                        stateText = "已失效";
                        invalidStatus = orderDetails.getInvalidStatus();
                        // 1 is offered a republish button, 2 only shows the application date, and
                        // 3 also hides three rows of the summary.
                        if (invalidStatus == 1) {
                            order_tishi_tv.setText("该订单已失效，有需要请重新发布！");
                            order_ship_rl1.setVisibility(View.VISIBLE);
                            order_bt4.setVisibility(View.VISIBLE);
                            order_bt4.setText("重新发布");
                            order_bt4.setCompoundDrawables(drawableInvalid, null, null, null);
                            order_ship_ll10_tv15.setVisibility(View.GONE);
                            order_ship_ll10_tv16.setText("我发布的信息");
                            // bt4 and order_ship_ll2_tv16 will open ShipReleaseActivity, prefilled
                            // from this order, instead of a dialog.
                            bottomMode = 3;
                        } else if (invalidStatus == 2) {
                            order_tishi_tv.setText("该订单已失效，有需要请重新申请！");
                            order_ship_ll10_tv15.setVisibility(View.VISIBLE);
                            order_bt4.setVisibility(View.GONE);
                            order_ship_ll10_tv16.setText("我申请的信息");
                        } else if (invalidStatus == 3) {
                            order_tishi_tv.setText("该订单被货主拒绝，可选择其他货源！");
                            order_ship_ll10_tv15.setVisibility(View.VISIBLE);
                            order_ship_ll10_tv16.setText("我申请的信息");
                            order_bt4.setVisibility(View.GONE);
                            order_ship_ll10_rl1.setVisibility(View.GONE);
                            order_ship_ll10_rl2.setVisibility(View.GONE);
                            order_ship_ll10_rl3.setVisibility(View.GONE);
                        }

                        // Runs after the branch, so the visibility chosen above stays, but
                        // order_ship_ll10_tv15 is always given the creation date as its text.
                        fillOrderInfo();
                        break;
                    case 1:
                    case 2:
                        order_title_rl1.setVisibility(View.VISIBLE);
                        order_title_rl2.setVisibility(View.GONE);
                        order_ship_rl1.setVisibility(View.VISIBLE);
                        order_tishi_rl.setVisibility(View.VISIBLE);
                        // Called before the branch, so the bt1 and bt2 hiding it does comes first
                        // and the branch then sets bt4. Only order status 1 is handled below, and
                        // any other status keeps the previous title.
                        fillOrderInfo();
                        if (orderStatus == 1) {
                            scrollToState(1);
                            if (sourceType == 1) {
                                order_ship_ll10_tv16.setText("我发布的信息");
                                // With no applications the published order just waits. Otherwise
                                // the applications list is built and shown so the user can choose
                                // one.
                                if (orderDetails.getApplyGoodsArray().size() == 0) {
                                    order_ship_ll3.setVisibility(View.GONE);
                                    stateText = "等待接单";
                                    order_tishi_tv.setText("已向货主推荐您的订单，请耐心等待！");
                                    order_bt4.setText("取消订单");
                                    order_bt4.setVisibility(View.VISIBLE);
                                    order_bt4.setCompoundDrawables(drawableNormal, null, null, null);
                                } else {
                                    goodsList = orderDetails.getApplyGoodsArray();
                                    // A new adapter is built on each load from the fresh list. The
                                    // ship's load is passed in so the list can compare it with
                                    // each application's weight.
                                    goodsListAdapter = new GoodsListAdapter(OrderShipDetailsActivity2.this, goodsList, sourceShipId, orderDetails.getShipLoad());
                                    goodsAdapter = new BaseRecyclerAdapter<>(goodsListAdapter);
                                    order_ship_details_rv2.setAdapter(goodsAdapter);
                                    order_ship_details_rv2.setLayoutManager(shipLayoutManager);
                                    // The list is replaced with this load's applications and
                                    // redrawn.
                                    goodsAdapter.getItemManager().replaceAllItems(goodsList);
                                    goodsAdapter.notifyDataSetChanged();
                                    stateText = "选择货源";
                                    order_tishi_tv.setText("已有货主申请托运，请尽快回复！");
                                    order_bt4.setText("取消订单");
                                    order_bt4.setVisibility(View.VISIBLE);
                                    order_bt4.setCompoundDrawables(drawableNormal, null, null, null);
                                    order_ship_ll3.setVisibility(View.VISIBLE);
                                }
                                // Both sub-branches cancel with dialog type 1.
                                bottomMode = 1;
                            } else {
                                // The user applied for someone else's cargo. Dialog type 2 cancels
                                // the application, and the cargo section ll11 is filled in place
                                // of the applications list.
                                stateText = "待接单";
                                order_tishi_tv.setText("正在通知货主查看订单，请耐心等待！");
                                order_ship_ll10_tv15.setVisibility(View.VISIBLE);
                                order_ship_ll10_tv15.setText("申请日期：" + orderDetails.getCreateTime());
                                order_ship_ll10_tv16.setText("我申请的信息");
                                order_ship_ll10_rl1.setVisibility(View.GONE);
                                order_ship_ll10_rl2.setVisibility(View.GONE);
                                order_ship_ll10_rl3.setVisibility(View.GONE);
                                order_bt4.setText("取消申请");
                                order_bt4.setVisibility(View.VISIBLE);
                                order_bt4.setCompoundDrawables(drawableNormal, null, null, null);
                                bottomMode = 2;
                                order_ship_ll11.setVisibility(View.VISIBLE);
                                if (StringUtils.isEmpty(orderDetails.getGoodsCompany())) {
                                    order_ship_ll11_rl.setVisibility(View.GONE);
                                } else {
                                    order_ship_ll11_rl.setVisibility(View.VISIBLE);
                                    order_ship_ll11_tv.setText(orderDetails.getGoodsCompany());
                                }
                                order_ship_ll11_tv1.setText(orderDetails.getGoodsType());
                                order_ship_ll11_tv2.setText(orderDetails.getWeight() + "吨");
                                order_ship_ll11_tv3.setText(orderDetails.getUnitPrice() + "元/吨");
                                // Same product as in fillShipInfo with the operands swapped. The
                                // "0" price check used there is not made here.
                                order_ship_ll11_tv4.setText(multiplyPrice(orderDetails.getWeight(), orderDetails.getUnitPrice()) + "元");
                                order_ship_ll11_tv5.setText(orderDetails.getLoadStartTime() + "至" + orderDetails.getLoadEndTime());
                                order_ship_ll11_tv6.setText(orderDetails.getUnloadTime());
                                order_ship_ll11_tv7.setText(orderDetails.getStartAddress());
                                order_ship_ll11_tv8.setText(orderDetails.getEndAddress());
                                if (StringUtils.isEmpty(orderDetails.getGoodsDescription())) {
                                    order_ship_ll11_tv9.setText("货主备注：无");
                                } else {
                                    order_ship_ll11_tv9.setText("货主备注：" + orderDetails.getGoodsDescription());
                                }
                            }
                        }
                        break;
                    case 3:
                        // In-progress orders hide the waiting sections, and fillShipInfo fills the
                        // detail sections before the inner switch picks the step.
                        order_ship_ll3.setVisibility(View.GONE);
                        order_ship_ll10.setVisibility(View.GONE);
                        order_ship_ll11.setVisibility(View.GONE);
                        fillShipInfo(orderStatus);
                        // The inner switch maps the order status to a progress step, a prompt and
                        // the step the user may take next. Where the pay status also matters, it
                        // chooses between waiting for the other side and moving on.
                        switch (orderStatus) {
                            case 2:
                                scrollToState(2);
                                stateText = "待签合同";
                                order_ship_ll5_tv1.setText(stateText);
                                order_state_iv.setVisibility(View.VISIBLE);
                                // Signing the contract: bt2 and a tap on the status bar open
                                // ContractActivity with type 2, and bt1 opens it with type 1.
                                actionState = 1;
                                order_bt1.setVisibility(View.VISIBLE);
                                order_bt4.setVisibility(View.GONE);
                                order_bt2.setText("签订合同");
                                order_bt2.setVisibility(View.VISIBLE);
                                order_tishi_tv.setText(sourceType == 1 ? "您已选择该货物，请尽快签订合同！" : "货主已同意托运，请尽快签订合同！");
                                break;
                            case 3:
                                scrollToState(2);
                                stateText = "合同签订";
                                order_state_iv.setVisibility(View.GONE);
                                order_ship_ll5_tv1.setText(stateText);
                                order_tishi_tv.setText("已向货主发送合同邀请，等待货主签订合同并缴纳定金！");
                                order_bt2.setVisibility(View.GONE);
                                break;
                            case 4:
                                // Order status 4 waits while the pay status is 0. At pay status 1
                                // the deposit is in, so the user may request loading with dialog
                                // type 3. Other pay values change nothing here.
                                if (orderDetails.getPayStatus() == 0) {
                                    scrollToState(2);
                                    stateText = "合同签订";
                                    order_state_iv.setVisibility(View.GONE);
                                    order_ship_ll5_tv1.setText(stateText);
                                    order_tishi_tv.setText("已向货主发送合同邀请，等待货主签订合同并缴纳定金！");
                                    order_bt2.setVisibility(View.GONE);
                                } else if (orderDetails.getPayStatus() == 1) {
                                    scrollToState(3);
                                    stateText = "待装货";
                                    actionState = 2;
                                    order_ship_ll5_tv1.setText(stateText);
                                    order_state_iv.setVisibility(View.VISIBLE);
                                    order_bt2.setText("申请装货");
                                    order_bt2.setVisibility(View.VISIBLE);
                                    order_tishi_tv.setText("货主已签订合同。同时已支付定金，快去码头装货吧！");
                                }
                                break;
                            case 5:
                                scrollToState(4);
                                stateText = "申请装货";
                                order_state_iv.setVisibility(View.GONE);
                                order_ship_ll5_tv1.setText(stateText);
                                order_tishi_tv.setText("已向货主发送装货申请，等待货主回复！");
                                order_bt2.setText("申请装货");
                                order_bt2.setVisibility(View.GONE);
                                break;
                            case 6:
                                scrollToState(5);
                                stateText = "装载中";
                                order_ship_ll5_tv1.setText(stateText);
                                actionState = 3;
                                order_bt2.setText("申请起航");
                                order_bt2.setVisibility(View.VISIBLE);
                                order_state_iv.setVisibility(View.VISIBLE);
                                order_tishi_tv.setText("货主已同意装货，装货完毕即可申请起航！");
                                // The loading-agreed notice opens on each load that finds this
                                // state, including reloads.
                                showActionDialog(OrderShipDetailsActivity2.this, 7);
                                break;
                            case 7:
                                scrollToState(6);
                                stateText = "申请起航";
                                order_ship_ll5_tv1.setText(stateText);
                                order_bt2.setText("申请起航");
                                order_bt2.setVisibility(View.GONE);
                                order_state_iv.setVisibility(View.GONE);
                                actionState = 3;
                                order_tishi_tv.setText("已向货主发送起航申请，等待货主回复！");
                                break;
                            case 8:
                                // Pay status 1 still waits for the sailing reply. Pay status 2
                                // means sailing was agreed, so bt2 offers the unload request with
                                // dialog type 5.
                                if (orderDetails.getPayStatus() == 1) {
                                    scrollToState(6);
                                    stateText = "申请起航";
                                    order_ship_ll5_tv1.setText(stateText);
                                    order_bt2.setText("申请起航");
                                    order_tishi_tv.setText("已向货主发送起航申请，等待货主回复！");
                                    order_bt2.setVisibility(View.GONE);
                                } else if (orderDetails.getPayStatus() == 2) {
                                    scrollToState(7);
                                    stateText = "运输中";
                                    order_ship_ll5_tv1.setText(stateText);
                                    order_state_iv.setVisibility(View.VISIBLE);
                                    order_tishi_tv.setText("货主已同意起航，同时已支付开航首款，赶紧运输吧！");
                                    order_bt2.setVisibility(View.VISIBLE);
                                    order_bt2.setText("申请卸货");
                                    actionState = 4;
                                }
                                break;
                            case 9:
                                scrollToState(8);
                                stateText = "申请卸货";
                                order_ship_ll5_tv1.setText(stateText);
                                order_state_iv.setVisibility(View.GONE);
                                order_tishi_tv.setText("已向货主发送卸货申请，等待货主回复！");
                                order_bt2.setVisibility(View.GONE);
                                break;
                            case 10:
                                // At pay status 3 unloading was agreed, and the notice dialog type
                                // 8 opens on each such load.
                                if (orderDetails.getPayStatus() == 2) {
                                    scrollToState(8);
                                    stateText = "申请卸货";
                                    order_ship_ll5_tv1.setText(stateText);
                                    order_tishi_tv.setText("已向货主发送卸货申请，等待货主回复！");
                                    order_bt2.setVisibility(View.GONE);
                                } else if (orderDetails.getPayStatus() == 3) {
                                    scrollToState(9);
                                    stateText = "卸货中";
                                    order_ship_ll5_tv1.setText(stateText);
                                    order_tishi_tv.setText("等待货主确认卸货完成并核实实际运输重量！");
                                    order_bt2.setVisibility(View.GONE);
                                    showActionDialog(OrderShipDetailsActivity2.this, 8);
                                }
                                break;
                            case 11:
                                scrollToState(10);
                                stateText = "卸货完成";
                                order_ship_ll5_tv1.setText(stateText);
                                order_state_iv.setVisibility(View.VISIBLE);
                                order_tishi_tv.setText("货主已完成卸货并确认实际运输重量！");
                                order_bt2.setText("卸货完成");
                                // Weight confirmation maps to dialog type 6, which shows the real
                                // weight and calls confirmRealWeight.
                                actionState = 5;
                                order_ship_rl8.setVisibility(View.VISIBLE);
                                order_ship_rl8_tv.setText(orderDetails.getRealWeight() + "吨");
                                break;
                        }
                        break;
                    case 4:
                        // Completed orders show the last step and the real weight. They then
                        // either prompt for a rating or show the rating already given.
                        fillShipInfo(orderStatus);
                        scrollToState(11);
                        stateText = "已完成";
                        order_ship_ll5_tv1.setTextColor(Color.BLACK);
                        order_ship_ll5_tv1.setText(stateText);
                        order_tishi_tv.setText("订单已完成，运费差价已返还至我的钱包！");
                        order_bt2.setVisibility(View.GONE);
                        order_ship_rl8.setVisibility(View.VISIBLE);
                        order_ship_rl8_tv.setText(orderDetails.getRealWeight() + "吨");
                        // A score of 0 shows bt3 and also opens the rating popup right away. The
                        // popup's mask is cleared when it is dismissed.
                        if (orderDetails.getScore() == 0) {//0未评价
                            order_ship_rl1.setVisibility(View.VISIBLE);
                            order_bt3.setVisibility(View.VISIBLE);
                            ratingPopup = new RatingPopupWindow(OrderShipDetailsActivity2.this, orderDetails.getSourceShipId(), 1);
                            ratingPopup.showAtLocation(decorView, Gravity.BOTTOM, 7, 7);
                            ratingPopup.setMaskVisible(true);
                            ratingPopup.setOnDismissListener(() -> {
                                ratingPopup.setMaskVisible(false);
                            });
                        } else {
                            order_ship_rl1.setVisibility(View.VISIBLE);
                            order_bt3.setVisibility(View.GONE);
                            // Changes the margins of the contact section above the rating block.
                            // The cast needs the section's parent to be a LinearLayout.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) order_ship_ll7.getLayoutParams();
                            layoutParams.setMargins(UiUtils.dp2px(OrderShipDetailsActivity2.this, 12.5F), UiUtils.dp2px(OrderShipDetailsActivity2.this, 12.5F),
                                    UiUtils.dp2px(OrderShipDetailsActivity2.this, 12.0F), 0);
                            order_ship_ll7.setLayoutParams(layoutParams);

                            order_ship_ll8.setVisibility(View.VISIBLE);
                            niceRatingBar.setRatingStatus(RatingStatus.Disable);
                            niceRatingBar.setRating(orderDetails.getScore());
                            String score = "";
                            // Scores 1 to 5 get a label. Any other value leaves the label empty
                            // while the bar still receives the raw score.
                            switch (orderDetails.getScore()) {
                                case 5:
                                    score = "非常满意";
                                    break;
                                case 4:
                                    score = "满意";
                                    break;
                                case 3:
                                    score = "一般";
                                    break;
                                case 2:
                                    score = "差";
                                    break;
                                case 1:
                                    score = "非常差";
                                    break;
                            }
                            order_ship_ll8_tv.setText(score);
                            // The comment line and its divider are only shown when there is text.
                            // Nothing here hides them again on a later load.
                            if (!StringUtils.isEmpty(orderDetails.getContent())) {
                                order_ship_ll8_line2.setVisibility(View.VISIBLE);
                                order_ship_ll8_tv2.setVisibility(View.VISIBLE);
                                order_ship_ll8_tv2.setText(orderDetails.getContent());
                            }
                        }
                        break;
                }
                order_state_tv.setText(stateText);
                // Both places must contain a hyphen, and only the part after the first one is
                // shown. For example, "P-Q" gives startP_1 "P" and startP_2 "Q". A place without a
                // hyphen makes substring throw.
                String startP_1 = orderDetails.getStartPlace().substring(0, orderDetails.getStartPlace().indexOf("-"));
                String startP_2 = orderDetails.getStartPlace().substring(startP_1.length() + 1, orderDetails.getStartPlace().length());
                // The end place may be the literal "不限", which has no hyphen and is shown as is
                // after the start.
                if (orderDetails.getEndPlace().equals("不限")) {

                    order_address.setText(startP_2 + "-不限");
                } else {
                    String endP_1 = orderDetails.getEndPlace().substring(0, orderDetails.getEndPlace().indexOf("-"));
                    String endP_2 = orderDetails.getEndPlace().substring(endP_1.length() + 1, orderDetails.getEndPlace().length());
                    order_address.setText(startP_2 + "-" + endP_2);
                }
                // Set by refreshOrder when the contract screen asks for a reload. It opens the
                // contract once with the fresh contract data and clears the flag, so later reloads
                // do not open it again.
                if (needOpenContract) {
                    needOpenContract = false;
                    Intent intent = new Intent(OrderShipDetailsActivity2.this, ContractActivity.class);
                    intent.putExtra("contract", orderDetails.getContract());
                    intent.putExtra("shipId", orderDetails.getSourceShipId());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * One handler for all bound clicks. Most branches read orderDetails and so need a finished
     * load.
     */
    @OnClick({R.id.import_back_relayout, R.id.order_bt1, R.id.order_bt2, R.id.order_bt3, R.id.order_bt4, R.id.order_ship_ll2_tv16, R.id.order_map_bt, R.id.order_phone_bt, R.id.order_ship_ll5_tv5, R.id.order_ship_ll5_tv6, R.id.order_ship_ll11_tv7, R.id.order_ship_ll11_tv8, R.id.jiantou, R.id.order_state_rl, R.id.title_right_ll})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Repeated taps on the same view that ThrottleGuard rejects are dropped before any branch
        // runs.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
            case R.id.order_bt1:
                // Same screen the status bar and bt2 open in step 1, but with type 1 instead of 2.
                intent = new Intent(OrderShipDetailsActivity2.this, ContractActivity.class);
                intent.putExtra("contract", orderDetails.getContract());
                intent.putExtra("shipId", orderDetails.getSourceShipId());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.order_bt2:
                // For values 2 to 5 the dialog type is actionState + 1. Value 1 opens the
                // contract. Any other value does nothing.
                switch (actionState) {
                    case 1:
                        intent = new Intent(OrderShipDetailsActivity2.this, ContractActivity.class);
                        intent.putExtra("contract", orderDetails.getContract());
                        intent.putExtra("shipId", orderDetails.getSourceShipId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                    case 2:
                        showActionDialog(OrderShipDetailsActivity2.this, 3);
                        break;
                    case 3:
                        showActionDialog(OrderShipDetailsActivity2.this, 4);
                        break;
                    case 4:
                        showActionDialog(OrderShipDetailsActivity2.this, 5);
                        break;
                    case 5:
                        showActionDialog(OrderShipDetailsActivity2.this, 6);
                        break;
                }
                break;
            case R.id.order_bt3:
                // A new popup is made on each tap and stored in ratingPopup, so the keyboard
                // listener moves the latest one.
                ratingPopup = new RatingPopupWindow(OrderShipDetailsActivity2.this, orderDetails.getSourceShipId(), 1);
                ratingPopup.showAtLocation(decorView, Gravity.BOTTOM, 7, 7);
                ratingPopup.setMaskVisible(true);
                ratingPopup.setOnDismissListener(() -> {
                    ratingPopup.setMaskVisible(false);
                });
                break;
            case R.id.order_bt4:
            // Both views share this branch, and bottomMode, set during the last load, decides
            // between the republish screen and a cancel dialog.
            case R.id.order_ship_ll2_tv16:
                if (bottomMode == 3) {
                    // Republishing carries over the route, the contact, the time window and the
                    // description of the invalid order.
                    intent = new Intent(OrderShipDetailsActivity2.this, ShipReleaseActivity.class);
                    // 传递参数到下一个 Activity
                    intent.putExtra("shipLiaison", orderDetails.getShipLiaison());
                    intent.putExtra("shipLiaisonMobile", orderDetails.getShipLiaisonMobile());
                    intent.putExtra("startPlace", orderDetails.getStartPlace());
                    intent.putExtra("endPlace", orderDetails.getEndPlace());
                    intent.putExtra("startTime", orderDetails.getStartTime());
                    intent.putExtra("endTime", orderDetails.getEndTime());
                    intent.putExtra("shipDescription", orderDetails.getShipDescription());
                    startActivity(intent);
                } else {
                    // bottomMode 1 or 2 is used directly as the dialog type. Both types cancel
                    // through cancelShipSource, with different wording.
                    showActionDialog(OrderShipDetailsActivity2.this, bottomMode);
                }
                break;
            case R.id.order_map_bt:
                // Full route map: start, end and current ship position, plus the ids and statuses,
                // with orderType 1.
                intent = new Intent(OrderShipDetailsActivity2.this, OrderMapActivity.class);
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
            case R.id.order_ship_ll5_tv5:
            case R.id.order_ship_ll11_tv7:
                // Start and end points only, with orderType 2. Type 1 is used for taps on the
                // start address and type 2 for taps on the end address below.
                intent = new Intent(OrderShipDetailsActivity2.this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderType", 2);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.order_ship_ll5_tv6:
            case R.id.order_ship_ll11_tv8:
                intent = new Intent(OrderShipDetailsActivity2.this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderType", 2);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.order_phone_bt:
                // The popup gets both phone numbers, the chat id and the current unread count.
                // That count includes increments from newsMessage2 events since the last load.
                ContactPopup contactPopup2 = new ContactPopup(OrderShipDetailsActivity2.this, orderDetails.getGoodsLiaison_mobile(),
                        orderDetails.getConsignee_mobile(), orderDetails.getChatId(), orderDetails.getUsername(),
                        orderDetails.getReadCount(), orderDetails.getSourceShipStatus());
                contactPopup2.showAtLocation(order_phone_bt, Gravity.CENTER, 7, 7);
                contactPopup2.setBackgroundVisible(true);
                contactPopup2.setOnDismissListener(() -> {
                    contactPopup2.setBackgroundVisible(false);
                });
                break;
            case R.id.title_right_ll:
                // Opens the dialer with a fixed number rather than one taken from the order.
                dialPhone("012-3456-7890", this);
                break;
            case R.id.jiantou:
                // Flips the list: when goodsListExpanded is true the list is shown with a down
                // arrow, otherwise it is hidden with an up arrow.
                if (goodsListExpanded) {
                    goodsListExpanded = false;
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
                    order_ship_details_rv2.setVisibility(View.VISIBLE);
                } else {
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_up));
                    order_ship_details_rv2.setVisibility(View.GONE);
                    goodsListExpanded = true;
                }
                break;
            case R.id.order_state_rl:
                // Taps on the status bar only act when the arrow icon is visible. They then run
                // the same actionState mapping as bt2.
                if (order_state_iv.getVisibility() == View.VISIBLE) {
                    switch (actionState) {
                        case 1:
                            intent = new Intent(OrderShipDetailsActivity2.this, ContractActivity.class);
                            intent.putExtra("contract", orderDetails.getContract());
                            intent.putExtra("shipId", orderDetails.getSourceShipId());
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            break;
                        case 2:
                            showActionDialog(OrderShipDetailsActivity2.this, 3);
                            break;
                        case 3:
                            showActionDialog(OrderShipDetailsActivity2.this, 4);
                            break;
                        case 4:
                            showActionDialog(OrderShipDetailsActivity2.this, 5);
                            break;
                        case 5:
                            showActionDialog(OrderShipDetailsActivity2.this, 6);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Posts the loading request for the current order. On code 1 it posts refreshOrder, which
     * makes this activity reload. Other codes and errors are left to the callback classes.
     */
    private void applyLoad() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("sourceShipId", sourceShipId);
        ApiClient.postWithParams(OrderShipDetailsActivity2.this, "/order/applyLoad", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                if (response.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * Multiplies two decimal strings exactly, then converts to double for formatting. For example,
     * "2.5" and "4" give 10.0 before NumberUtils formats it. Empty or non-numeric input throws
     * NumberFormatException.
     */
    public static String multiplyPrice(String val1, String val2) {
        BigDecimal bd1 = new BigDecimal(val1);
        BigDecimal bd2 = new BigDecimal(val2);
        BigDecimal result = bd1.multiply(bd2);
        double number = result.doubleValue();
        String nums = NumberUtils.formatTwoDecimals(number);
        return nums;
    }

    /**
     * Posts the sailing request, dialog type 4, and reloads through refreshOrder on code 1.
     */
    private void applySail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("sourceShipId", sourceShipId);
        ApiClient.postWithParams(OrderShipDetailsActivity2.this, "/order/applySail", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                if (response.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * Posts the unloading request, dialog type 5, and reloads through refreshOrder on code 1.
     */
    private void applyUnload() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("sourceShipId", sourceShipId);
        ApiClient.postWithParams(OrderShipDetailsActivity2.this, "/order/applyUnload", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                if (response.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * Confirms the real weight shown in dialog type 6 and reloads through refreshOrder on code 1.
     */
    private void confirmRealWeight() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("sourceShipId", sourceShipId);
        ApiClient.postWithParams(OrderShipDetailsActivity2.this, "/order/confirmRealWeight", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                if (response.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * Cancels the published order or the application, dialog types 1 and 2, and reloads through
     * refreshOrder on code 1.
     */
    private void cancelShipSource() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("sourceShipId", sourceShipId);
        ApiClient.postWithParams(OrderShipDetailsActivity2.this, "/sourceShip/cancelShipSource", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                if (response.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                }
            }
        });
    }

    /**
     * Builds and shows the confirm dialog for actionType 1 to 8. Types 1 to 6 ask before a request
     * is sent, while 7 and 8 are notices with a single button. The caller may ignore the returned
     * dialog, because it is already showing.
     */
    public AlertDialog showActionDialog(final Context context, final int actionType) {
        //先得到构造器
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.BottomDialogStyle).create();
        dialog.setCanceledOnTouchOutside(true);

        View layout = null;
        // The layout is inflated only for types 1 to 8. Any other type leaves layout null, and the
        // findViewById calls below would throw, so callers must pass a value in that range.
        if (actionType == 1 || actionType == 2 || actionType == 3 || actionType == 4 || actionType == 5 || actionType == 6
                || actionType == 7 || actionType == 8) {
            layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_order, null);
        }
        dialog.setView(layout);//自定义的布局文件

        // The views are looked up on the inflated layout, which exists before show, so the lookups
        // below do not depend on this call.
        dialog.show();

        TextView order_title_tv = (TextView) layout.findViewById(R.id.dialog_order_tv_title);
        TextView order_content_tv = (TextView) layout.findViewById(R.id.dialog_order_tv_content);
        final Button order_bt = (Button) layout.findViewById(R.id.dialog_order_bt);
        final Button order_bt2 = (Button) layout.findViewById(R.id.dialog_order_bt2);
        LinearLayout order_ll = (LinearLayout) layout.findViewById(R.id.dialog_order_ll);
        LinearLayout order_ll2 = (LinearLayout) layout.findViewById(R.id.dialog_order_ll2);
        // Sets the wording per type. Types 7 and 8 hide the left button and leave only the confirm
        // button.
        switch (actionType) {
            case 1:
                order_title_tv.setText("确定要取消该订单吗？");
                order_content_tv.setText("（取消后将会为您自动拒绝所有的货物申请！）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setText("不取消了");
                order_bt2.setText("仍要取消");
                break;
            case 2:
                order_title_tv.setText("确定取消申请吗？");
                order_content_tv.setText("（稍等一会儿货主可能接单哦！）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setText("不取消了");
                order_bt2.setText("仍要取消");
                break;
            case 3:
                order_title_tv.setText("确定申请装货吗？");
                order_content_tv.setText("（确定后将与货主发送装货提醒！）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setText("取消");
                order_bt2.setText("确定");
                break;
            case 4:
                order_title_tv.setText("确定申请起航吗？");
                order_content_tv.setText("（请先确认货物已装载完毕，申请后不可撤销！）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setText("取消");
                order_bt2.setText("确定");
                break;
            case 5:
                order_title_tv.setText("确定要申请卸货吗？");
                order_content_tv.setText("（确定后将与货主发送卸货提醒）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setText("取消");
                order_bt2.setText("确定");
                break;
            case 6:
                // Reads orderDetails, so type 6 needs a finished load.
                order_title_tv.setText("实际运输货物重量是否为：" + orderDetails.getRealWeight() + "吨");
                order_content_tv.setText("（如有疑虑请联系客服！！！）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setText("取消");
                order_bt2.setText("确定");
                break;
            case 7:
                order_title_tv.setText("货主同意装货");
                order_content_tv.setText("（货主同意装货，定金已到达“我的钱包”）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setVisibility(View.GONE);
                order_bt2.setText("好的");
                break;
            case 8:
                order_title_tv.setText("货主同意卸货");
                order_content_tv.setText("（货主已同意卸货，尾款已支付完毕！）");
                order_content_tv.setVisibility(View.VISIBLE);
                order_bt.setVisibility(View.GONE);
                order_bt2.setText("确定");
                break;
        }
        order_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Types 1 to 6 send their request before the dialog closes. Types 7 and 8 only close it,
        // because no case below matches them.
        order_bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (actionType) {
                    case 1:
                    case 2:
                        cancelShipSource();
                        break;
                    case 3:
                        applyLoad();
                        break;
                    case 4:
                        applySail();
                        break;
                    case 5:
                        applyUnload();
                        break;
                    case 6:
                        confirmRealWeight();
                        break;
                }
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // The window is sized after show(). AlertDialog installs its content window when first
            // shown, which can reset layout set before that.
            dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //设置宽高
        }
        return dialog;
    }

    /**
     * Set by refreshOrder and read once by the next successful load.
     */
    boolean needOpenContract = false;

    /**
     * Highlights step state, counted from 1, and scrolls the horizontal bar so that step sits near
     * the middle. It replaces the layout manager, the adapter and its wrapper each time, so it is
     * safe to call on every reload.
     */
    public void scrollToState(int state) {
        // Moves to a zero-based position: step 1 is position 0 and step 11 is position 10.
        state--;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) order_ship_details_rv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        order_ship_details_rv.setLayoutParams(layoutParams);

        // A new manager is made here rather than reusing the old one. The scroll below is stored
        // on it as a pending position and applied at the first layout after it is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }  //开启滑动
        };
        order_ship_details_rv.scrollToPosition(state);
        // The offset puts the step about half a screen from the left edge. On a 1080-pixel screen
        // it is 1080 / 2 - 80 = 460 pixels.
        layoutManager.scrollToPositionWithOffset(state, screenWidth / 2 - 80);
        order_ship_details_rv.setLayoutManager(layoutManager);

        // Adds the 1 back, so the adapter receives the same step number the caller passed in.
        shipAdapter = new OrderStatusAdapter(this, stateNames, screenWidth, state + 1);
        //创建一个RecyclerAdapter对接口进行封装
        recyclerAdapter = new BaseRecyclerAdapter<>(shipAdapter);
        //与RecyclerView进行关联
        order_ship_details_rv.setAdapter(recyclerAdapter);
        recyclerAdapter.getItemManager().replaceAllItems(stateNames);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so events stop reaching this activity once it
        // is gone.
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void dialPhone(String number, Context activity) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    /**
     * Runs on the main thread because each branch touches views or starts a load that updates
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(EventMessage type) {
        // Reloads the current order. When the tag is "ContractActivity", the next successful load
        // also reopens the contract screen. A null tag would throw at the equals call.
        if ("refreshOrder".equals(type.getMessage())) {
            initData();
            if (type.getTag().equals("ContractActivity")) {
                needOpenContract = true;
            }
        }
        // Switches the screen to the order whose id is given in the tag and loads it.
        if ("refreshOrderId".equals(type.getMessage())) {
            sourceShipId = type.getTag();
            initData();
        }
        if (type.getMessage().equals("newsMessage2")) {
            MessageLogListBean.MessageLogBean mMessageLogBean = (MessageLogListBean.MessageLogBean) type.getData();
            // Reads orderDetails, so it does nothing until a load has finished. A new message in
            // this chat shows the red dot and raises the local unread count, which the contact
            // popup receives.
            if (orderDetails != null && orderDetails.getChatId() != null && orderDetails.getChatId().equals(mMessageLogBean.getChatId())) {
                rad_tv.setVisibility(View.VISIBLE);
                orderDetails.setReadCount(orderDetails.getReadCount() + 1);
            }
        }

    }

}
