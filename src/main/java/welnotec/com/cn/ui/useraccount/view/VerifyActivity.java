/*
 * Handles the SMS code step for two flows, chosen by the "type" extra: code login (1) and
 * forgotten-password verification (2). initViews shows the masked number and starts a 60-second
 * CountdownButton on the resend text. When the input reports at least four characters, it calls
 * validateCode. A resend tap calls sendCode, which picks the endpoint from type and restarts the
 * countdown on success. The page registers with EventBus in initViews, finishes on a refreshData
 * event, and unregisters in onDestroy.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.VerifyBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.manager.EmptyEntity;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.util.ActivityStack;
import welnotec.com.cn.util.CountdownButton;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.widget.VerCodeInputView;

/***
 * 验证码登录，忘记密码时验证码验证
 */
public class VerifyActivity extends BaseMyActivity {
    @BindView(R.id.Verify_tv1)
    TextView Verify_tv1;
    @BindView(R.id.Verify_tv2)
    TextView Verify_tv2;
    VerCodeInputView codeInputView;
    /**
     * Replaced by a new CountdownButton after each successful resend; onDestroy stops whichever
     * instance is held here at that time.
     */
    private CountdownButton countDownTimer;
    ThrottleGuard clickUtils = new ThrottleGuard();
    private String mobile;
     private int type=1;//1是验证码登录 2是找回密码
    private int infoType=1;//找回密码时传给设置密码页
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify;

    }

    //收到refreshData事件时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // SetPasswordActivity posts refreshData when it closes without logging in, so this page
        // closes with it instead of staying beneath it.
        if ("refreshData".equals(eventMessage.getMessage())) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        // Registered here so the refreshData subscriber can close the page; onDestroy unregisters.
        EventBusUtil.registerIfNotRegistered(this);
        codeInputView = findViewById(R.id.codeInputView);
        mobile = getIntent().getStringExtra("mobile");
        type=getIntent().getIntExtra("type",1);
        // infotype is read only in the reset flow and is passed unchanged to SetPasswordActivity;
        // in code login it stays 1.
        if(type==2){
            infoType=getIntent().getIntExtra("infotype",1);
        }
        // Needs a mobile extra of at least 11 characters; for example, 13812345678 shows as "138
        // 1234 5678".
        Verify_tv1.setText("验证码已发送至 " + mobile.substring(0,3)+" "+mobile.substring(3,7)+" "+mobile.substring(7,11));
        countDownTimer = new CountdownButton(Verify_tv2, 60);
        codeInputView.setOnInputListener(new VerCodeInputView.OnInputListener() {
            @Override
            public void onCodeComplete(String code) {
                // Codes shorter than four characters are not sent, even if onCodeComplete fires.
                if(code.length()>=4){
                    validateCode(code);
                }
            }
            @Override
            public void onCodeIncomplete() {
            }
        });
        UiUtils.setLightStatusBar(this, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.close,R.id.Verify_tv2})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.close:    //关闭
                finish();
                break;
            case R.id.Verify_tv2:    //重新发送
                sendCode(mobile);
                break;
        }
    }
    private void sendCode(String mobile) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        String url=null;
        if(type==1){
            url="/login/sendCode";
        }else if(type==2){
            url="/login/sendForgetCode";
        }
        ApiClient.postWithParams(this, url, params, new ProgressCallback<BaseEntity<EmptyEntity>>(this, "正在发送，请稍后...") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
            @Override
            public void onSuccess(BaseEntity<EmptyEntity> result, Call call, Response response) {
                if (result.code == 1) {
                    // A fresh 60-second countdown starts only when result.code is 1, and the input
                    // is cleared so the new code is typed into an empty field.
                    countDownTimer= new CountdownButton(Verify_tv2, 60);
                    codeInputView.clearCode();
                }
            }
        });
    }
   //校验验证码
    private void validateCode(String code) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("validateCode", code);
        params.put("os","android");
        String url =null;
        if(type==1){
            url="/login/codeLogin";
        }else if(type==2){
            url="/login/validateForget";
        }
        ApiClient.postWithParams(this, url, params, new ProgressCallback<BaseEntity<VerifyBean>>(this, "提交中，请稍后...") {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed check clears the input, so the user can type a new code and trigger
                // onCodeComplete again.
                codeInputView.clearCode();
            }
            @Override
            public void onSuccess(BaseEntity<VerifyBean> result, Call call, Response response) {
                Intent intent;
                if(type==1){
                    // A token in the response means login is complete: the session is saved, the
                    // login event is posted and the role's main screen is opened before finishAll
                    // clears the stack.
                    if(result.data.getToken()!=null){
                        UserInfoUtils.saveLoginInfo(result.data.getUserId(),result.data.getToken(), result.data.getRole(),result.data.getRoleId());
                        EventBusUtil.postEvent(new EventMessage<>("login", "login"));
                        // The alias reads userId through UserInfoUtils after saveLoginInfo; for
                        // example, userId 42 gives "jpush42".
                        JPushInterface.setAlias(VerifyActivity.this, 1, "jpush" + UserInfoUtils.getUserField("userId"));
                        if (result.data.getRoleId().equals("1")) {
                            Intent intent1 = new Intent(VerifyActivity.this, MainActivity.class);
                            startActivity(intent1);
                        } else if (result.data.getRoleId().equals("2")) {
                            Intent intent1 = new Intent(VerifyActivity.this, ShipMainActivity.class);
                            startActivity(intent1);
                        }

                        ActivityStack.getInstance().finishAll();
                        return;
                    }
                   // Without a token, only the user id and role id are stored, and
                   // RoleSelectActivity is started by the startActivity at the end, leaving this
                   // page on the stack.
                   UserInfoUtils.saveRoleInfo(result.data.getUserId(),result.data.getRoleId());
                   intent = new Intent(VerifyActivity.this, RoleSelectActivity.class);

                }else{
                    if(type==2){
                        // Only code 1 goes on. The session is saved first because
                        // SetPasswordActivity later reads the role id from UserInfoUtils to pick
                        // the main screen, and it receives type 1, the number and infoType.
                        if (result.code == 1) {
                            UserInfoUtils.saveLoginInfo(result.data.getUserId(),result.data.getToken(),result.data.getRole(),result.data.getRoleId());
                            intent = new Intent(VerifyActivity.this, SetPasswordActivity.class);
                            intent.putExtra("type",1);   //设置密码的类型
                            intent.putExtra("mobile",mobile);
                            intent.putExtra("infotype",infoType);
                            startActivity(intent);
                            return;
                        }else{
                            return ;
                        }
                    }
                    return;
                }

                // Reached only from the no-token login branch; every other path returns earlier.
                startActivity(intent);
            }
        });
    }



    //注销观察者
    @Override
    protected void onDestroy() {
        // Null-checked because the field is set only in initViews and after a successful resend.
        if (countDownTimer != null) {
            countDownTimer.stopCountdown();
        }
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
