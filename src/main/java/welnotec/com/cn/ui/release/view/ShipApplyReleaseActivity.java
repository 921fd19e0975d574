/*
 * Lets a user apply to carry a goods source with a chosen ship. The user picks a ship, enters a
 * contact name, a phone number and a description, accepts the transport contract, then posts the
 * request. initViews reads sourceGoodsId from the launching intent and attaches text watchers.
 * Both the watchers and the ship-selection result call refreshSubmitState, which keeps canSubmit
 * and the submit button's background in step. On the release button, onClick checks the contract
 * box and canSubmit, then compares the ship load with the intent's weight extra and either submits
 * or asks for confirmation. A successful post sends the returned id through EventBusUtil and
 * closes the screen.
 */
package welnotec.com.cn.ui.release.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.bean.release.ShipListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.AgreementSpan;

public class ShipApplyReleaseActivity extends BaseMyActivity {
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;//标题
    @BindView(R.id.select_iv)
    CheckBox selectIv;
    @BindView(R.id.ship_agreement)
    TextView ship_agreement;
    @BindView(R.id.ship_release_btn)
    Button ship_release_btn;
    @BindView(R.id.add_ship_ll)
    RelativeLayout add_ship_ll;
    @BindView(R.id.ship_info_rl)
    RelativeLayout ship_info_rl;
    @BindView(R.id.ship_name)
    TextView ship_name;
    @BindView(R.id.ship_load)
    TextView ship_load;
    @BindView(R.id.ship_type)
    TextView ship_type;
    @BindView(R.id.ship_select_bt)
    Button ship_select_bt;
    @BindView(R.id.ship_et1)
    EditText ship_et1;
    @BindView(R.id.ship_et2)
    EditText ship_et2;
    @BindView(R.id.ship_et3)
    EditText ship_et3;

    ThrottleGuard utils = new ThrottleGuard();

    /**
     * Replaced in initViews by the intent extra, which getStringExtra returns as null when absent;
     * sent as sourceGoodsId.
     */
    String sourceGoodsId = "";
    /**
     * Set from the selection result's load extra and compared against the goods weight on submit.
     */
    String shipLoad = "";
    /**
     * Null until a ship is chosen; refreshSubmitState treats an empty value as not ready, so
     * submitting needs a selection first.
     */
    private String shipId;

    ShipListBean.ShipBean applyBean = new ShipListBean.ShipBean();

    // 标记: 是否已满足提交条件 (规则: 联系人非空 + 电话合规 + 已选有效船舶)
    boolean canSubmit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_apply_release;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("申请托运");
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        SpannableString forgetStyle = new SpannableString("同意《水路货物运输合同》");
        // The text has 12 characters. Spanning 2 to 12 covers everything after the first two, from
        // 《 through 》, so that part becomes the agreement span.
        forgetStyle.setSpan(new AgreementSpan(this, 2), 2, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ship_agreement.setText(forgetStyle);
        // LinkMovementMethod is needed for taps on the span to reach it.
        ship_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        sourceGoodsId = getIntent().getStringExtra("sourceGoodsId");

        // 添加本地输入校验监听
        addInputWatchers();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.import_back_relayout, R.id.ship_release_btn, R.id.add_ship_ll, R.id.ship_select_bt})
    public void onClick(View v) {
        // Returns early when ThrottleGuard.shouldThrottle reports this view id, before any branch
        // runs.
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.import_back_relayout://返回
                finish();
                break;
            case R.id.ship_release_btn://提交申请
                // The contract box is checked first, so an unchecked box shows its own message
                // even when other input is missing.
                if (!selectIv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部运输合同");
                    break;
                }
                // 统一判断是否可提交
                if (!canSubmit) {
                    if (!PhoneUtils.isPhoneNumber(ship_et2.getText().toString())) {
                        ToastUtils.showToast(OshipApplication.getInstance(), "请输入正确的联系电话");
                    } else {
                        ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    }
                    break;
                }
                // The goods weight is read from the launching intent on each click, not stored in
                // a field.
                String goodsWeight = getIntent().getStringExtra("weight");
                // If NumberUtils.isGreaterThan(shipLoad, goodsWeight) returns true, the request
                // goes out directly. Otherwise the confirmation dialog decides, and its confirm
                // button calls the same submitApplication.
                boolean versus = NumberUtils.isGreaterThan(shipLoad, goodsWeight);
                if (versus) {
                    submitApplication();
                } else {
                    showOverweightDialog(this);
                }
                break;
            // Both the empty placeholder and the change button open ShipSelectActivity with
            // request code 1, which onActivityResult matches.
            case R.id.add_ship_ll://添加船舶
            case R.id.ship_select_bt://选择船舶
                startActivityForResult(new Intent(this, ShipSelectActivity.class), 1);
                break;
        }
    }

    /**
     * Only the contact and phone fields are watched; the description field does not affect
     * readiness.
     */
    private void addInputWatchers() {
        ship_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires after every edit, so the button state follows each
                // keystroke.
                refreshSubmitState();
            }
        });
        ship_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
    }

    // 刷新按钮样式和 canSubmit 标记
    private void refreshSubmitState() {
        // Starts from the R.drawable.bg_submit_off background with canSubmit false, so any early return leaves
        // that state. Only passing all three checks switches to the other background.
        ship_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_submit_off));
        canSubmit = false;

        String contact = ship_et1.getText().toString();
        if (StringUtils.isEmpty(contact)) return;

        String phone = ship_et2.getText().toString();
        if (StringUtils.isEmpty(phone) || !PhoneUtils.isPhoneNumber(phone)) return;

        // Example: a name and a valid phone are typed but no ship is chosen yet. The method
        // returns here with the off background. The ship result later calls this method again and
        // can switch it on.
        if (StringUtils.isEmpty(shipId)) return;

        canSubmit = true;
        ship_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_submit_on));
    }

    // 提交申请
    private void submitApplication() {
        // The progress dialog is dismissed in both the error and the success callbacks.
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在申请");
        progressDialog.show();

        // Values are trimmed here before being sent as liaison, liaisonMobile and description.
        String et1 = ship_et1.getText().toString().trim();
        String et2 = ship_et2.getText().toString().trim();
        String et3 = ship_et3.getText().toString().trim();

        Map<String, Object> map = new ArrayMap<>();
        map.put("shipId", shipId);
        map.put("sourceGoodsId", sourceGoodsId);
        map.put("liaison", et1);
        map.put("liaisonMobile", et2);
        map.put("description", et3);
        ApiClient.postWithParams(ShipApplyReleaseActivity.this, "/sourceShip/applyGoodsSource",
                map,
                new JsonCallback<BaseEntity<OrderDetailsBean>>() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first; the activity stays open, so the user can press
                        // submit again.
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<OrderDetailsBean> response, Call call, Response response2) {
                        showToast("申请成功");
                        // Posts the returned sourceShipId under the tag "jumpOrderDetails" through
                        // EventBusUtil before the page closes.
                        EventBusUtil.postEvent(new EventMessage<>(response.data.getSourceShipId(), "jumpOrderDetails"));
                        progressDialog.dismiss();
                        finish();//关闭当前页面
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with request code 1 is handled. Any other result, such as backing out
        // of the selection screen, leaves the current ship unchanged.
        if (resultCode == 2) {
            switch (requestCode) {
                case 1:
                    // The extras are read with the keys shiId, shiName, shiLoad and shiType.
                    shipId = data.getStringExtra("shiId");
                    ship_name.setText(data.getStringExtra("shiName"));
                    shipLoad = data.getStringExtra("shiLoad");
                    ship_load.setText("载重量：" + data.getStringExtra("shiLoad") + "（吨）");
                    ship_type.setText("类型：" + data.getStringExtra("shiType"));
                    // The placeholder is hidden and the ship card shown, then readiness is
                    // recomputed because shipId just changed.
                    add_ship_ll.setVisibility(View.GONE);
                    ship_info_rl.setVisibility(View.VISIBLE);
                    refreshSubmitState();
                    break;
            }
        }
    }


    /**
     * Builds and shows a dialog from the dialog_message layout. The content line is made
     * invisible, leaving only the title question and two buttons.
     */
    public AlertDialog showOverweightDialog(Context context) {
        final AlertDialog dialog = new AlertDialog
                .Builder(context, R.style.CommonDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        dialog.setView(inflate);
        dialog.show();

        TextView dialog_tip_tv = inflate.findViewById(R.id.dialog_tips_title);
        TextView dialog_hint_tv = inflate.findViewById(R.id.dialog_tips_content);
        Button dialog_sure_bt = inflate.findViewById(R.id.dialog_bt1);
        Button dialog_cancel_bt = inflate.findViewById(R.id.dialog_bt2);
        dialog_tip_tv.setText("您选择托运的船舶载重量小于货物总重量！确定选择托运这批货物吗？");

        dialog_hint_tv.setVisibility(View.INVISIBLE);
        dialog_sure_bt.setText("确定");
        dialog_cancel_bt.setText("取消");
        // Confirm submits first and then dismisses; cancel only dismisses, leaving the form as it
        // was.
        dialog_sure_bt.setOnClickListener(V -> {
            //确定申请
            submitApplication();
            dialog.dismiss();
        });
        dialog_cancel_bt.setOnClickListener(V -> {
            dialog.dismiss();
        });

        // Window gravity and size are applied after show(), with full width and wrapped height;
        // the null check skips this when no window is returned.
        Window window = dialog.getWindow();
        if (window != null) {
            //设置尺寸
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
