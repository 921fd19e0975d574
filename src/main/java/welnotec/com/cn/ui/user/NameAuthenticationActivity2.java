/*
 * Shows the user's identity verification details in read-only form. initData calls
 * loadIdentityInfo, which shows a progress dialog and posts an empty request to
 * /user/findIdentityInfo. On success it fills the name and ID-number texts and loads the front and
 * back ID images into the two image views. Each field is applied only when it is non-empty. The
 * dialog is dismissed on both success and error.
 */
package welnotec.com.cn.ui.user;

import android.app.ProgressDialog;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.AccountBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.util.StringUtils;

public class NameAuthenticationActivity2 extends BaseMyActivity {


    /*
    实名认证
     */
    @BindView(R.id.importTitlebarMsgText)
    TextView importTitlebarMsgText;

    @BindView(R.id.authentication_iv1)
    ImageView authentication_iv1;

    @BindView(R.id.authentication_iv2)
    ImageView authentication_iv2;


    @BindView(R.id.authentication_tv1)
    TextView authentication_tv1;

    @BindView(R.id.authentication_tv2)
    TextView authentication_tv2;


    /**
     * The click handler throttles through the static ThrottleGuard.shouldThrottle, not through
     * this instance.
     */
    ThrottleGuard clickGuard = new ThrottleGuard();
    /**
     * Holds the last account data received, and is replaced on each successful load.
     */
    private AccountBean accountInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_name_authentication_2;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("实名认证");
    }

    @Override
    protected void initData() {
        loadIdentityInfo();
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.backButton})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.backButton:
                finish();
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
     * The progress dialog is local and captured by the callback, so only this request can dismiss
     * it. The empty parameter map means the server identifies the user by other means, such as the
     * session.
     */
    private void loadIdentityInfo() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在获取");
        progressDialog.show();
        ApiClient.postWithParams(this, "/user/findIdentityInfo", new ArrayMap<String, String>(), new JsonCallback<BaseEntity<AccountBean>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base error handling runs first, then the dialog is dismissed so the screen
                // does not stay blocked.
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<AccountBean> data, Call call, Response response) {
                accountInfo = data.data;
                // An empty or missing value leaves the layout's default text or image, so a
                // partial record shows only what is present.
                if (!StringUtils.isEmpty(accountInfo.getName())) {
                    authentication_tv1.setText(accountInfo.getName());
                }
                if (!StringUtils.isEmpty(accountInfo.getIdNumber())) {
                    authentication_tv2.setText(accountInfo.getIdNumber());
                }
                if (!StringUtils.isEmpty(accountInfo.getIdFront())) {
                    ImageLoader.loadImage(NameAuthenticationActivity2.this.getHostActivity(), accountInfo.getIdFront(), authentication_iv1);
                }
                if (!StringUtils.isEmpty(accountInfo.getIdBack())) {
                    ImageLoader.loadImage(NameAuthenticationActivity2.this.getHostActivity(), accountInfo.getIdBack(), authentication_iv2);
                }
                progressDialog.dismiss();
            }
        });
    }
}
