/*
 * Lets the user pick one of two roles and posts the choice to /login/chooseRole. On success it
 * stores the returned login data, binds the push alias, opens the main screen for the returned
 * role and finishes every activity held by ActivityStack. VerifyActivity opens this page when code
 * login returns no token. Each click is checked against ThrottleGuard before it reaches
 * chooseRole.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.VerifyBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.util.ActivityStack;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UserInfoUtils;

//角色选择页
public class RoleSelectActivity extends BaseMyActivity {
    ThrottleGuard clickUtils = new ThrottleGuard();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_roleselect;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * The maintainer button sends role id "1" and the captain button "2". Taps that ThrottleGuard
     * reports as throttled for this id return without sending anything.
     */
    @OnClick({R.id.close, R.id.manager_ship_capatin, R.id.maintainer})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.close:    //关闭
                finish();
                break;
            case R.id.maintainer:  //保养员
                this.chooseRole("1");

                break;
            case R.id.manager_ship_capatin:    //我是船长
                this.chooseRole("2");
                break;

        }
    }

    /**
     * Only result.code 1 is handled; any other code leaves the page open with nothing stored. The
     * screen opened follows the role id the server returns, not the one sent: "1" opens
     * MainActivity, "2" opens ShipMainActivity.
     */
    private void chooseRole(String roleId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("roleId", roleId);

        ApiClient.postWithParams(this, "/login/chooseRole", params, new ProgressCallback<BaseEntity<VerifyBean>>(this, "跳转中，请稍后...") {
            @Override
            public void onSuccess(BaseEntity<VerifyBean> result, Call call, Response response) {
                if (result.code == 1) {
                    // Saved before the alias call, because the alias is built from
                    // UserInfoUtils.getUserField("userId"); for example, userId 42 gives the alias
                    // "jpush42".
                    UserInfoUtils.saveLoginInfo(result.data.getUserId(), result.data.getToken(), result.data.getRole(), result.data.getRoleId());

                    //把id和传进去，可以通过这个id设置别名把推送绑定给某个人了
                    JPushInterface.setAlias(RoleSelectActivity.this, 1, "jpush" + UserInfoUtils.getUserField("userId"));
                    if (result.data.getRoleId().equals("1")) {
                        Intent intent = new Intent(RoleSelectActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else if (result.data.getRoleId().equals("2")) {
                        Intent intent = new Intent(RoleSelectActivity.this, ShipMainActivity.class);
                        startActivity(intent);
                    }
                    // Posted after startActivity, so the main screen is already requested when
                    // finishAll closes the activities ActivityStack holds.
                    EventBusUtil.postEvent(new EventMessage<>("login", "login"));
                    ActivityStack.getInstance().finishAll();
                }
            }
        });
    }


}
