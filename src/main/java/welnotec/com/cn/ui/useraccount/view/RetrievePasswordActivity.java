/*
 * Collects a phone number and requests a reset code for it. initViews registers for events and
 * reads the caller's type and optional number. It also attaches a watcher that shows the clear
 * icon for any text and enables the send button only for a valid number. A successful send opens
 * VerifyActivity with the number, type 2 and this screen's type as infotype. The screen stays open
 * until a refreshData event arrives, and onDestroy unregisters.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.manager.EmptyEntity;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;

/**
 * 找回密码 / 修改密码：输入手机号，发送验证码后进入 VerifyActivity（type 2）
 */
public class RetrievePasswordActivity extends BaseMyActivity {
    @BindView(R.id.retrieve_et)
    EditText retrieveEt;
    @BindView(R.id.psdRetrieve_bt)
    Button psdRetrieveBt;
    @BindView(R.id.login_liminate)
    ImageView login_liminate;
    private int type = 1;//1 登录页忘记密码 2 个人资料修改密码，传给验证页的 infotype

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    //设置密码完成后收到refreshData事件时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Any other message leaves the screen open.
        if ("refreshData".equals(eventMessage.getMessage())) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so the screen listens only while it
        // exists.
        EventBusUtil.registerIfNotRegistered(this);
        // Callers that pass no type get 1.
        type = getIntent().getIntExtra("type", 1);
        retrieveEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    login_liminate.setVisibility(View.VISIBLE);
                } else {
                    login_liminate.setVisibility(View.GONE);
                }
                // Checks the whole text against the phone pattern: ten digits leave the button
                // disabled, and eleven valid ones enable it.
                if (PhoneUtils.isValidPhone(retrieveEt.getText().toString())) {
                    psdRetrieveBt.setEnabled(true);
                    psdRetrieveBt.setBackground(getResources().getDrawable(R.drawable.btn_eanble_true));
                } else {
                    psdRetrieveBt.setEnabled(false);
                    psdRetrieveBt.setBackground(getResources().getDrawable(R.drawable.btn_eanble_false));
                }
            }
        });
        String mobile = getIntent().getStringExtra("mobile");
        // Set after the watcher is attached, so a passed-in number at once shows the clear icon
        // and enables the button; a null extra becomes empty text, leaving the button disabled.
        retrieveEt.setText(mobile == null ? "" : mobile);
        UiUtils.setLightStatusBar(this, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.close, R.id.psdRetrieve_bt, R.id.login_liminate})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.close:    //关闭
                finish();
                break;
            case R.id.login_liminate:
                // Emptying the field runs the watcher, which hides this icon and disables the
                // button.
                retrieveEt.setText("");
                break;
            case R.id.psdRetrieve_bt:    //发送验证码
                String mobile = retrieveEt.getText().toString();
                // Checked again here in case the click arrives while the text isn't a valid
                // number.
                if (PhoneUtils.isValidPhone(mobile)) {
                    sendForgetCode(mobile);
                } else {
                    showToast(getString(R.string.phone_regex_tip));
                }
                break;
        }
    }

    private void sendForgetCode(String mobile) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        ApiClient.postWithParams(this, "/login/sendForgetCode", params, new ProgressCallback<BaseEntity<EmptyEntity>>(this, "正在发送，请稍后...") {
            @Override
            public void onSuccess(BaseEntity<EmptyEntity> result, Call call, Response response) {
                // Only on success does the screen move on, and it stays open beneath
                // VerifyActivity.
                Intent intent = new Intent(RetrievePasswordActivity.this, VerifyActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("type", 2);
                // The verify page gets both the fixed 2 and the type this screen read in
                // initViews.
                intent.putExtra("infotype", type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
