/*
 * Collects a withdrawal amount and account details and submits them to "/draw/drawCash". The
 * available amount comes from the "money" intent extra, is shown as a hint, and can be copied into
 * the amount field. Text watchers on all four inputs call updateWithdrawButton, which keeps
 * canWithdraw and the button background in step with whether every field is filled. The amount
 * watcher also limits input to two decimals and fixes a leading dot or zero. onClick submits only
 * when canWithdraw is true, and a successful submit posts an event and closes the screen.
 */
package welnotec.com.cn.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

public class WithdrawalActivity extends BaseMyActivity {
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.withdrawal_bt)
    Button withdrawal_bt;
    @BindView(R.id.whole_tv)
    TextView whole_tv;//全部提现
    @BindView(R.id.money_tishi_tv)
    TextView money_tishi_tv;
    @BindView(R.id.money_tv)
    EditText money_tv;
    @BindView(R.id.name_tv)
    EditText name_tv;
    @BindView(R.id.number_tv)
    EditText number_tv;
    @BindView(R.id.bank_tv)
    EditText bank_tv;
    ThrottleGuard clickGuard = new ThrottleGuard();

    /**
     * Available amount from the launching intent; shown in the hint and copied into the amount
     * field by a tap on whole_tv.
     */
    String money;
    /**
     * Written only by updateWithdrawButton and read by onClick before submitting.
     */
    boolean canWithdraw = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("提现");
        money = getIntent().getStringExtra("money");
        money_tishi_tv.setText("可提现金额￥" + money);
        initTextWatchers();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /** 判断所有输入是否已完成，完成则将提交按钮置为可点击 */
    private void updateWithdrawButton() {
        // The flag and the grey background are reset before the checks, so emptying any one field
        // turns the button grey again.
        canWithdraw = false;
        withdrawal_bt.setBackground(getResources().getDrawable(R.drawable.bg_btn_huise));
        if (StringUtils.isEmpty(money_tv.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(name_tv.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(number_tv.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(bank_tv.getText().toString())) {
            return;
        }
        canWithdraw = true;
        withdrawal_bt.setBackground(getResources().getDrawable(R.drawable.bg_btn_qianlv));
    }

    private void initTextWatchers() {
        money_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "12.345" has 6 - 1 - 2 = 3 digits after the dot, so it is cut to
                // "12.34" and the cursor moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText runs this watcher again with the shortened text, and
                        // afterTextChanged then refreshes the button state.
                        money_tv.setText(s);
                        money_tv.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    money_tv.setText(s);
                    money_tv.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        money_tv.setText(s.subSequence(0, 1));
                        money_tv.setSelection(1);
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                updateWithdrawButton();
            }
        });
        money_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus is lost. A two-character value ending in "." such as "0."
                // becomes "0.00".
                if (!hasFocus) {
                    String content = money_tv.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {

                    } else {
                        // For a one-character value substring(1) is empty, so "5" or "0" is left
                        // unchanged.
                        if (content.length() <= 2) {
                            if (content.toString().trim().substring(1).equals(".")) {
                                money_tv.setText(content + "00");
                            }
                        }
                    }
                }
            }
        });

        name_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                updateWithdrawButton();
            }
        });
        number_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                updateWithdrawButton();
            }
        });
        bank_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                updateWithdrawButton();
            }
        });
    }

    /** 提交提现信息 */
    private void submitWithdrawal() {
        // The dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提现");
        progressDialog.show();

        Map<String, Object> params = new ArrayMap<>();
        // Each value is trimmed; the amount is sent as the text in the field, after any trimming
        // by the watcher or padding on focus loss.
        params.put("accountName", name_tv.getText().toString().trim());
        params.put("bankName", number_tv.getText().toString().trim());
        params.put("bankNumber", bank_tv.getText().toString().trim());
        params.put("cash", money_tv.getText().toString().trim());

        ApiClient.postWithParams(this, "/draw/drawCash", params, new JsonCallback<BaseEntity<ImgBean>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> entity, Call call, Response response) {
                showToast("提现成功");
                // Screens listening through EventBusUtil get this message before this one
                // finishes.
                EventBusUtil.postEvent(new EventMessage<>("refreshOrderList", "refreshOrderList"));
                progressDialog.dismiss();
                finish();
            }
        });
    }

    @OnClick({R.id.back,R.id.withdrawal_bt, R.id.whole_tv,R.id.phone })
    public void onClick(View view) {
        // The click is dropped with no action whenever ThrottleGuard.shouldThrottle reports true
        // for this view's id.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.whole_tv:
                // Setting the text fires the amount watcher, so the copied value is cut to two
                // decimals and the button state is updated.
                money_tv.setText(money);
                break;
            case R.id.phone:
                callPhone("010-0000-0000", this);
                break;
            case R.id.withdrawal_bt:
                // The button stays clickable while fields are empty; this flag chooses between
                // submitting and a toast.
                if (canWithdraw) {
                    submitWithdrawal();
                } else {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 调用系统拨号
     */
    public void callPhone(String phone, Context context) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }
}
