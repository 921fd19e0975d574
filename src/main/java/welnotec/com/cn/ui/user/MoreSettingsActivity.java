/*
 * Runs the more-settings screen: feedback, user agreement, cache clearing, about, logout, app
 * update and general settings. initViews shows the current cache size. initData asks the server
 * whether a newer version exists. The answer sets hasUpdate and latestVersion and shows or hides
 * the update marker texts. A click on the update row later reads hasUpdate and latestVersion to
 * choose between an update popup and a toast. Cache clearing and logout both go through
 * showConfirmDialog, which runs the action only when the user confirms.
 */
package welnotec.com.cn.ui.user;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.application.ApkInstaller;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.manager.VersionBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.http.ApiConfig;
import welnotec.com.cn.image.CacheManager;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.ui.main.VersionUpdatePopup;
import welnotec.com.cn.ui.util.MyWebActivity2;
import welnotec.com.cn.util.ActivityStack;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UserInfoUtils;

public class MoreSettingsActivity extends BaseMyActivity {


    /*
  更多设置
   */
    @BindView(R.id.importTitlebarMsgText)
    TextView importTitlebarMsgText;

    @BindView(R.id.opinion_tv)
    TextView opinion_tv;

    @BindView(R.id.opinion_rl6_tv1)
    TextView opinion_rl6_tv1;

    @BindView(R.id.opinion_rl6_tv2)
    TextView opinion_rl6_tv2;


    /**
     * This is set only when the server reports an update, and it is read by the update popup.
     */
    private VersionBean latestVersion;
    private VersionUpdatePopup updatePopup = null;
    ThrottleGuard clickGuard = new ThrottleGuard();
    /**
     * It stays false until a successful reply says an update exists. Before the version request
     * finishes, or if it fails, the update row reports that the app is already up to date.
     */
    private boolean hasUpdate = false;


    @Override
    protected int getLayoutId() {
        return R.layout.act_more_settings;
    }

    /**
     * Sends the installed version name and the platform "android" to /login/findVersion. A reply
     * with a code other than 1, or an error, changes nothing on screen.
     */
    private void requestVersionInfo() {
        Map<String, String> params = new ArrayMap<>();
        params.put("versionNumebr", ApkInstaller.getVersionName(this));
        params.put("os", "android");
        ApiClient.postWithParams(this, "/login/findVersion", params, new JsonCallback<BaseEntity<VersionBean>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<VersionBean> versionBeanBaseEntity, Call call, Response response) {
                if (versionBeanBaseEntity.code == 1) {
                    // An update value of 0 hides both marker texts. Any other value stores the
                    // version data and shows them.
                    if (versionBeanBaseEntity.data.getUpdate() == 0) {//不需要更新
                        hasUpdate = false;
                        opinion_rl6_tv1.setVisibility(View.GONE);
                        opinion_rl6_tv2.setVisibility(View.GONE);
                    } else {
                        latestVersion = versionBeanBaseEntity.data;//不是最新版本
                        hasUpdate = true;
                        opinion_rl6_tv1.setVisibility(View.VISIBLE);
                        opinion_rl6_tv2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("更多设置");
        // The label shows the size reported by CacheManager. It is set again only when the
        // clear-cache dialog is confirmed.
        opinion_tv.setText(CacheManager.getInstance().getCacheSize(this));
    }

    @Override
    protected void initData() {
        requestVersionInfo();
    }

    @Override
    protected void initListeners() {

    }


    @OnClick({R.id.backButton, R.id.opinion_rl1, R.id.opinion_rl2, R.id.opinion_rl3, R.id.opinion_rl4, R.id.opinion_rl5, R.id.opinion_rl6, R.id.opinion_rl7})
    public void onClick(View view) {
        // Repeated clicks on the same view id within the throttle window are ignored, one step
        // before the switch.
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.opinion_rl1://意见反馈
                navigateTo(OpinionActivity.class, false);
                break;
            case R.id.opinion_rl2://用户协议
                Intent intentServer = new Intent(this, MyWebActivity2.class);
                intentServer.putExtra("url", ApiConfig.pageUrl("http://www.app-host.example/dudu/agreement.html"));
                startActivity(intentServer);
                break;
            case R.id.opinion_rl3://清理缓存
                // Type 1 makes the dialog clear the cache. Type 2, like any value other than 1,
                // makes it log out.
                showConfirmDialog(this, 1);
                break;
            case R.id.opinion_rl4://关于我们
                navigateTo(AboutActivity.class, false);
                break;
            case R.id.opinion_rl5://退出登录
                showConfirmDialog(this, 2);
                break;
            case R.id.opinion_rl6://更新
                if (hasUpdate) {
                    // A new popup is built on each click, using the version data stored by
                    // requestVersionInfo.
                    updatePopup = new VersionUpdatePopup(this, latestVersion);
                    updatePopup.showAtLocation(opinion_rl6_tv2, Gravity.CENTER, 7, 7);
                    updatePopup.setBlackBgVisible(true);
                    // With no focus and outside touches disabled, tapping outside does not close
                    // the popup, so it closes only through its own controls.
                    updatePopup.setFocusable(false);
                    updatePopup.setOutsideTouchable(false);
                    // The dark background shown with setBlackBgVisible(true) is hidden again
                    // whenever the popup closes.
                    updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            updatePopup.setBlackBgVisible(false);
                        }
                    });
                } else {
                    Toast.makeText(MoreSettingsActivity.this, "当前已是最新版本", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.opinion_rl7: //通用设置
                navigateTo(CommonActivity.class, false);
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

    //确认弹框：type 1 清除缓存，其他为退出登录
    public AlertDialog showConfirmDialog(Context context, int type) {
        // Builds, shows and returns a centred, full-width confirmation dialog. The text and the
        // confirm action depend on type: 1 means clearing the cache, and any other value means
        // logging out. The dialog can be cancelled by a tap outside it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ConfDialogTheme);
        AlertDialog rechargeDialog = builder.create();
        rechargeDialog.setCanceledOnTouchOutside(true);
        View view2 = LayoutInflater.from(context).inflate(R.layout.alert_confirm_close_layout, null);
        rechargeDialog.setView(view2);
        rechargeDialog.show();
        // The child views are looked up in the inflated layout itself, so they are found no matter
        // when the dialog attaches that layout.
        TextView conf_dialog_tv = (TextView) view2.findViewById(R.id.conf_dialog_tv);
        TextView conf_dialog_tv1 = (TextView) view2.findViewById(R.id.conf_dialog_tv1);
        Button btn_close = (Button) view2.findViewById(R.id.btn_close);
        Button btn_confirm_close = (Button) view2.findViewById(R.id.btn_confirm_close);

        if (type == 1) {
            conf_dialog_tv.setText("您确定清除缓存？");
            conf_dialog_tv1.setText("清除后不可恢复");
            conf_dialog_tv1.setVisibility(View.VISIBLE);
        } else {
            conf_dialog_tv.setText("您确定退出登录？");
            conf_dialog_tv1.setVisibility(View.INVISIBLE);
        }

        btn_close.setOnClickListener(v -> rechargeDialog.dismiss());
        // The confirm button runs the chosen action and then closes the dialog. The cancel button
        // only closes it.
        btn_confirm_close.setOnClickListener(v -> {
            if (type == 1) {
                // The label is reset to "0.0M" directly, not measured again after clearing.
                opinion_tv.setText("0.0M");
                CacheManager.getInstance().clearCache(MoreSettingsActivity.this);
            } else {
                logout();
            }
            rechargeDialog.dismiss();
        });
        // Gravity and layout are applied after show(). The window may be null, and then the
        // platform defaults stay.
        Window dialogWindow = rechargeDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return rechargeDialog;
    }

    /**
     * Clears the stored user data and removes the push alias, using sequence 1. It then opens
     * ShipMainActivity and finishes every activity tracked by ActivityStack.
     */
    private void logout() {
        UserInfoUtils.clearUserInfo();
        JPushInterface.deleteAlias(MoreSettingsActivity.this, 1);
        startActivity(new Intent(MoreSettingsActivity.this, ShipMainActivity.class));
        ActivityStack.getInstance().finishAll();
    }

}
