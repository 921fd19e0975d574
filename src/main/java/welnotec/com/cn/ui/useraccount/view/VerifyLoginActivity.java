/*
 * Takes a mobile number typed into verifyEt, asks the server to send a code to it, and opens
 * VerifyActivity with that number once the request succeeds. The layout id and init hooks override
 * BaseMyActivity, and VerifyLoginActivity_ViewBinding fills the view fields and routes clicks.
 * onClick is the single entry point for the four bound controls. Only the send control reaches the
 * network, through sendVerifyCode, and VerifyActivity is started only from that request's success
 * callback.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.manager.EmptyEntity;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.widget.AgreementSpan;

public class VerifyLoginActivity extends BaseMyActivity {

    @BindView(R.id.login_agreement)
    TextView loginAgreement;
    @BindView(R.id.verifyEt)
    EditText verifyEt;
    @BindView(R.id.rl_login2)
    LinearLayout rl_login2;
    ThrottleGuard clickFilter = new ThrottleGuard();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_login;
    }

    @Override
    protected void initViews() {

        //调整位置
        UiUtils.adjustViewForKeyboard(this, rl_login2);
        // Pan mode shifts the window instead of resizing it when the keyboard opens. This works
        // alongside the adjustment made for rl_login2 just above.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SpannableString spannableString = new SpannableString("同意《海鸥航运用户协议和隐私政策》并授权海鸥航运获取本机号码");
        // The span starts at offset 2 and stops before 17, so it covers offsets 2 through 16. That
        // is the bracketed agreement title including both brackets; the lead-in and the trailing
        // clause stay plain.
        spannableString.setSpan(new AgreementSpan(this,1), 2, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the span, so the link
        // would not react to taps.
        loginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        UiUtils.setLightStatusBar(this,false);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @OnClick({R.id.login_back, R.id.closeView, R.id.sendCodeView, R.id.clearView})
    public void onClick(View view) {

        // Taps that ThrottleGuard flags for this view id are dropped before any branch runs. This
        // is on top of the debouncing done by the binding's listeners.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_back: {
                finish();
                break;
            }
            case R.id.closeView: {
                finish();
                break;
            }
            case R.id.sendCodeView:
                String code = verifyEt.getText().toString();
                // Input that fails the mobile-number check only shows the format hint and sends
                // nothing.
                if (PhoneUtils.isMobileNumber(code)) {
                    sendVerifyCode(code);
                } else {
                    showToast(getString(R.string.phone_regex_tip));
                }
                break;
            case R.id.clearView:
                verifyEt.setText("");
                break;
        }

    }

    private void sendVerifyCode(String mobile) {

        Map<String ,String> params = new ArrayMap<>();
        params.put("mobile",mobile);

        String url = "/login/sendCode";
        // ProgressCallback gets this activity and a waiting message. Only onSuccess is overridden,
        // so nothing here navigates when the request does not succeed.
        ApiClient.postWithParams(this, url, params,new ProgressCallback<BaseEntity<EmptyEntity>>(this,"正在发送，请稍后...") {
            @Override
            public void onSuccess(BaseEntity<EmptyEntity> emptyEntityBaseEntity, Call call, Response response) {

                //发送成功，跳转验证界面
                EmptyEntity entity = emptyEntityBaseEntity.data;
                Intent intent = new Intent(VerifyLoginActivity.this,VerifyActivity.class);
                // The captured mobile parameter is sent, not the field's current text, so edits
                // made while the request runs do not change what VerifyActivity receives.
                intent.putExtra("mobile",mobile);
                startActivity(intent);
            }
        });
    }


}
