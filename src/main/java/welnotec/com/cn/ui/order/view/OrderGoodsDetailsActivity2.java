/*
 * Shows one goods-source order to the cargo-side user and walks it through eleven steps, from
 * waiting for a ship to completion and rating. initViews fills the step labels and sets up the
 * horizontal step strip. initData then calls loadOrderInfo, which posts the order id to
 * /order/findOrderInfo and, from sourceGoodsStatus, orderStatus and payStatus, chooses the visible
 * panels, the prompt text, the highlighted step and the publishState and contractState codes. The
 * click handlers read those codes to open the contract, map, contact or payment popups, or a
 * showActionDialog confirmation that posts to the server. Each confirmed action (cancel, agree to
 * load, sail or unload, real weight) posts a refreshOrder event on success, and the refreshOrder
 * subscriber reloads the order, so the screen is rebuilt from a fresh server copy; payment proof
 * travels from the image picker through uploadImage to uploadPayProve.
 */
package welnotec.com.cn.ui.order.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.message.MessageLogListBean;
import welnotec.com.cn.bean.order.goods.OrderGoodsDetailsBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.order.popup.ApplyShipAdapter;
import welnotec.com.cn.order.popup.ContactPopupWindow;
import welnotec.com.cn.order.popup.OrderStatusAdapter;
import welnotec.com.cn.order.popup.PayPopupWindow;
import welnotec.com.cn.order.popup.RatingPopupWindow;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.release.view.GoodsReleaseActivity;
import welnotec.com.cn.widget.FullyLinearLayoutManager;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * Overrides getLayoutId, initViews, initData and initListeners from BaseMyActivity. The order
 * those hooks run in belongs to the base class, but initData reads orderId, which initViews sets
 * through initRecyclerViews. Click handlers read orderDetails, which stays null until the first
 * findOrderInfo response arrives.
 */
public class OrderGoodsDetailsActivity2 extends BaseMyActivity {

    @BindView(R.id.title_right_ll)
    LinearLayout title_right_ll;
    /**
     * Unread marker near the contact button. fillOrderDetails shows it when readCount is above
     * zero and makes it INVISIBLE otherwise; refreshOrder shows it when a newsMessage2 event
     * carries this order's chatId.
     */
    @BindView(R.id.rad_tv)
    TextView rad_tv;

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;

    @BindView(R.id.order_state_iv)
    ImageView order_state_iv;

    @BindView(R.id.order_state_tv)
    TextView order_state_tv;
    ThrottleGuard clickUtil = new ThrottleGuard();
    /**
     * Step adapter for the horizontal strip. scrollToStep replaces it, together with stateAdapter,
     * on every call, so the highlighted step always matches the step number last passed in.
     */
    private OrderStatusAdapter orderAdapter;
    @BindView(R.id.order_goods_details_rv)
    RecyclerView order_goods_details_rv;
    @BindView(R.id.order_goods_details_rv2)
    RecyclerView order_goods_details_rv2;
    private BaseRecyclerAdapter<String> stateAdapter;
    /**
     * Adapter for the list of ships that applied to this user's cargo; it is created only when
     * findOrderInfo returns a non-empty applyShipArray for a pending, self-published order.
     */
    private BaseRecyclerAdapter<OrderGoodsDetailsBean.OrderGoodsList> goodsAdapter;
    private ApplyShipAdapter shipApplyAdapter;
    /**
     * Eleven step labels filled by initStatusLabels. A label's index plus one is the step number
     * that scrollToStep receives, so step 1 is the first label and step 11 the last.
     */
    private ArrayList<String> statusLabels = new ArrayList<String>();
    @BindView(R.id.order_address)
    TextView order_address;
    @BindView(R.id.order_goods_rl1)
    RelativeLayout order_goods_rl1;
    @BindView(R.id.order_title_rl1)
    RelativeLayout order_title_rl1;
    @BindView(R.id.order_tishi_rl)
    RelativeLayout order_tishi_rl;
    @BindView(R.id.order_title_rl2)
    RelativeLayout order_title_rl2;
    @BindView(R.id.order_goods_rl8)
    RelativeLayout order_goods_rl8;
    @BindView(R.id.order_goods_rl8_tv)
    TextView order_goods_rl8_tv;
    @BindView(R.id.order_goods_ll5_tv1)
    TextView order_goods_ll5_tv1;//订单状态
    @BindView(R.id.order_goods_ll5_tv2)
    TextView order_goods_ll5_tv2;//订单编号
    @BindView(R.id.order_goods_ll5_tv3)
    TextView order_goods_ll5_tv3;//装货期
    @BindView(R.id.order_goods_ll5_tv4)
    TextView order_goods_ll5_tv4;//卸货期
    @BindView(R.id.order_goods_ll5_tv5)
    TextView order_goods_ll5_tv5;//开始地点
    @BindView(R.id.order_goods_ll5_tv6)
    TextView order_goods_ll5_tv6;//结束地点
    @BindView(R.id.order_goods_ll5_rl)
    RelativeLayout order_goods_ll5_rl;
    @BindView(R.id.order_goods_ll5_tv7)
    TextView order_goods_ll5_tv7;//船主信息--船主公司

    @BindView(R.id.order_goods_ll6_tv1)
    TextView order_goods_ll6_tv1;//船名
    @BindView(R.id.order_goods_ll6_tv2)
    TextView order_goods_ll6_tv2;//MMSI mmsi号
    @BindView(R.id.order_goods_ll6_tv3)
    TextView order_goods_ll6_tv3;//船型
    @BindView(R.id.order_goods_ll6_tv4)
    TextView order_goods_ll6_tv4;//载重
    @BindView(R.id.order_goods_ll6_tv5)
    TextView order_goods_ll6_tv5;//货舱尺寸
    @BindView(R.id.order_goods_ll6_tv6)
    TextView order_goods_ll6_tv6;//满吃水
    @BindView(R.id.order_goods_ll6_tv7)
    TextView order_goods_ll6_tv7;//结构
    @BindView(R.id.order_goods_ll6_tv8)
    TextView order_goods_ll6_tv8;//备注

    @BindView(R.id.order_goods_ll7_tv1)
    TextView order_goods_ll7_tv1;//货方联系人
    @BindView(R.id.order_goods_ll7_tv2)
    TextView order_goods_ll7_tv2;//货方电话
    @BindView(R.id.order_goods_ll7_tv3)
    TextView order_goods_ll7_tv3;//收货人
    @BindView(R.id.order_goods_ll7_tv4)
    TextView order_goods_ll7_tv4;//收货人电话

    @BindView(R.id.order_goods_ll11_rl)
    RelativeLayout order_goods_ll11_rl;
    @BindView(R.id.order_goods_ll11_tv)
    TextView order_goods_ll11_tv;//船主公司
    @BindView(R.id.order_goods_ll11_tv1)
    TextView order_goods_ll11_tv1;//船名
    @BindView(R.id.order_goods_ll11_tv2)
    TextView order_goods_ll11_tv2;//MMSI
    @BindView(R.id.order_goods_ll11_tv3)
    TextView order_goods_ll11_tv3;//船型
    @BindView(R.id.order_goods_ll11_tv4)
    TextView order_goods_ll11_tv4;//载重
    @BindView(R.id.order_goods_ll11_tv5)
    TextView order_goods_ll11_tv5;//货舱尺寸
    @BindView(R.id.order_goods_ll11_tv6)
    TextView order_goods_ll11_tv6;//满吃水
    @BindView(R.id.order_goods_ll11_tv7)
    TextView order_goods_ll11_tv7;//结构
    @BindView(R.id.order_goods_ll11_tv8)
    TextView order_goods_ll11_tv8;//船期
    @BindView(R.id.order_goods_ll11_tv9)
    TextView order_goods_ll11_tv9;//起始地
    @BindView(R.id.order_goods_ll11_tv10)
    TextView order_goods_ll11_tv10;//目的地
    @BindView(R.id.order_goods_ll11_tv11)
    TextView order_goods_ll11_tv11;//船主备注

    @BindView(R.id.order_goods_ll4_tv1)
    TextView order_goods_ll4_tv1;//货物类型

    @BindView(R.id.order_goods_ll4_tv2)
    TextView order_goods_ll4_tv2;//货物吨位

    @BindView(R.id.order_goods_ll4_tv3)
    TextView order_goods_ll4_tv3;//货物单价

    @BindView(R.id.order_goods_ll4_tv4)
    TextView order_goods_ll4_tv4;//货物总价
    @BindView(R.id.order_goods_ll4_tv5)
    TextView order_goods_ll4_tv5;//货主备注

    @BindView(R.id.order_goods_ll10_tv1)
    TextView order_goods_ll10_tv1;//订单编号
    @BindView(R.id.order_goods_ll10_tv2)
    TextView order_goods_ll10_tv2;//货物类型
    @BindView(R.id.order_goods_ll10_tv3)
    TextView order_goods_ll10_tv3;//货物吨位
    @BindView(R.id.order_goods_ll10_tv4)
    TextView order_goods_ll10_tv4;//货物单价
    @BindView(R.id.order_goods_ll10_tv5)
    TextView order_goods_ll10_tv5;//货物总价
    @BindView(R.id.order_goods_ll10_tv6)
    TextView order_goods_ll10_tv6;//装货期
    @BindView(R.id.order_goods_ll10_tv7)
    TextView order_goods_ll10_tv7;//卸货期
    @BindView(R.id.order_goods_ll10_tv8)
    TextView order_goods_ll10_tv8;//装货起始地
    @BindView(R.id.order_goods_ll10_tv9)
    TextView order_goods_ll10_tv9;//卸货目的地
    @BindView(R.id.order_goods_ll10_tv10)
    TextView order_goods_ll10_tv10;//货方信息--联系人
    @BindView(R.id.order_goods_ll10_tv11)
    TextView order_goods_ll10_tv11;//货方信息--电话
    @BindView(R.id.order_goods_ll10_tv12)
    TextView order_goods_ll10_tv12;//收货人
    @BindView(R.id.order_goods_ll10_tv13)
    TextView order_goods_ll10_tv13;//收货人电话
    @BindView(R.id.order_goods_ll10_tv14)
    TextView order_goods_ll10_tv14;//描述
    @BindView(R.id.order_goods_ll10_tv15)
    TextView order_goods_ll10_tv15;//申请时间
    @BindView(R.id.order_goods_ll10_tv16)
    TextView order_goods_ll10_tv16;//信息标题

    @BindView(R.id.order_goods_ll8_tv)
    TextView order_goods_ll8_tv;//评分描述
    @BindView(R.id.order_goods_ll8_tv2)
    TextView order_goods_ll8_tv2;//评价内容
    @BindView(R.id.order_goods_ll8_line2)
    View order_goods_ll8_line2;
    @BindView(R.id.order_goods_ll8)
    LinearLayout order_goods_ll8;//评价
    @BindView(R.id.order_goods_ll5)
    LinearLayout order_goods_ll5;//订单信息
    @BindView(R.id.order_goods_ll6)
    LinearLayout order_goods_ll6;//船源信息
    @BindView(R.id.order_goods_ll7)
    LinearLayout order_goods_ll7;//货方
    @BindView(R.id.order_goods_ll4)
    LinearLayout order_goods_ll4;//货物
    @BindView(R.id.order_goods_ll11)
    LinearLayout order_goods_ll11;//船源
    @BindView(R.id.order_goods_ll10)
    LinearLayout order_goods_ll10;//货源信息
    /**
     * 船主申请列表
     **/
    @BindView(R.id.order_goods_ll3)
    LinearLayout order_goods_ll3;
    @BindView(R.id.niceRatingBar)
    NiceRatingBar niceRatingBar;
    @BindView(R.id.order_map_bt)
    LinearLayout order_map_bt;

    @BindView(R.id.order_bt1)//查看合同
            TextView order_bt1;
    @BindView(R.id.order_bt2)//合同还是支付
            TextView order_bt2;

    @BindView(R.id.order_goods_ll9)//支付信息
            LinearLayout order_goods_ll9;
    @BindView(R.id.order_goods_ll9_tv1)//定金，首款，尾款
            TextView order_goods_ll9_tv1;
    @BindView(R.id.order_goods_ll9_tv3)//户名
            TextView order_goods_ll9_tv3;
    @BindView(R.id.order_goods_ll9_tv5)//银行
            TextView order_goods_ll9_tv5;
    @BindView(R.id.order_goods_ll9_tv7)//卡号
            TextView order_goods_ll9_tv7;
    @BindView(R.id.order_goods_ll9_tv9)//订单号
            TextView order_goods_ll9_tv9;

    @BindView(R.id.order_bt3)//评分
            TextView order_bt3;
    @BindView(R.id.order_bt4)//取消或重新发布
            TextView order_bt4;
    @BindView(R.id.order_phone_bt)//联系
            RelativeLayout order_phone_bt;
    /**
     * Icons drawn to the left of the order_bt4 text. initViews gives each one bounds equal to its
     * minimum size, because setCompoundDrawables draws a drawable inside its own bounds and shows
     * nothing when the bounds are empty.
     */
    Drawable cancelIcon = null;
    Drawable tipIcon = null;
    Drawable reissueIcon = null;
    /**
     * Toggle for the jiantou arrow. A click while false hides order_goods_details_rv2 and sets it
     * true; a click while true shows the list again and sets it false.
     */
    boolean expanded = false;
    @BindView(R.id.order_tishi_tv)//提示
            TextView order_tishi_tv;
    @BindView(R.id.jiantou)//展开/收起
            LinearLayout jiantou;
    @BindView(R.id.jiantou_iv)
    ImageView jiantou_iv;

    /**
     * Server id of the goods source, sent as sourceGoodsId by the requests here. It is set from
     * the launch intent in initRecyclerViews and replaced by a refreshOrderId event.
     */
    private String orderId;
    /**
     * Last response of /order/findOrderInfo. It is null until the first load succeeds and is
     * replaced wholesale on each reload, so values patched locally (prove, readCount) last only
     * until the next refresh.
     */
    private OrderGoodsDetailsBean orderDetails;
    /**
     * Ships that applied to this order, taken from orderDetails.getApplyShipArray when it is not
     * empty and handed to ApplyShipAdapter.
     */
    private List<OrderGoodsDetailsBean.OrderGoodsList> applyShips = new ArrayList<>();//申请的船

    //分数框
    RatingPopupWindow ratingPopup;
    /**
     * Layout manager for the applicant list. It is created once with the activity and attached to
     * order_goods_details_rv2 each time the list is rebuilt.
     */
    FullyLinearLayoutManager linearManager = new FullyLinearLayoutManager(this);
    /**
     * screenWidth is set in initRecyclerViews and feeds scrollToStep's centring offset.
     * sourceGoodsStatus selects the top-level branch in loadOrderInfo: 0 invalid, 1 and 2 pending,
     * 3 in progress, 4 completed.
     */
    private int screenWidth, sourceGoodsStatus;
    /**
     * Decor view of the window, set in initStatusLabels; the rating popup is shown against it at
     * the bottom of the screen.
     */
    View anchorView;

    /**
     * Order step code from the server. Its default of 1 is what initRecyclerViews hands the first
     * OrderStatusAdapter, before any data has loaded.
     */
    int orderStatus = 1;
    /**
     * 1 when orderDetails.getSource() is "ship", 2 for any other source. It picks between the
     * application texts and the self-published texts in the pending and contract branches.
     */
    int sourceType = 1;
    /**
     * Sub-code for sourceGoodsStatus 0. Value 1 offers republishing, while 2 and 3 show the lapsed
     * or rejected application texts; any other value leaves the prompt text unchanged.
     */
    int invalidStatus = 1;
    /**
     * Set by whichever branch of loadOrderInfo runs, then copied to order_state_tv and
     * order_goods_ll5_tv1 at the end of onSuccess. It is not reset between loads, so a branch that
     * sets nothing keeps the previous text.
     */
    private String statusText = "订单详情";
    /**
     * Picker settings. Only buildPickerOptions builds them, and only in the three payment branches
     * (deposit, sailing fee, balance); showPhotoChooser passes this value to the picker.
     */
    private FunctionOptions pickerOptions;

    //支付凭证图片选择回调
    private com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback mediaListener = new com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback() {
        // Single-selection callback. It uploads the compressed file path, which exists because
        // buildPickerOptions turns compression on, and ignores a null result; the multi-selection
        // overload below does nothing.
        @Override
        public void onSelectSuccess(LocalMedia result) {
            if (result != null) {
                result.isCompressed();
                uploadImage(result.getCompressPath());
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> results) {

        }
    };
    //操作确认对话框
    public androidx.appcompat.app.AlertDialog showActionDialog(Context context, int type) {
        // Builds and shows a confirmation dialog: types 1 to 5 use the plain title-and-text
        // layout, type 6 the weight-entry layout. The inflated views go into the shared fields
        // cancelButton, confirmButton, dialogTitleText, dialogContentText and inputEditText, so
        // each call overwrites the views of any earlier dialog. The listeners capture the dialog
        // and the type; only type 6 also reads inputEditText, and it does so when confirmed.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomAlertDialog).create();
        // Tapping outside closes the dialog without running the action.
        dialog.setCanceledOnTouchOutside(true);//点击屏幕关闭dialog
        View dialogView = null;
        // Weight entry. The watcher below keeps the text a decimal with at most two fraction
        // digits and no leading zero directly before another digit.
        if (type == 6) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.order_goods_edit_weight_dialog, null);
            inputEditText = dialogView.findViewById(R.id.order_goods_edit_weight_dialog_input_et);
            cancelButton = dialogView.findViewById(R.id.cancel_button2);
            confirmButton = dialogView.findViewById(R.id.confirm_button);
            // Each setText inside onTextChanged runs the watcher again on the new text. Every
            // rewrite below yields text that no longer meets its own condition, so the nesting
            // ends after one extra pass.
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, final int count) {

                    //小数点后最多保留两位
                    if (s.toString().contains(".")) {
                        // Counts the characters after the dot. For "12.345", length 6 minus 1
                        // minus dot index 2 gives 3, which is above 2, so the text is cut to
                        // subSequence(0, 5) = "12.34" and the cursor moves to its end.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            inputEditText.setText(s);
                            inputEditText.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor after the dot, at index 2.
                    if (s.toString().trim().substring(0).equals(".")) {//如果在开头处输入"."号，则自动写成“0.”
                        s = "0" + s;
                        inputEditText.setText(s);
                        inputEditText.setSelection(2);
                    }
                    // A leading zero may only be followed by a dot: "05" is cut back to "0" with
                    // the cursor at 1, while "0.5" passes unchanged.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            inputEditText.setText(s.subSequence(0, 1));
                            inputEditText.setSelection(1);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String string = inputEditText.getText().toString().trim();
                    if (!StringUtils.isEmpty(string)) {
                        if (string.toString().trim().substring(0).equals("0")
                                && string.toString().trim().substring(1).equals(".")) {
                            inputEditText.setText("0.00");
                        }
                    }
                }
            });
        } else if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            // The confirmation types share one layout; the switch below fills in the title, the
            // note and the button texts.
            dialogView = LayoutInflater.from(context).inflate(R.layout.order_goods_base_dialog, null);
            dialogTitleText = dialogView.findViewById(R.id.savefrom_des_dialog_title_text);
            dialogContentText = dialogView.findViewById(R.id.savefrom_des_dialog_content_text);
            cancelButton = dialogView.findViewById(R.id.cancel_button2);
            confirmButton = dialogView.findViewById(R.id.confirm_button);
        }
        // The dialog is shown before the switch fills in its texts. The views are already bound,
        // so the texts appear as soon as they are set.
        dialog.setView(dialogView);//设置布局
        dialog.show();
        switch (type) {
            case 1://取消订单
                dialogTitleText.setText("确定要取消该订单吗？");
                dialogContentText.setText("（取消后将会为您自动拒绝所有的船舶申请！）");
                dialogContentText.setVisibility(View.VISIBLE);
                cancelButton.setText("不取消了");
                confirmButton.setText("仍要取消");
                break;
            case 2://取消申请
                dialogTitleText.setText("确定取消申请吗？");
                dialogContentText.setText("（稍等一会儿船主可能接单哦！）");
                dialogContentText.setVisibility(View.VISIBLE);
                cancelButton.setText("不取消了");
                confirmButton.setText("仍要取消");
                break;
            case 3://同意装货
                dialogTitleText.setText("同意船主的装货请求吗？");
                dialogContentText.setText("（请确保船舶已抵达始发地港口附近！）");
                dialogContentText.setVisibility(View.VISIBLE);
                cancelButton.setText("取消");
                confirmButton.setText("确定");
                break;
            case 4://同意船主的起航请求
                dialogTitleText.setText("同意船主的起航请求吗？");
                dialogContentText.setText("（请确保船舶已装载完货物！）");
                dialogContentText.setVisibility(View.VISIBLE);
                cancelButton.setText("取消");
                confirmButton.setText("确定");
                break;
            case 5://同意卸货
                dialogTitleText.setText("同意船主的卸货请求吗？");
                dialogContentText.setText("（请确保船舶已抵达目的地港口！）");
                dialogContentText.setVisibility(View.VISIBLE);
                cancelButton.setText("取消");
                confirmButton.setText("确定");
                break;
            case 6://输入实际重量
                // Prefilled with the planned weight from orderDetails, so the user edits the value
                // rather than typing it from scratch; this needs orderDetails to be loaded.
                inputEditText.setText("" + orderDetails.getWeight());
                cancelButton.setText("取消");
                confirmButton.setText("确定");
                break;
        }
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        // Types 1 (cancel order) and 2 (cancel application) call the same cancelGoodsSource
        // endpoint. The dialog closes as soon as the request is sent, not when it answers, and the
        // screen changes only when a success response posts refreshOrder.
        confirmButton.setOnClickListener(v -> {
            switch (type) {
                case 1:
                case 2:
                    cancelSourceGoods();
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
                    // The trimmed field text goes to the server as the weight parameter, exactly
                    // as typed.
                    inputRealWeight(inputEditText.getText().toString().trim());
                    break;
            }
            dialog.dismiss();
        });

        // Centres the dialog and stretches it to the screen width; the null check covers a dialog
        // that has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Views of the most recent showActionDialog call, overwritten each time a dialog is built.
     */
    Button cancelButton, confirmButton;
    TextView dialogTitleText, dialogContentText;
    EditText inputEditText;
    /**
     * Meaning of order_bt4: 1 cancel order, 2 cancel application, 3 republish. Values 1 and 2 are
     * passed unchanged to showActionDialog as its dialog type, so they must stay equal to those
     * types.
     */
    private int publishState = 1;
    /**
     * Pending cargo-owner action for order_bt2 and order_state_rl: 1 sign contract, 2 pay deposit,
     * 3 agree loading, 4 agree sailing, 5 pay sailing fee, 6 agree unloading, 7 pay balance, 8
     * confirm unloading done. It starts at 1 and changes only in the branches that set it.
     */
    private int contractState = 1;

    /**
     * Multiplies two decimal strings exactly with BigDecimal, converts the product to double and
     * formats it through NumberUtils.formatTwoDecimals. The argument order does not matter because
     * multiplication commutes; fillGoodsInfo passes the price first and fillOrderDetails the
     * weight first. Example: "12.5" and "80" give 1000 before formatting. A null argument throws
     * NullPointerException, and a non-numeric one throws NumberFormatException from the BigDecimal
     * constructor.
     */
    public static String calcTotalPrice(String weight, String unitPrice) {
        BigDecimal weightDec = new BigDecimal(weight);
        BigDecimal unitPriceDec = new BigDecimal(unitPrice);
        BigDecimal totalPriceDec = weightDec.multiply(unitPriceDec);
        return NumberUtils.formatTwoDecimals(totalPriceDec.doubleValue());
    }


    /**
     * Fills pickerOptions for the payment-proof picker: compression on, crop off, GIF off, camera
     * tile shown, three thumbnails per row and a size limit of 1024 * 800 = 819200. It is called
     * from the deposit, sailing-fee and balance branches of loadOrderInfo, the same branches that
     * make the payment panel order_goods_ll9 visible.
     */
    private void buildPickerOptions() {
        //图片选择器参数配置
        FunctionOptions.Builder buildFunction = new FunctionOptions.Builder();
        buildFunction.setType(1);
        buildFunction.setCompress(true);
        buildFunction.setEnablePixelCompress(true);
        buildFunction.setEnableQualityCompress(true);
        buildFunction.setMinSelectNum(0);
        buildFunction.setSelectMode(2);
        buildFunction.setShowCamera(true);
        buildFunction.setEnablePreview(true);
        buildFunction.setEnableCrop(false);
        buildFunction.setCircularCut(true);
        buildFunction.setPreviewVideo(false);
        buildFunction.setCheckedBoxDrawable(0);
        buildFunction.setRecordVideoDefinition(1);
        buildFunction.setCustomQQ_theme(0);
        buildFunction.setGif(false);
        buildFunction.setMaxB(1024 * 800);
        buildFunction.setPreviewColor(ContextCompat.getColor(this, R.color.app_basic_color));
        buildFunction.setCompleteColor(ContextCompat.getColor(this, R.color.app_basic_color));
        buildFunction.setPreviewBottomBgColor(0);
        buildFunction.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.white));
        buildFunction.setBottomBgColor(0);
        buildFunction.setGrade(1);
        buildFunction.setCheckNumMode(true);
        buildFunction.setCompressQuality(100);
        buildFunction.setImageSpanCount(3);
        buildFunction.setCompressFlag(1);
        buildFunction.setThemeStyle(ContextCompat.getColor(this, R.color.white));
        pickerOptions = buildFunction.create();

    }

    //取消订单或申请
    private void cancelSourceGoods() {
        // Both cancel dialog types land here. Response code 1 posts refreshOrder, which reloads
        // the order; any other code, or an error, leaves the screen as it is apart from
        // JsonCallback's own onError handling.
        Map<String, String> maps = new ArrayMap<>();
        maps.put("sourceGoodsId", orderId);
        ApiClient.postWithParams(this, "/sourceGoods/cancelGoodsSource", maps, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> responseBean, Call call, Response response) {
                if (responseBean.code == 1) {
                    EventMessage<String> eventMessage = new EventMessage<>("refreshOrder", "refreshOrder");
                    EventBusUtil.postEvent(eventMessage);
                }
            }
        });
    }

    //复制到剪贴板
    private void copyToClipboard(String copyString) {
        // Puts the text on the clipboard as plain text with no label, then shows a toast through
        // the application context.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, copyString);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showToast(OshipApplication.getInstance(), "已复制成功!");
    }

    //同意卸货
    private void agreeUnload() {
        // Approves the ship owner's unloading request (dialog type 5, reached from contractState
        // 6); success reloads the order through a refreshOrder event.
        Map<String, String> maps = new ArrayMap<>();
        maps.put("sourceGoodsId", orderId);
        ApiClient.postWithParams(this, "/order/agreeUnload", maps, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> responseBean, Call call, Response response) {
                if (responseBean.code == 1) {
                    EventMessage<String> eventMessage = new EventMessage<>("refreshOrder", "refreshOrder");
                    EventBusUtil.postEvent(eventMessage);
                }
            }
        });
    }

    /**
     * Fetches the order and re-renders the screen from it. Each load sets visibility only on the
     * views its branch touches, so views shown by an earlier load stay as they were unless a later
     * branch hides them.
     */
    private void loadOrderInfo(String orderId) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("sourceGoodsId", orderId);
        ApiClient.postWithParams(this, "/order/findOrderInfo", maps, new ProgressCallback<BaseEntity<OrderGoodsDetailsBean>>(this, "") {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<OrderGoodsDetailsBean> responseBean, Call call, Response response) {
                // sourceType, sourceGoodsStatus and orderStatus are copied out first because the
                // branches below and the click handlers read them.
                orderDetails = responseBean.data;
                sourceType = orderDetails.getSource().equals("ship") ? 1 : 2;
                sourceGoodsStatus = orderDetails.getSourceGoodsStatus();

                orderStatus = orderDetails.getOrderStatus();
                // Hook that runs after those fields are set and before any view changes; its body
                // here is empty.
                onOrderLoaded();

                // Top-level branch on sourceGoodsStatus. Each branch also picks the strip position
                // through scrollToStep and leaves statusText, publishState and contractState for
                // the click handlers.
                switch (sourceGoodsStatus) {
                    case 0:
                        //已失效
                        fillGoodsInfo();
                        // Invalid orders: fillGoodsInfo has already filled the goods panel and
                        // shown order_goods_rl1. The lines below hide the header row, the
                        // applicant list and the ship card, and the invalidStatus branch may show
                        // order_goods_rl1 again.
                        scrollToStep(1);
                        order_tishi_rl.setVisibility(View.GONE);
                        order_title_rl1.setVisibility(View.GONE);
                        order_title_rl2.setVisibility(View.VISIBLE);

                        order_goods_rl1.setVisibility(View.GONE);
                        order_goods_ll3.setVisibility(View.GONE);
                        order_goods_ll11.setVisibility(View.GONE);

                        invalidStatus = orderDetails.getInvalidStatus();
                        statusText = "已失效";
                        if (invalidStatus == 1) {
                            order_tishi_tv.setText("该订单已失效，有需要请重新发布");
                            // publishState 3 turns order_bt4 into a republish button, which opens
                            // GoodsReleaseActivity prefilled from this order instead of showing a
                            // dialog.
                            publishState = 3;
                            order_goods_rl1.setVisibility(View.VISIBLE);
                            order_bt4.setText("重新发布");
                            order_bt4.setVisibility(View.VISIBLE);
                            order_bt4.setCompoundDrawables(reissueIcon, null, null, null);
                            order_goods_ll10_tv15.setVisibility(View.GONE);
                            order_goods_ll10_tv16.setText("我发布的信息");


                        } else if (invalidStatus == 2) {
                            // Lapsed or rejected applications show only the application date.
                            // order_bt4 and its row are hidden, so no action is offered.
                            order_tishi_tv.setText("该订单已失效，有需要请重新申请");
                            order_goods_ll10_tv16.setText("我申请的信息");
                            order_goods_ll10_tv15.setVisibility(View.VISIBLE);
                            order_goods_ll10_tv15.setText("申请日期：" + orderDetails.getCreateTime());
                            order_bt4.setVisibility(View.GONE);
                            order_goods_rl1.setVisibility(View.GONE);
                        } else if (invalidStatus == 3) {
                            order_tishi_tv.setText("该订单被船主拒绝，可选择其他船舶");
                            order_goods_ll10_tv16.setText("我申请的信息");
                            order_goods_ll10_tv15.setVisibility(View.VISIBLE);
                            order_goods_ll10_tv15.setText("申请日期：" + orderDetails.getCreateTime());
                            order_bt4.setVisibility(View.GONE);
                            order_goods_rl1.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                    case 2:
                        // Pending orders (status 1 or 2) sit on step 1. Only orderStatus 1 is
                        // handled inside; any other value leaves the panels unchanged.
                        scrollToStep(1);
                        order_title_rl1.setVisibility(View.VISIBLE);
                        order_title_rl2.setVisibility(View.GONE);
                        order_tishi_rl.setVisibility(View.VISIBLE);

                        if (orderStatus == 1) {
                            // sourceType 1: the user applied to a ship's listing, so the ship card
                            // order_goods_ll11 is filled and order_bt4 cancels the application
                            // (publishState 2).
                            if (sourceType == 1) {
                                order_goods_ll10_tv16.setText("我申请的信息");
                                statusText = "待接单";
                                fillGoodsInfo();
                                order_tishi_tv.setText("正在通知船主查看订单，请耐心等待！");
                                order_goods_ll10_tv15.setVisibility(View.VISIBLE);
                                order_goods_ll10_tv15.setText("申请日期：" + orderDetails.getCreateTime());
                                order_bt4.setVisibility(View.VISIBLE);
                                order_bt4.setText("取消申请");
                                order_bt4.setCompoundDrawables(cancelIcon, null, null, null);
                                publishState = 2;
                                order_goods_ll11.setVisibility(View.VISIBLE);
                                // The ship-company row is hidden, not left blank, when the company
                                // is empty.
                                if (StringUtils.isEmpty(orderDetails.getShipCompany())) {
                                    order_goods_ll11_rl.setVisibility(View.GONE);
                                } else {
                                    order_goods_ll11_rl.setVisibility(View.VISIBLE);
                                    order_goods_ll11_tv.setText(orderDetails.getShipCompany());
                                }
                                order_goods_ll11_tv1.setText(orderDetails.getShipName());
                                order_goods_ll11_tv2.setText(orderDetails.getMMSI());
                                order_goods_ll11_tv3.setText(orderDetails.getShipType());
                                order_goods_ll11_tv4.setText(orderDetails.getShipLoad() + "吨");
                                order_goods_ll11_tv5.setText(orderDetails.getHatchLength() + "*" + orderDetails.getHatchWidth() + "米");
                                order_goods_ll11_tv6.setText(orderDetails.getFullDraft() + "米");
                                //拼接船舶结构，去掉末尾的顿号
                                StringBuffer stringBuffer = new StringBuffer();
                                // Each flag adds a fragment that ends in the list separator. The
                                // cockpit flag always adds one of two fragments, so the buffer is
                                // never empty and dropping its last character removes only the
                                // trailing separator. Example: batten 1, cockpit 0, unload 1 and
                                // the others 0 give "有封舱、后驾驶、可自卸、", shown as "有封舱、后驾驶、可自卸".
                                stringBuffer.append(orderDetails.getBattenStatus() == 0 ? "" : "有封舱、").
                                        append(orderDetails.getCockpitStatus() == 0 ? "后驾驶、" : "前驾驶、").
                                        append(orderDetails.getPartitionStatus() == 0 ? "" : "有隔舱、").
                                        append(orderDetails.getUnloadStatus() == 0 ? "" : "可自卸、").
                                        append(orderDetails.getCrossbeamStatus() == 0 ? "" : "有横梁、");
                                String structure = stringBuffer.substring(0, stringBuffer.length() - 1);
                                order_goods_ll11_tv7.setText(structure);
                                order_goods_ll11_tv8.setText(orderDetails.getStartTime() + "至" + orderDetails.getEndTime());
                                order_goods_ll11_tv9.setText(orderDetails.getStartPlace());
                                order_goods_ll11_tv10.setText(orderDetails.getEndPlace());
                                order_goods_ll11_tv11.setText(StringUtils.isEmpty(orderDetails.getShipDescription()) ? "船主备注：无" : "船主备注：" + orderDetails.getShipDescription());
                            } else {
                                // sourceType 2: the user published this cargo, so order_bt4
                                // cancels the order (publishState 1) whether or not any ships have
                                // applied.
                                order_goods_ll10_tv16.setText("我发布的信息");
                                if (orderDetails.getApplyShipArray().size() != 0) {
                                    //已有船主申请
                                    statusText = "选择船源";
                                    // A fresh ApplyShipAdapter and wrapper are built on each load
                                    // from the current applicants, order id and weight, replacing
                                    // any earlier list in order_goods_details_rv2.
                                    applyShips = orderDetails.getApplyShipArray();
                                    shipApplyAdapter = new ApplyShipAdapter(OrderGoodsDetailsActivity2.this, applyShips, orderId, orderDetails.getWeight());
                                    goodsAdapter = new BaseRecyclerAdapter<OrderGoodsDetailsBean.OrderGoodsList>(shipApplyAdapter);
                                    order_goods_details_rv2.setAdapter(goodsAdapter);
                                    order_goods_details_rv2.setLayoutManager(linearManager);
                                    goodsAdapter.getItemManager().replaceAllItems(applyShips);
                                    goodsAdapter.notifyDataSetChanged();

                                    order_tishi_tv.setText("已有船主申请托运，请尽快回复！");
                                    order_goods_ll3.setVisibility(View.VISIBLE);
                                    order_goods_ll10_tv15.setVisibility(View.GONE);
                                    order_bt4.setVisibility(View.VISIBLE);
                                    order_bt4.setText("取消订单");

                                    order_bt4.setCompoundDrawables(cancelIcon, null, null, null);
                                    publishState = 1;
                                    fillGoodsInfo();
                                } else {
                                    //暂无船主申请
                                    order_goods_ll3.setVisibility(View.GONE);
                                    fillGoodsInfo();
                                    statusText = "待接单";
                                    publishState = 1;
                                    order_tishi_tv.setText("已向船主推荐您的订单，请耐心等待！");
                                    order_bt4.setVisibility(View.VISIBLE);
                                    order_bt4.setText("取消订单");
                                    order_bt4.setCompoundDrawables(cancelIcon, null, null, null);
                                }

                            }

                        }
                        break;
                    case 3:
                        // Orders in progress: the ship card is hidden and fillOrderDetails fills
                        // the goods, order, ship and contact panels. The nested switch then sets
                        // the step, the prompt and order_bt2 for the current orderStatus.
                        order_goods_ll11.setVisibility(View.GONE);
                        // This runs before the nested switch sets statusText, so
                        // order_goods_ll5_tv1 first gets the previous text; the last lines of
                        // onSuccess write the new one afterwards.
                        fillOrderDetails(orderStatus);
                        switch (orderStatus) {
                            // Accepted and waiting for the ship owner to sign: only the
                            // view-contract button order_bt1 is offered.
                            case 2:
                                order_goods_ll10.setVisibility(View.GONE);
                                order_bt4.setVisibility(View.GONE);
                                order_bt1.setVisibility(View.VISIBLE);
                                order_goods_ll3.setVisibility(View.GONE);
                                scrollToStep(2);
                                statusText = "待签合同";
                                order_tishi_tv.setText(sourceType == 1 ? "该订单已被船主同意接单，等待船主签订合同！" : "已同意该船主的申请，等待船主签订合同！");
                                order_bt2.setVisibility(View.GONE);
                                break;
                            // The ship owner has signed, so contractState 1 makes order_bt2 and
                            // the status row open ContractActivity for signing.
                            case 3:
                                statusText = "待签合同";
                                scrollToStep(2);
                                contractState = 1;
                                order_tishi_tv.setText("船主已签订合同，请您尽快签订！");
                                order_state_iv.setVisibility(View.VISIBLE);
                                order_bt2.setVisibility(View.VISIBLE);
                                order_bt2.setText("签订合同");
                                break;
                            case 4:
                                // payStatus 0 after signing means the deposit is due: the bank
                                // panel shows the deposit and contractState 2 opens the deposit
                                // popup. payStatus 1 means the deposit is confirmed, and the order
                                // moves to step 3 to wait for loading.
                                if (orderDetails.getPayStatus() == 0) {
                                    statusText = "待签合同";
                                    scrollToStep(2);
                                    contractState = 2;
                                    order_tishi_tv.setText("合同签订成功请尽快支付定金，若已支付定金，请耐心等待客服确认！");
                                    order_goods_ll9.setVisibility(View.VISIBLE);
                                    order_goods_ll9_tv1.setText(orderDetails.getDepositFee() + "元");
                                    order_goods_ll9_tv3.setText(orderDetails.getAccountName());
                                    order_goods_ll9_tv5.setText(orderDetails.getBankName());
                                    order_goods_ll9_tv7.setText(orderDetails.getBankNumber());
                                    order_goods_ll9_tv9.setText(orderDetails.getOrderNumber() + "，定金");
                                    order_state_iv.setVisibility(View.VISIBLE);
                                    order_bt2.setVisibility(View.VISIBLE);
                                    order_bt2.setText("支付定金");
                                    buildPickerOptions();
                                } else if (orderDetails.getPayStatus() == 1) {
                                    statusText = "待装货";
                                    scrollToStep(3);
                                    order_tishi_tv.setText("船舶正向始发地驶来！");
                                    order_goods_ll9.setVisibility(View.GONE);
                                    order_state_iv.setVisibility(View.GONE);
                                    order_bt2.setVisibility(View.GONE);
                                }
                                break;
                            // Each request from the ship owner (loading at orderStatus 5, sailing
                            // at 7, unloading at 9) shows order_state_iv and an order_bt2. That
                            // button leads to the matching confirmation dialog through
                            // contractState 3, 4 or 6.
                            case 5:
                                statusText = "申请装货";
                                scrollToStep(4);
                                order_tishi_tv.setText("船舶已到达始发地港口，申请装货中！");
                                contractState = 3;
                                order_state_iv.setVisibility(View.VISIBLE);
                                order_bt2.setVisibility(View.VISIBLE);
                                order_bt2.setText("同意装货");
                                break;
                            // Loading is in progress and the cargo owner has nothing to do, so the
                            // status arrow and order_bt2 are hidden.
                            case 6:
                                statusText = "装载中";
                                scrollToStep(5);
                                order_tishi_tv.setText("船舶正在努力装载中，请耐心等待！");
                                order_state_iv.setVisibility(View.GONE);
                                order_bt2.setVisibility(View.GONE);
                                break;
                            case 7:
                                statusText = "申请起航";
                                scrollToStep(6);
                                contractState = 4;
                                order_tishi_tv.setText("货物已装载完毕，船主申请起航！");
                                order_state_iv.setVisibility(View.VISIBLE);
                                order_bt2.setVisibility(View.VISIBLE);
                                order_bt2.setText("同意起航");
                                break;
                            case 8:
                                // orderStatus 8 with payStatus 1 means sailing was approved but
                                // the sailing fee is still due (contractState 5, step 6). Any
                                // other payStatus is shown as in transit on step 7.
                                if (orderDetails.getPayStatus() == 1) {
                                    //已同意起航，等待支付首款中
                                    scrollToStep(6);
                                    contractState = 5;
                                    statusText = "待确认";
                                    order_tishi_tv.setText("已同意船主起航，请支付开航首款，若已支付开航首款，请耐心等待客服确认。");
                                    order_state_iv.setVisibility(View.VISIBLE);
                                    order_bt2.setVisibility(View.VISIBLE);
                                    order_bt2.setText("支付开航首款");
                                    order_goods_ll9.setVisibility(View.VISIBLE);
                                    order_goods_ll9_tv1.setText(orderDetails.getSailFee() + "元");
                                    order_goods_ll9_tv3.setText(orderDetails.getAccountName());
                                    order_goods_ll9_tv5.setText(orderDetails.getBankName());
                                    order_goods_ll9_tv7.setText(orderDetails.getBankNumber());
                                    order_goods_ll9_tv9.setText(orderDetails.getOrderNumber() + "，开航首款");
                                    buildPickerOptions();
                                } else {
                                    statusText = "运输中";
                                    scrollToStep(7);
                                    order_tishi_tv.setText("船舶运输中，请耐心等待！");
                                    order_state_iv.setVisibility(View.GONE);
                                    order_bt2.setVisibility(View.GONE);
                                }
                                break;
                            case 9:
                                statusText = "申请卸货";
                                scrollToStep(8);
                                order_tishi_tv.setText("船舶已到达目的地港口，船主申请卸货！");
                                order_state_iv.setVisibility(View.VISIBLE);
                                order_bt2.setVisibility(View.VISIBLE);
                                order_bt2.setText("同意卸货 ");
                                contractState = 6;
                                break;
                            // orderStatus 10 splits on payStatus. Value 2 means the balance is due
                            // (contractState 7, step 8). Value 3 means unloading was released, and
                            // order_bt2 confirms completion through the weight dialog
                            // (contractState 8, step 9). Other payStatus values change nothing
                            // here.
                            case 10:
                                if (orderDetails.getPayStatus() == 2) {
                                    //已同意卸货，等待支付尾款
                                    contractState = 7;
                                    statusText = "待确认";
                                    scrollToStep(8);
                                    order_tishi_tv.setText("已同意船主卸货，请支付尾款，若已支付尾款，请耐心等待客服确认。");
                                    order_state_iv.setVisibility(View.VISIBLE);
                                    order_bt2.setVisibility(View.VISIBLE);
                                    order_bt2.setText("支付尾款");

                                    order_goods_ll9.setVisibility(View.VISIBLE);
                                    order_goods_ll9_tv1.setText((orderDetails.getBalanceFee()) + "元");
                                    order_goods_ll9_tv3.setText(orderDetails.getAccountName());
                                    order_goods_ll9_tv5.setText(orderDetails.getBankName());
                                    order_goods_ll9_tv7.setText(orderDetails.getBankNumber());
                                    order_goods_ll9_tv9.setText(orderDetails.getOrderNumber() + "，尾款");
                                    buildPickerOptions();
                                } else if (orderDetails.getPayStatus() == 3) {
                                    contractState = 8;
                                    statusText = "卸货中";
                                    scrollToStep(9);
                                    order_tishi_tv.setText("已通知船主进行卸货，请耐心等待！");
                                    order_state_iv.setVisibility(View.VISIBLE);
                                    order_bt2.setVisibility(View.VISIBLE);
                                    order_bt2.setText("确认卸货完成");
                                }
                                break;
                            // Unloading is finished and the real weight has been sent: the weight
                            // row order_goods_rl8 is shown on step 10.
                            case 11:
                                statusText = "卸货完成";
                                scrollToStep(10);
                                order_tishi_tv.setText("已向船主发送实际运输重量信息，等待船主确认！");
                                order_state_iv.setVisibility(View.GONE);
                                order_bt2.setVisibility(View.GONE);
                                order_goods_rl8.setVisibility(View.VISIBLE);
                                order_goods_rl8_tv.setText(orderDetails.getRealWeight() + "吨");
                                break;
                        }
                        break;
                    // Completed orders go to the last step, 11, and show the real weight. With a
                    // score of 0 the rating popup opens on every load; otherwise the stored score
                    // and review are displayed.
                    case 4:
                        statusText = "已完成";
                        order_goods_ll5_tv1.setTextColor(Color.BLACK);
                        fillOrderDetails(orderStatus);
                        scrollToStep(11);
                        order_tishi_tv.setText("订单已完成，运费差价已返还至我的钱包！");
                        order_bt2.setVisibility(View.GONE);
                        order_goods_rl8.setVisibility(View.VISIBLE);
                        order_goods_rl8_tv.setText(orderDetails.getRealWeight() + "吨");
                        if (orderDetails.getScore() == 0) {
                            //去评分
                            order_goods_rl1.setVisibility(View.VISIBLE);
                            order_bt3.setVisibility(View.VISIBLE);
                            ratingPopup = new RatingPopupWindow(OrderGoodsDetailsActivity2.this, orderDetails.getSourceGoodsId(), 2);
                            // anchorView is the decor view set in initStatusLabels, which
                            // initViews runs before any load.
                            ratingPopup.showAtLocation(anchorView, Gravity.BOTTOM, 7, 7);
                            ratingPopup.setMaskVisible(true);
                            ratingPopup.setOnDismissListener(() -> ratingPopup.setMaskVisible(false));
                        } else {
                            //已评分
                            order_goods_rl1.setVisibility(View.VISIBLE);
                            order_bt3.setVisibility(View.GONE);

                            // The margins are converted from dp through UiUtils.dp2px; the bottom
                            // margin is set to 0.
                            LinearLayout.LayoutParams llStart = (LinearLayout.LayoutParams) order_goods_ll7.getLayoutParams();
                            llStart.setMargins(UiUtils.dp2px(OrderGoodsDetailsActivity2.this, 12.5f), UiUtils.dp2px(OrderGoodsDetailsActivity2.this, 12.5f),
                                    UiUtils.dp2px(OrderGoodsDetailsActivity2.this, 12.0f), 0);
                            order_goods_ll7.setLayoutParams(llStart);
                            order_goods_ll8.setVisibility(View.VISIBLE);
                            niceRatingBar.setRatingStatus(RatingStatus.Disable);
                            niceRatingBar.setRating(orderDetails.getScore());
                            int score = orderDetails.getScore();
                            String score_msg = "";
                            // Scores 1 to 5 map to fixed descriptions; any other score leaves the
                            // text empty.
                            switch (score) {
                                case 1:
                                    score_msg = "非常差";
                                    break;
                                case 2:
                                    score_msg = "差";
                                    break;
                                case 3:
                                    score_msg = "一般";
                                    break;
                                case 4:
                                    score_msg = "满意";
                                    break;
                                case 5:
                                    score_msg = "非常满意";
                                    break;
                            }
                            order_goods_ll8_tv.setText(score_msg);
                            // The review text and its divider are only ever made visible here,
                            // never hidden, so an empty review leaves them in their layout state.
                            if (!StringUtils.isEmpty(orderDetails.getContent())) {
                                order_goods_ll8_line2.setVisibility(View.VISIBLE);
                                order_goods_ll8_tv2.setVisibility(View.VISIBLE);
                                order_goods_ll8_tv2.setText(orderDetails.getContent());
                            }
                        }
                        break;
                }
                // Written last, so the branch's final statusText replaces what fillOrderDetails
                // wrote earlier.
                order_state_tv.setText(statusText);
                order_goods_ll5_tv1.setText(statusText);
                order_address.setText(orderDetails.getStartCity() + "-" + orderDetails.getEndCity());

            }
        });


    }

    /**
     * Empty public hook that loadOrderInfo calls once the status fields are set.
     */
    public void onOrderLoaded() {

    }

    //点击事件
    @SuppressLint("WrongConstant")
    @OnClick({
            // Each view id listed in this annotation is routed to onClick; a new clickable view
            // needs both an entry here and a case in the switch below.
            R.id.order_phone_bt,//联系
            R.id.import_back_relayout,//返回按钮
            R.id.order_bt1,
            R.id.order_bt2,
            R.id.order_bt3,
            R.id.order_bt4,
            R.id.order_state_rl,
            R.id.order_goods_ll5_tv5,
            R.id.order_goods_ll5_tv6,
            R.id.order_goods_ll10_tv8,
            R.id.order_goods_ll10_tv9,
            R.id.order_map_bt,
            R.id.order_goods_ll9_tv2,
            R.id.order_goods_ll9_tv4,
            R.id.order_goods_ll9_tv6,
            R.id.order_goods_ll9_tv8,
            R.id.order_goods_ll9_tv10,
            R.id.order_goods_ll9_bt,
            R.id.jiantou,
            R.id.title_right_ll
    })
    public void onClick(View view) {
        // A click is dropped when ThrottleGuard.shouldThrottle returns true for this view id.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        Intent intent;
        // Most cases read orderDetails and so rely on a load having finished.
        switch (view.getId()) {
            case R.id.import_back_relayout://返回按钮
                finish();
                break;
            // Arrow toggle for the applicant list: swaps the arrow image between up1 and down1 and
            // shows or hides order_goods_details_rv2.
            case R.id.jiantou:
                if (expanded) {
                    expanded = false;
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.mipmap.up1));
                    order_goods_details_rv2.setVisibility(View.VISIBLE);
                } else {
                    jiantou_iv.setImageDrawable(getResources().getDrawable(R.mipmap.down1));
                    order_goods_details_rv2.setVisibility(View.GONE);
                    expanded = true;
                }
                break;
            case R.id.order_bt1://查看合同
                // order_bt1 opens the contract with type 1, while signing through order_bt2 or the
                // status row passes type 2.
                intent = new Intent(this, ContractActivity.class);
                intent.putExtra("contract", orderDetails.getContract());
                intent.putExtra("goodsId", orderDetails.getSourceGoodsId());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.order_goods_ll9_bt:
                // A non-empty prove means proof was already uploaded, either in the server copy or
                // set locally by uploadPayProve; in that case only a toast is shown.
                if (StringUtils.isEmpty(orderDetails.getProve())) {
                    showPhotoChooser();
                } else {
                    showToast("您已上传凭证，请耐心等待客服确认！");
                }
                break;
            // The start addresses in the order panel and the goods panel open the map with the
            // same four coordinates. Only the type extra differs: 1 here, 2 for the end addresses
            // below.
            case R.id.order_goods_ll5_tv5://装货地经纬度
            case R.id.order_goods_ll10_tv8:
                intent = new Intent(OrderGoodsDetailsActivity2.this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderType", 2);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.order_goods_ll5_tv6://卸货地经纬度
            case R.id.order_goods_ll10_tv9:
                intent = new Intent(OrderGoodsDetailsActivity2.this, OrderMapActivity.class);
                intent.putExtra("startLon", orderDetails.getStartLon());
                intent.putExtra("startLat", orderDetails.getStartLat());
                intent.putExtra("endLon", orderDetails.getEndLon());
                intent.putExtra("endLat", orderDetails.getEndLat());
                intent.putExtra("orderType", 2);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.order_state_rl:
                // The status row repeats order_bt2's actions, but only while order_state_iv is
                // visible; branches that leave the user nothing to do hide that arrow.
                // contractState maps to dialog types 3 to 3, 4 to 4, 6 to 5 and 8 to 6, so the
                // codes are not the dialog numbers.
                if (order_state_iv.getVisibility() == View.VISIBLE) {
                    switch (contractState) {
                        case 1://查看合同
                            intent = new Intent(OrderGoodsDetailsActivity2.this, ContractActivity.class);
                            intent.putExtra("contract", orderDetails.getContract());
                            intent.putExtra("goodsId", orderDetails.getSourceGoodsId());
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            break;
                        case 2: {//支付定金
                            String price = orderDetails.getDepositFee();
                            String accountName = orderDetails.getAccountName();
                            String bankName = orderDetails.getBankName();
                            String bankNumber = orderDetails.getBankNumber();
                            String orderNumber = orderDetails.getOrderNumber();
                            // The pay popups receive contractState, so one PayPopupWindow class
                            // serves the deposit (2), the sailing fee (5) and the balance (7). The
                            // dismiss listener removes the dimmed background the popup turned on.
                            PayPopupWindow pop = new PayPopupWindow(OrderGoodsDetailsActivity2.this, contractState, price, accountName, bankName, bankNumber, orderNumber);
                            pop.showAtLocation(order_bt2, Gravity.CENTER, 7, 7);
                            pop.setBackgroundVisible(true);
                            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    pop.setBackgroundVisible(false);
                                }
                            });
                            break;
                        }
                        case 3://同意装货
                            showActionDialog(OrderGoodsDetailsActivity2.this, 3);
                            break;
                        case 4://同意起航
                            showActionDialog(OrderGoodsDetailsActivity2.this, 4);
                            break;
                        case 5: {//支付首款
                            String sailFee = orderDetails.getSailFee();
                            String accountName2 = orderDetails.getAccountName();
                            String bankName2 = orderDetails.getBankName();
                            String bankNumber2 = orderDetails.getBankNumber();
                            String orderNumber2 = orderDetails.getOrderNumber();
                            PayPopupWindow pop2 = new PayPopupWindow(OrderGoodsDetailsActivity2.this, contractState, sailFee, accountName2, bankName2, bankNumber2, orderNumber2);
                            pop2.showAtLocation(order_bt2, Gravity.CENTER, 7, 7);
                            pop2.setBackgroundVisible(true);
                            pop2.setOnDismissListener(() -> pop2.setBackgroundVisible(false));
                            break;
                        }
                        case 6://同意卸货
                            showActionDialog(OrderGoodsDetailsActivity2.this, 5);
                            break;
                        case 7: {//支付尾款
                            String balanceFee = orderDetails.getBalanceFee();
                            String accountName = orderDetails.getAccountName();
                            String bankName = orderDetails.getBankName();
                            String bankNumber = orderDetails.getBankNumber();
                            String orderNumber = orderDetails.getOrderNumber();
                            PayPopupWindow pop = new PayPopupWindow(OrderGoodsDetailsActivity2.this, contractState, balanceFee, accountName, bankName, bankNumber, orderNumber);
                            pop.showAtLocation(order_bt2, Gravity.CENTER, 7, 7);
                            pop.setBackgroundVisible(true);
                            pop.setOnDismissListener(() -> pop.setBackgroundVisible(false));
                            break;
                        }
                        case 8://确认卸货完成
                            showActionDialog(OrderGoodsDetailsActivity2.this, 6);
                            break;
                    }
                }
                break;
            // The map button also passes the ship position, the order id and both statuses, and it
            // sends no type extra.
            case R.id.order_map_bt:
                intent = new Intent(OrderGoodsDetailsActivity2.this, OrderMapActivity.class);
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
            // Each copy button copies the trimmed text of the value view beside it: tv10 copies
            // tv9, tv2 copies tv1, and so on. The copied values are whatever a payment branch last
            // wrote.
            case R.id.order_goods_ll9_tv10://订单号
                copyToClipboard(order_goods_ll9_tv9.getText().toString().trim());
                break;
            case R.id.order_goods_ll9_tv2://价格
                copyToClipboard(order_goods_ll9_tv1.getText().toString().trim());
                break;
            case R.id.order_goods_ll9_tv4://户名
                copyToClipboard(order_goods_ll9_tv3.getText().toString().trim());
                break;
            case R.id.order_goods_ll9_tv6://银行
                copyToClipboard(order_goods_ll9_tv5.getText().toString().trim());
                break;
            case R.id.order_goods_ll9_tv8://卡号
                copyToClipboard(order_goods_ll9_tv7.getText().toString().trim());
                break;
            // The contact popup gets the ship-side phone, chat id, user name, unread count and
            // current sourceGoodsStatus from the last load; its mask is cleared on dismiss.
            case R.id.order_phone_bt://联系船主
                ContactPopupWindow pop3 = new ContactPopupWindow(OrderGoodsDetailsActivity2.this,
                        orderDetails.getShipLiaisonMobile(),
                        orderDetails.getChatId(),
                        orderDetails.getUsername(),
                        orderDetails.getReadCount(),
                        orderDetails.getSourceGoodsStatus()
                );

                pop3.showAtLocation(order_phone_bt, Gravity.CENTER, 7, 7);
                pop3.setMaskVisible(true);
                pop3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        pop3.setMaskVisible(false);
                    }
                });
                break;
            // Opens the dialer with the service number filled in; nothing is dialled
            // automatically.
            case R.id.title_right_ll://拨打客服电话
                callPhone("000-0000-0000", this);
                break;
            case R.id.order_bt2://支付 合同 同意装货等
                // Same dispatch as the status row, but without the visibility check. contractState
                // 1 opens ContractActivity with type 2; the other codes open a pay popup or a
                // confirmation dialog.
                switch (contractState) {
                    case 1://签订合同
                        intent = new Intent(OrderGoodsDetailsActivity2.this, ContractActivity.class);
                        intent.putExtra("contract", orderDetails.getContract());
                        intent.putExtra("goodsId", orderDetails.getSourceGoodsId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                    case 2: {//支付定金
                        String price = orderDetails.getDepositFee();
                        String accountName = orderDetails.getAccountName();
                        String bankName = orderDetails.getBankName();
                        String bankNumber = orderDetails.getBankNumber();
                        String orderNumber = orderDetails.getOrderNumber();
                        PayPopupWindow pop = new PayPopupWindow(OrderGoodsDetailsActivity2.this, contractState, price, accountName, bankName, bankNumber, orderNumber);
                        pop.showAtLocation(order_bt2, Gravity.CENTER, 7, 7);
                        pop.setBackgroundVisible(true);
                        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                pop.setBackgroundVisible(false);
                            }
                        });
                        break;
                    }
                    case 3://同意装货
                        showActionDialog(OrderGoodsDetailsActivity2.this, 3);
                        break;
                    case 4://同意起航
                        showActionDialog(OrderGoodsDetailsActivity2.this, 4);
                        break;
                    case 5: {//支付首款
                        String sailFee = orderDetails.getSailFee();
                        String accountName2 = orderDetails.getAccountName();
                        String bankName2 = orderDetails.getBankName();
                        String bankNumber2 = orderDetails.getBankNumber();
                        String orderNumber2 = orderDetails.getOrderNumber();
                        PayPopupWindow pop2 = new PayPopupWindow(OrderGoodsDetailsActivity2.this, contractState, sailFee, accountName2, bankName2, bankNumber2, orderNumber2);
                        pop2.showAtLocation(order_bt2, Gravity.CENTER, 7, 7);
                        pop2.setBackgroundVisible(true);
                        pop2.setOnDismissListener(() -> pop2.setBackgroundVisible(false));
                        break;
                    }
                    case 6://同意卸货
                        showActionDialog(OrderGoodsDetailsActivity2.this, 5);
                        break;
                    case 7: {//支付尾款
                        String balanceFee = orderDetails.getBalanceFee();
                        String accountName = orderDetails.getAccountName();
                        String bankName = orderDetails.getBankName();
                        String bankNumber = orderDetails.getBankNumber();
                        String orderNumber = orderDetails.getOrderNumber();
                        PayPopupWindow pop = new PayPopupWindow(OrderGoodsDetailsActivity2.this, contractState, balanceFee, accountName, bankName, bankNumber, orderNumber);
                        pop.showAtLocation(order_bt2, Gravity.CENTER, 7, 7);
                        pop.setBackgroundVisible(true);
                        pop.setOnDismissListener(() -> pop.setBackgroundVisible(false));
                        break;
                    }
                    case 8://确认卸货完成
                        showActionDialog(OrderGoodsDetailsActivity2.this, 6);
                        break;
                    default:
                        break;
                }
                break;
            // Manual rating opens the same popup as the automatic one for completed orders with
            // score 0. It is stored in ratingPopup so the keyboard listener can move it.
            case R.id.order_bt3://评分
                ratingPopup = new RatingPopupWindow(OrderGoodsDetailsActivity2.this, orderDetails.getSourceGoodsId(), 2);
                ratingPopup.showAtLocation(anchorView, Gravity.BOTTOM, 7, 7);
                ratingPopup.setMaskVisible(true);
                ratingPopup.setOnDismissListener(() -> ratingPopup.setMaskVisible(false));
                break;
            case R.id.order_bt4://取消或重新发布
                // publishState 3 opens GoodsReleaseActivity with the order's contacts, cargo,
                // ports, dates and notes as extras; 1 or 2 opens the cancel dialog of that type.
                int publish_state = publishState;
                if (publish_state == 3) {
                    intent = new Intent(OrderGoodsDetailsActivity2.this, GoodsReleaseActivity.class);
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
                } else {
                    showActionDialog(OrderGoodsDetailsActivity2.this, publish_state);
                }
                break;
        }
    }

    /**
     * Uses the DIAL action with a tel: URI, which opens the dialer with the number rather than
     * calling directly, so no call permission is involved.
     */
    public void callPhone(String phone, Context mContext) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        mContext.startActivity(intent);
    }

    /**
     * 初始化订单详情的item状态
     */
    public void initStatusLabels() {
        // initViews calls this before initRecyclerViews builds the first adapter from these
        // labels; each call appends all eleven labels again.
        statusLabels.add("待接单");
        statusLabels.add("合同签订");
        statusLabels.add("待装货");
        statusLabels.add("申请装货");
        statusLabels.add("装载中");
        statusLabels.add("申请起航");
        statusLabels.add("运输中");
        statusLabels.add("申请卸货");
        statusLabels.add("卸货中");
        statusLabels.add("卸货完成");
        statusLabels.add("已完成");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // These locals are captured by the keyboard listener; below API 25, screenHeight is the
        // reference for absolute popup positions.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // getDecorView returns the window's top view, creating it if needed; it anchors the rating
        // popup.
        anchorView = getWindow().getDecorView();
        //键盘弹出或收起时调整评分弹窗位置
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int height) {
                // Acts only once a rating popup has been created.
                if (ratingPopup != null) {
                    // The popup was shown with Gravity.BOTTOM. From API 25, y is set to the
                    // keyboard height when the keyboard opens and to its negative when it closes;
                    // below 25, y is computed from the screen height instead.
                    if (Build.VERSION.SDK_INT >= 25) {
                        ratingPopup.update(0, -height, -1, -2);
                    } else {
                        // Hidden keyboard: y = screenHeight minus 306dp. On a 2000px screen where
                        // 306dp is 918px, that gives 1082.
                        int left = screenHeight - UiUtils.dp2px(OrderGoodsDetailsActivity2.this, 306.0f);
                        ratingPopup.update(0, left, -1, -2);
                    }
                }
            }

            @Override
            public void onKeyboardShown(int height) {
                if (ratingPopup != null) {
                    if (Build.VERSION.SDK_INT >= 25) {
                        ratingPopup.update(0, height, -1, -2);
                    } else {
                        // Shown keyboard: the keyboard height is subtracted as well. With a 2000px
                        // screen, an 800px keyboard and 306dp as 918px, y = 282.
                        int left = screenHeight - height - UiUtils.dp2px(OrderGoodsDetailsActivity2.this, 306.0f);
                        ratingPopup.update(0, left, -1, -2);
                    }
                }
            }
        });


    }


    public void initRecyclerViews() {
        // A non-empty JgOrderId extra takes precedence over orderId; this is the only place
        // orderId is read from the intent.
        orderId = StringUtils.isEmpty(getIntent().getStringExtra("JgOrderId")) ? getIntent().getStringExtra("orderId") : getIntent().getStringExtra("JgOrderId");
        // Horizontal manager whose canScrollHorizontally always returns true; scrollToStep later
        // swaps in an equivalent manager of its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        order_goods_details_rv.setLayoutManager(layoutManager);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // Screen width in pixels, stored in the field for scrollToStep's centring offset and
        // passed to OrderStatusAdapter.
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The first adapter uses orderStatus at its default of 1 until a load calls scrollToStep.
        orderAdapter = new OrderStatusAdapter(this, statusLabels, screenWidth, orderStatus);
        stateAdapter = new BaseRecyclerAdapter<String>(orderAdapter);
        order_goods_details_rv.setAdapter(stateAdapter);
        stateAdapter.getItemManager().replaceAllItems(statusLabels);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_grab_ship_details;
    }

    /**
     * 填充货主订单信息
     **/
    public void fillGoodsInfo() {
        //0.基本信息
        order_goods_rl1.setVisibility(View.VISIBLE);
        // Goods-source view for orders not yet under contract: hides the map, phone, view-contract
        // and payment buttons, and shows panel ll10 filled from orderDetails.
        order_map_bt.setVisibility(View.GONE);
        /***
         * 电话
         */
        order_phone_bt.setVisibility(View.GONE);
        /***
         * 查看合同
         */
        order_bt1.setVisibility(View.GONE);
        /***
         * 合同，支付
         */
        order_bt2.setVisibility(View.GONE);
        order_goods_ll10.setVisibility(View.VISIBLE);
        /** ll10 货源信息 **/
        order_goods_ll10_tv1.setText(orderDetails.getOrderNumber());
        order_goods_ll10_tv2.setText(orderDetails.getGoodsType());
        order_goods_ll10_tv3.setText(orderDetails.getWeight() + "吨");
        order_goods_ll10_tv4.setText(orderDetails.getUnitPrice() + "元/吨");
        // The total is unit price times weight via calcTotalPrice, with the currency suffix
        // appended.
        order_goods_ll10_tv5.setText(calcTotalPrice(orderDetails.getUnitPrice(), orderDetails.getWeight()) + "元");
        order_goods_ll10_tv6.setText(orderDetails.getLoadStartTime() + "至" + orderDetails.getLoadEndTime());
        order_goods_ll10_tv7.setText(orderDetails.getUnloadTime());
        order_goods_ll10_tv8.setText(orderDetails.getStartAddress());
        order_goods_ll10_tv9.setText(orderDetails.getEndAddress());
        order_goods_ll10_tv10.setText(orderDetails.getGoodsLiaison());
        order_goods_ll10_tv11.setText(orderDetails.getGoodsLiaison_mobile());
        order_goods_ll10_tv12.setText(orderDetails.getConsignee());
        order_goods_ll10_tv13.setText(orderDetails.getConsignee_mobile());
        // An empty description shows the "none" text after the prefix instead of a blank.
        order_goods_ll10_tv14.setText(StringUtils.isEmpty(orderDetails.getGoodsDescription()) ? "货主备注：无" : "货主备注：" + orderDetails.getGoodsDescription());

    }

    /**
     * Offers camera or album. Both paths initialise the picker with pickerOptions and deliver the
     * choice to mediaListener, which starts the upload.
     */
    private void showPhotoChooser() {
        String[] items = {"相机", "相册"};
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(items, (dialog, which) -> {
                    com.luck.picture.lib.model.PictureConfig picker = com.luck.picture.lib.model.PictureConfig.getInstance();
                    if (which == 0) {
                        picker.init(pickerOptions);
                        picker.startOpenCamera(OrderGoodsDetailsActivity2.this, mediaListener);

                    } else {
                        picker.init(pickerOptions);
                        picker.openPhoto(OrderGoodsDetailsActivity2.this, mediaListener);

                    }
                }).show();
    }

    ProgressDialog progressDialog;

    private void uploadImage(String file) {
        // The progress dialog is kept in a field because later callbacks close it: the upload's
        // onError, or uploadPayProve's onError or onSuccess.
        progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在上传");
        progressDialog.show();
        ArrayMap<String, String> paramsMap = new ArrayMap<>();

        ApiClient.uploadImage(OrderGoodsDetailsActivity2.this, "/upload/uploadImg", new File(file), paramsMap, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> baseEntity, Call call, Response response) {
                // On success the uploaded image URL goes straight to uploadPayProve, and the
                // progress dialog stays open until that second request answers.
                ImgBean data = baseEntity.data;
                String headImg = data.getImgUrl();
                uploadPayProve(headImg);
            }
        });

    }

    /**
     * Second step of the proof upload: links the uploaded image URL to this order.
     */
    private void uploadPayProve(String prove) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("sourceGoodsId", orderDetails.getSourceGoodsId());
        maps.put("prove", prove);

        ApiClient.postWithParams(OrderGoodsDetailsActivity2.this, "/order/uploadPayProve", maps, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> baseEntity, Call call, Response response) {
                // Storing prove locally makes the next tap on the upload button show the
                // already-uploaded toast without waiting for a reload; no refreshOrder event is
                // posted here.
                orderDetails.setProve(prove);
                showToast("上传成功");
                progressDialog.dismiss();
            }
        });

    }

    /**
     * 输入实际重量
     */
    private void inputRealWeight(String weight) {
        // Sends the real transported weight from the type-6 dialog; success reloads the order
        // through refreshOrder.
        Map<String, String> maps = new ArrayMap<>();
        maps.put("sourceGoodsId", orderId);
        maps.put("weight", weight);
        ApiClient.postWithParams(OrderGoodsDetailsActivity2.this, "/order/inputRealWeight", maps, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> responseBean, Call call, Response response) {
                if (responseBean.code == 1) {
                    EventMessage<String> eventMessage = new EventMessage<>("refreshOrder", "refreshOrder");
                    EventBusUtil.postEvent(eventMessage);
                }
            }
        });
    }

    /**
     * 同意装货
     */
    private void agreeLoad() {
        // Approves loading (dialog type 3, from contractState 3); success reloads the order.
        Map<String, String> maps = new ArrayMap<>();
        maps.put("sourceGoodsId", orderId);
        ApiClient.postWithParams(OrderGoodsDetailsActivity2.this, "/order/agreeLoad", maps, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> responseBean, Call call, Response response) {
                if (responseBean.code == 1) {
                    EventMessage<String> eventMessage = new EventMessage<>("refreshOrder", "refreshOrder");
                    EventBusUtil.postEvent(eventMessage);
                }
            }
        });


    }

    //同意起航
    private void agreeSail() {
        // Approves sailing (dialog type 4, from contractState 4); success reloads the order.
        Map<String, String> maps = new ArrayMap<>();
        maps.put("sourceGoodsId", orderId);
        ApiClient.postWithParams(OrderGoodsDetailsActivity2.this, "/order/agreeSail", maps, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> responseBean, Call call, Response response) {
                if (responseBean.code == 1) {
                    EventMessage<String> eventMessage = new EventMessage<>("refreshOrder", "refreshOrder");
                    EventBusUtil.postEvent(eventMessage);
                }
            }
        });


    }


    /**
     * 填充船源订单信息
     *
     * @param type 订单状态
     */
    private void fillOrderDetails(int type) {
        // Contract-stage view: shows the map button and panels ll4 to ll7. The phone button
        // appears from orderStatus 4 onward once payStatus is non-zero, and this method never
        // hides it.
        order_map_bt.setVisibility(View.VISIBLE);
        if (type >= 4 && orderDetails.getPayStatus() != 0) {
            order_phone_bt.setVisibility(View.VISIBLE);
        }
        order_goods_ll4.setVisibility(View.VISIBLE);
        order_goods_ll5.setVisibility(View.VISIBLE);
        order_goods_ll6.setVisibility(View.VISIBLE);
        order_goods_ll7.setVisibility(View.VISIBLE);

        /** ll4 货物信息 货主**/
        order_goods_ll4_tv1.setText(orderDetails.getGoodsType());
        order_goods_ll4_tv2.setText(orderDetails.getWeight() + "吨");
        order_goods_ll4_tv3.setText(orderDetails.getUnitPrice() + "元/吨");
        // Same product as the goods panel, with the arguments in the other order.
        order_goods_ll4_tv4.setText(calcTotalPrice(orderDetails.getWeight(), orderDetails.getUnitPrice()) + "元");
        order_goods_ll4_tv5.setText(StringUtils.isEmpty(orderDetails.getGoodsDescription()) ? "货主备注：无" : "货主备注：" + orderDetails.getGoodsDescription());

        /** ll5 订单信息 **/
        order_goods_ll5_tv1.setText(statusText);
        order_goods_ll5_tv2.setText(orderDetails.getOrderNumber());
        order_goods_ll5_tv3.setText(orderDetails.getLoadStartTime() + "至" + orderDetails.getLoadEndTime());
        order_goods_ll5_tv4.setText(orderDetails.getUnloadTime());
        order_goods_ll5_tv5.setText(orderDetails.getStartAddress());
        order_goods_ll5_tv6.setText(orderDetails.getEndAddress());
        // The ship-company row is hidden when the company is empty.
        if (StringUtils.isEmpty(orderDetails.getShipCompany())) {
            order_goods_ll5_rl.setVisibility(View.GONE);
        } else {
            order_goods_ll5_rl.setVisibility(View.VISIBLE);
            order_goods_ll5_tv7.setText(orderDetails.getShipCompany());
        }
        /** ll6 船源信息 **/

        order_goods_ll6_tv1.setText(orderDetails.getShipName());
        order_goods_ll6_tv2.setText(orderDetails.getMMSI());
        order_goods_ll6_tv3.setText(orderDetails.getShipType());
        order_goods_ll6_tv4.setText(orderDetails.getShipLoad() + "吨");
        order_goods_ll6_tv5.setText(orderDetails.getHatchLength() + "*" + orderDetails.getHatchWidth() + "米");
        order_goods_ll6_tv6.setText(orderDetails.getFullDraft() + "米");
        //拼接船舶结构，去掉末尾的顿号
        StringBuffer stringBuffer = new StringBuffer();
        // Same structure text as the ship card in loadOrderInfo. The cockpit fragment is always
        // present, so removing the last character drops only the trailing separator.
        stringBuffer.append(orderDetails.getBattenStatus() == 0 ? "" : "有封舱、").
                append(orderDetails.getCockpitStatus() == 0 ? "后驾驶、" : "前驾驶、").
                append(orderDetails.getPartitionStatus() == 0 ? "" : "有隔舱、").
                append(orderDetails.getUnloadStatus() == 0 ? "" : "可自卸、").
                append(orderDetails.getCrossbeamStatus() == 0 ? "" : "有横梁、");
        String structure = stringBuffer.substring(0, stringBuffer.length() - 1);
        order_goods_ll6_tv7.setText(structure);
        order_goods_ll6_tv8.setText(StringUtils.isEmpty(orderDetails.getShipDescription()) ? "船主备注：无" : "船主备注：" + orderDetails.getShipDescription());

        /** ll7 货方及收货人 **/
        order_goods_ll7_tv1.setText(orderDetails.getGoodsLiaison());
        order_goods_ll7_tv2.setText(orderDetails.getGoodsLiaison_mobile());
        order_goods_ll7_tv3.setText(orderDetails.getConsignee());
        order_goods_ll7_tv4.setText(orderDetails.getConsignee_mobile());
        // INVISIBLE rather than GONE keeps the marker's space when there is nothing unread.
        if (orderDetails.getReadCount() > 0) {
            rad_tv.setVisibility(View.VISIBLE);
        } else {
            rad_tv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initViews() {
        // Registers for EventBus before anything loads, so refreshOrder events posted by the
        // action callbacks reach this screen; onDestroy unregisters.
        importTitlebarMsgText.setText("订单详情");
        title_right_ll.setVisibility(View.VISIBLE);
        EventBusUtil.registerIfNotRegistered(this);
        // Labels come first, then the recycler setup, because initRecyclerViews builds its adapter
        // from the labels and also reads orderId from the intent.
        initStatusLabels();
        initRecyclerViews();
        // The icons are loaded after the first adapter setup; loadOrderInfo, which uses them, runs
        // only from initData.
        cancelIcon = getResources().getDrawable(R.mipmap.cancel1);
        tipIcon = getResources().getDrawable(R.mipmap.tip);
        reissueIcon = getResources().getDrawable(R.mipmap.release1);

        // Bounds equal to the minimum size, which setCompoundDrawables requires.
        cancelIcon.setBounds(0, 0, cancelIcon.getMinimumWidth(), cancelIcon.getMinimumHeight());
        tipIcon.setBounds(0, 0, tipIcon.getMinimumWidth(), tipIcon.getMinimumHeight());
        reissueIcon.setBounds(0, 0, reissueIcon.getMinimumWidth(), reissueIcon.getMinimumHeight());

    }

    @Override
    protected void initData() {
        // Every reload goes through here, including those triggered by refreshOrder events.
        loadOrderInfo(orderId);
    }


    @Override
    protected void initListeners() {
    }

    /**
     * Shows the strip with the given step (1 to 11) highlighted and scrolled near the centre. It
     * clears the strip's margins, builds a new horizontal layout manager with a pending scroll to
     * position step - 1 at offset screenWidth / 2 - 80, then replaces the adapter with one built
     * for that step. Example: step 3 on a 1080px screen puts position 2 at 460px from the left
     * edge.
     */
    public void scrollToStep(int step) {

        int position = step - 1;
        RelativeLayout.LayoutParams mapLayoutParams = (RelativeLayout.LayoutParams) order_goods_details_rv.getLayoutParams();
        mapLayoutParams.setMargins(0, 0, 0, 0);
        order_goods_details_rv.setLayoutParams(mapLayoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        // The scroll request goes to the current manager, and the pending position goes to the new
        // one; a LinearLayoutManager keeps a pending scroll position until the RecyclerView next
        // lays it out.
        order_goods_details_rv.scrollToPosition(position);
        //将当前步骤滚动到屏幕中间附近
        linearLayoutManager.scrollToPositionWithOffset(position, screenWidth / 2 - 80);
        order_goods_details_rv.setLayoutManager(linearLayoutManager);
        // position + 1 is the step number itself, passed as the status the adapter marks.
        orderAdapter = new OrderStatusAdapter(this, statusLabels, screenWidth, position + 1);
        stateAdapter = new BaseRecyclerAdapter<String>(orderAdapter);
        order_goods_details_rv.setAdapter(stateAdapter);
        stateAdapter.getItemManager().replaceAllItems(statusLabels);
        stateAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews.
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread, so the reload and the view updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(EventMessage eventMessage) {
        // refreshOrder reloads the current order; refreshOrderId first switches to the order id
        // carried in the event tag.
        if ("refreshOrder".equals(eventMessage.getMessage())) {
            initData();
        }
        if ("refreshOrderId".equals(eventMessage.getMessage())) {
            orderId = (String) eventMessage.getTag();
            initData();
        }
        // newsMessage2 carries a chat log entry. When its chat id matches this order's, the unread
        // marker is shown and readCount is raised by one, so a contact popup opened later gets the
        // new count.
        if (eventMessage.getMessage().equals("newsMessage2")) {
            MessageLogListBean.MessageLogBean newsData = (MessageLogListBean.MessageLogBean) eventMessage.getData();
            if (orderDetails != null && orderDetails.getChatId() != null && orderDetails.getChatId().equals(newsData.getChatId())) {
                rad_tv.setVisibility(View.VISIBLE);
                orderDetails.setReadCount(orderDetails.getReadCount() + 1);
            }
        }
    }

}
