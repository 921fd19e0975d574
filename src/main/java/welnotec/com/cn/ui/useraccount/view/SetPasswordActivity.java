/*
 * Lets the user set a new password for the phone number passed in the intent. The submit button is
 * enabled only while PhoneUtils.isValidPassword accepts the text, and the eye icon switches
 * between masked and plain display. initViews reads the extras and installs the text watcher;
 * onClick checks the text again and calls submitPassword, which posts to /user/editPassword. After
 * success, the extras type and infotype decide the next step: post refreshData and close, or bind
 * the push alias, open the main screen for the stored role and finish every stacked activity.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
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
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.UserInfoUtils;

public class SetPasswordActivity extends BaseMyActivity {
    @BindView(R.id.set_psd)
    EditText setPsd;
    @BindView(R.id.psdRetrieve_bt)
    Button psdRetrieveBt;
    @BindView(R.id.set_psd_tv1)
    TextView set_psd_tv1;
   @BindView(R.id.login_eye_iv)
    ImageView login_eye_iv;
    ThrottleGuard clickUtils = new ThrottleGuard();
    int type=1;//为1时按infoType决定提交后的跳转
    int infoType=1;//为2时提交后刷新并关闭页面，否则登录进入主页
    /**
     * Replaced in initViews by the "mobile" extra, which must hold at least 11 characters for the
     * masked hint text.
     */
    String mobile ="";
    /**
     * Flipped on each eye tap; the field starts masked, so the first tap shows plain text.
     */
    private boolean passwordVisible = false; // 密码默认不可见
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setpassword;
    }


    @Override
    protected void initViews() {
        // The substring calls below throw unless the "mobile" extra exists and has at least 11
        // characters. infotype is read only when type is 1, so for any other type infoType stays
        // 1.
        mobile=getIntent().getStringExtra("mobile");
        type=getIntent().getIntExtra("type",1);
        if(type==1){
            infoType=getIntent().getIntExtra("infotype",1);
        }

        // Splits the number 3-4-4; for example, 13812345678 shows as "138 1234 5678", and any
        // characters after the eleventh are not shown.
        set_psd_tv1.setText("您可以使用设置的密码登录您的 "+mobile.substring(0,3)+" "+mobile.substring(3,7)
                +" "+mobile.substring(7,11)+"账号");
        initPasswordWatcher();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.close,R.id.psdRetrieve_bt,R.id.login_eye_iv})
    public void onClick(View view) {

        // If ThrottleGuard reports this view id as throttled, the click is dropped before any
        // branch runs.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.psdRetrieve_bt:    //提交
                // The text is checked again here as well as in the watcher, so submitPassword only
                // ever receives a password that isValidPassword accepts.
                String psd = setPsd.getText().toString();
                if(PhoneUtils.isValidPassword(psd)){
                    submitPassword(psd);
                }else{
                    showToast("请输入符合规则的密码");
                }

                break;
            case R.id.close:    //关闭
                finish();
                break;
               //小眼睛
            case R.id.login_eye_iv:
                // The flag is flipped before the call, so togglePasswordVisibility receives the
                // new state.
                passwordVisible = !passwordVisible;
                togglePasswordVisibility(passwordVisible);
                break;
        }
    }
    private void initPasswordWatcher() {
        setPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon is visible only while the field holds text, and it is set to GONE
                // as soon as the field is emptied.
                if(s!=null&&s.length()>0){
                    login_eye_iv.setVisibility(View.VISIBLE);
                }else{
                    login_eye_iv.setVisibility(View.GONE);
                }
                // Re-evaluated after every edit, so the button's enabled state and its background
                // drawable always match the current text.
                if(PhoneUtils.isValidPassword(setPsd.getText().toString())){
                    psdRetrieveBt.setEnabled(true);
                    psdRetrieveBt.setBackground(getResources().getDrawable(R.drawable.btn_eanble_true));
                }else{
                    psdRetrieveBt.setEnabled(false);
                    psdRetrieveBt.setBackground(getResources().getDrawable(R.drawable.btn_eanble_false));
                }
            }
        });
        // 设置状态栏颜色，这里根据需要选择布尔值
        UiUtils.setLightStatusBar(this, false);
    }
    // 提交
    private void submitPassword(String psd) {
        Map<String, String> params = new ArrayMap<>();
        params.put("password", psd);
        // Which path runs depends on fields set in initViews. Type 1 with infoType 2, and any type
        // other than 1, both post refreshData and finish. Type 1 with any other infoType completes
        // the login.
        ApiClient.postWithParams(this, "/user/editPassword", params, new ProgressCallback<BaseEntity<EmptyEntity>>(this, "正在提交，请稍后...") {
            @Override
            public void onSuccess(BaseEntity<EmptyEntity> result, Call call, Response response) {

               if (type==1){
                   if (infoType==2){
                       // VerifyActivity finishes itself on refreshData, so the code page and this
                       // page close together.
                       EventBusUtil.postEvent(new EventMessage<>("refreshData", "refreshData"));
                       finish();
                   }else{
                       // The role comes from UserInfoUtils, not the response, because this request
                       // returns an EmptyEntity. "1" opens MainActivity, "2" opens
                       // ShipMainActivity, and any other value opens no screen.
                       JPushInterface.setAlias(SetPasswordActivity.this, 1, "jpush" + UserInfoUtils.getUserField("userId"));
                       if (UserInfoUtils.getRoleId().equals("1")) {
                           Intent intent = new Intent(SetPasswordActivity.this, MainActivity.class);
                           startActivity(intent);
                       } else if (UserInfoUtils.getRoleId().equals("2")) {
                           Intent intent = new Intent(SetPasswordActivity.this, ShipMainActivity.class);
                           startActivity(intent);
                       }
                       EventBusUtil.postEvent(new EventMessage<>("login", "login"));
                       ActivityStack.getInstance().finishAll();
                   }

               }else{
                   EventBusUtil.postEvent(new EventMessage<>("refreshData", "refreshData"));
                   finish();
               }

            }
        });
    }
    private void togglePasswordVisibility(boolean isVisible) {
        // The cursor index is saved before the transformation method is swapped, so it can be
        // restored at the same position afterwards.
        int selectionStart = setPsd.getSelectionStart();
        if (isVisible) {
            // 设置为明文显示
            setPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            login_eye_iv.setImageDrawable(getResources().getDrawable(R.drawable.open_eye));
        } else {
            // 设置为隐藏密码显示
            setPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            login_eye_iv.setImageDrawable(getResources().getDrawable(R.drawable.colce_eye));
        }
        setPsd.setSelection(selectionStart); //移动 光标
    }
}
