/*
 * A phone-and-password login screen. Text watchers on both fields enable the login button only
 * while the phone and password both pass PhoneUtils checks. Tapping login also requires the
 * agreement checkbox. The request goes to /login/psLogin. A returned token means the login info is
 * saved, the push alias is bound, and a home screen chosen by role id is started before the
 * activity stack is cleared. Without a token, only the role info is saved and role selection
 * opens. Clicks pass through ThrottleGuard first.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.account.VerifyBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.base.KeyboardWorkaround;
import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.util.ActivityStack;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.widget.AgreementSpan;

public class AccountLoginActivity extends BaseMyActivity {


    @BindView(R.id.login_agreement)
    TextView loginAgreement;
    @BindView(R.id.user_edt)
    EditText userEdt;
    @BindView(R.id.psd_et)
    EditText psdEt;
    @BindView(R.id.login_liminate)
    ImageView login_liminate;
    @BindView(R.id.login_eye_iv)
    ImageView login_eye_iv;
    @BindView(R.id.account_bt)
    Button accountBt;
    @BindView(R.id.select_iv)
    CheckBox selectIv;
    @BindView(R.id.rl_login)
    LinearLayout rl_login2;


    ThrottleGuard clickUtil = new ThrottleGuard();
    /**
     * Starts false, so the first tap on the eye icon shows the password in plain text.
     */
    private boolean passwordVisible = false;


    /**
     * 密码登录
     */
    private void loginByPassword(String mobile, String password) {
        Map<String, String> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("password", password);

        // ProgressCallback shows the given loading message while the request runs.
        ApiClient.postWithParams(this, "/login/psLogin", map, new ProgressCallback<BaseEntity<VerifyBean>>(this, "登录中，请稍后...") {
            @Override
            public void onSuccess(BaseEntity<VerifyBean> res, Call call, Response response) {
                // A non-null token marks a finished login. The user id, token, role and role id
                // are stored before the push alias is built from the stored userId.
                if (res.data.getToken() != null) {
                    UserInfoUtils.saveLoginInfo(res.data.getUserId(), res.data.getToken(), res.data.getRole(), res.data.getRoleId());

                    //推送关联用户
                    JPushInterface.setAlias(AccountLoginActivity.this, 1, "jpush" + UserInfoUtils.getUserField("userId"));

                    Intent intent;
                    // Role id "1" opens MainActivity and "2" opens ShipMainActivity. Any other
                    // value starts no screen, but the login event and finishAll still run.
                    if (res.data.getRoleId().equals("1")) {
                        intent = new Intent(AccountLoginActivity.this, MainActivity.class);

                        startActivity(intent);
                    } else if (res.data.getRoleId().equals("2")) {
                        intent = new Intent(AccountLoginActivity.this, ShipMainActivity.class);

                        startActivity(intent);
                    }
                    EventBusUtil.postEvent(new EventMessage<String>("login", "login"));
                    // This runs after startActivity, so the next screen has already been launched
                    // when the stack is cleared.
                    ActivityStack.getInstance().finishAll();
                } else {
                    // No token: only the user id and role id are stored, and this screen stays
                    // open beneath RoleSelectActivity.
                    UserInfoUtils.saveRoleInfo(res.data.getUserId(), res.data.getRoleId());
                    Intent intent = new Intent(AccountLoginActivity.this, RoleSelectActivity.class);

                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViews() {
        // Keyboard handling is applied three ways: the root layout is adjusted, the activity
        // workaround is installed, and the window is set to pan.
        UiUtils.adjustViewForKeyboard(AccountLoginActivity.this, rl_login2);
        KeyboardWorkaround.assistActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        SpannableString spanStr = new SpannableString("同意《嘟嘟船讯用户协议和隐私政策》并授权嘟嘟船讯获取本机号码");
        // Indices 2 to 17 (end exclusive) cover the bracketed agreement title, from the opening 《
        // through the closing 》. AgreementSpan with argument 1 is attached there.
        spanStr.setSpan(new AgreementSpan(this, 1), 2, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginAgreement.setText(spanStr);
        // Without LinkMovementMethod, taps on spans in the text would not reach them.
        loginAgreement.setMovementMethod(LinkMovementMethod.getInstance());


        addTextWatchers();

        UiUtils.setLightStatusBar(this, false);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {

    }


    private void addTextWatchers() {
        // Both watchers re-check both fields, because editing either one can change whether the
        // pair is valid. The button's enabled state and background are swapped together.
        userEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is shown only while the phone field has text.
                if (s != null && s.length() > 0) {
                    login_liminate.setVisibility(View.VISIBLE);
                } else {
                    login_liminate.setVisibility(View.GONE);
                }

                if (PhoneUtils.isPhoneValid(userEdt.getText().toString()) && PhoneUtils.isPasswordValid(psdEt.getText().toString())) {
                    accountBt.setEnabled(true);
                    accountBt.setBackground(getResources().getDrawable(R.drawable.radius_b3d6_4));
                } else {
                    accountBt.setEnabled(false);
                    accountBt.setBackground(getResources().getDrawable(R.drawable.radius_b3d6_2));
                }
            }
        });

        psdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon appears only while the password field has text.
                if (s != null && s.length() > 0) {
                    login_eye_iv.setVisibility(View.VISIBLE);
                } else {
                    login_eye_iv.setVisibility(View.GONE);
                }

                if (PhoneUtils.isPhoneValid(userEdt.getText().toString()) && PhoneUtils.isPasswordValid(psdEt.getText().toString())) {
                    accountBt.setEnabled(true);
                    accountBt.setBackground(getResources().getDrawable(R.drawable.radius_b3d6_4));
                } else {
                    accountBt.setEnabled(false);
                    accountBt.setBackground(getResources().getDrawable(R.drawable.radius_b3d6_2));
                }
            }
        });
    }

    /**
     * Swapping the transformation method can move the cursor, so its position is read first and
     * restored afterwards.
     */
    private void togglePasswordVisibility(boolean isVisible) {
        int cursorPosition = psdEt.getSelectionStart();
        if (isVisible) {
            psdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            login_eye_iv.setImageDrawable(getResources().getDrawable(R.mipmap.eye_open));
        } else {
            psdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            login_eye_iv.setImageDrawable(getResources().getDrawable(R.mipmap.eye_closed));
        }
        psdEt.setSelection(cursorPosition);
    }

    @OnClick({R.id.login_liminate, R.id.login_eye_iv, R.id.iv_close, R.id.tv_back, R.id.account_bt, R.id.forget_password})
    public void onClick(View view) {
        // When ThrottleGuard reports this view id as throttled, the click is ignored entirely.
        if (ThrottleGuard.shouldThrottle(view.getId())) return;

        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.login_liminate:
                userEdt.setText("");
                break;
            case R.id.login_eye_iv:
                passwordVisible = !passwordVisible;
                togglePasswordVisibility(passwordVisible);
                break;
            case R.id.account_bt:
                // The button is already disabled until both inputs are valid, so this is the last
                // check before the request: the agreement checkbox.
                if (!selectIv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部用户协议");
                } else {

                    loginByPassword(userEdt.getText().toString(), psdEt.getText().toString());
                }
                break;
            case R.id.forget_password://忘记密码
                Intent intent = new Intent(AccountLoginActivity.this, RetrievePasswordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iv_close://关闭当前页面
                finish();
                break;
            default:
                break;
        }
    }
}
