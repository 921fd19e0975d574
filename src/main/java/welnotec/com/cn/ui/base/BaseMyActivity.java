/*
 * Base activity that fixes portrait orientation and default font scale, and hides the soft
 * keyboard when a tap lands outside the focused EditText. It also sizes a status-bar spacer under
 * a translucent status bar. onCreate runs a fixed sequence: register in ActivityStack, set the
 * subclass layout, bind ButterKnife views, start the push SDK, then call initViews, initData and
 * initListeners, and finally apply the keyboard workaround and spacer. onDestroy undoes the
 * binding, cancels OkGo requests tagged with this activity and removes it from ActivityStack.
 */
package welnotec.com.cn.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import welnotec.com.cn.R;
import welnotec.com.cn.util.ActivityStack;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.ui.main.ShipMainActivity;

public abstract class BaseMyActivity extends AppCompatActivity {
    private Unbinder unbinder;
    protected String className;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * Reads the framework's status_bar_height through the system Resources, independent of this
     * app's configuration.
     */
    public static int getSystemStatusBarHeight() {
        Resources localResources = Resources.getSystem();
        return localResources.getDimensionPixelSize(localResources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Override
    public Resources getResources() {//限制应用字体大小
        // setToDefaults resets the whole configuration, fontScale included, before it is applied,
        // so text sizes ignore the user's system font setting; this happens on every getResources
        // call.
        Resources resources = super.getResources();    //调整字体大小不随系统
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    //判断编辑框点击外部隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取点击的位置
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //v : EditText
            View v = getCurrentFocus();
            // Only ACTION_DOWN is checked; when the focused view is an EditText and the tap misses
            // it, that view's window token closes the keyboard.
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard2(v.getWindowToken());
            }
        }
        // The event is passed on either way, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event coordinates with the view's bounds in the window using strict
     * inequalities, so a tap exactly on an edge counts as outside. For example, an EditText at
     * (0,100) sized 300x50 spans x 0 to 300 and y 100 to 150, so a tap at (150,200) returns true.
     * A null or non-EditText focus returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            //获取当前的target位置
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + v.getWidth(),
                    bottom = top + v.getHeight();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when the framework has no status_bar_height resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 解决输入法adjustResize失效问题
     */
    protected void setupKeyboardWorkaround() {
        KeyboardWorkaround.assistActivity(this);
    }

    /**
     * 跳转方法（带FLAG）
     *
     * @param cls        目标Activity
     * @param isFinished 是否关闭当前页面
     */
    protected void navigateTo(Class<? extends Activity> cls, boolean isFinished) {
        navigateWithFlags(cls, isFinished, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 跳转方法（带自定义 Flags）
     */
    protected void navigateWithFlags(Class<? extends Activity> cls, boolean isFinished, int flags) {
        // setFlags replaces rather than adds, so only the given flags apply; finish runs after
        // startActivity when isFinished is true.
        Intent intent = new Intent(this, cls);
        intent.setFlags(flags);
        startActivity(intent);
        if (isFinished) finish();
    }

    protected Activity getHostActivity() {
        return this;
    }

    protected void goToMain(boolean isFinished) {
        navigateTo(ShipMainActivity.class, isFinished);
    }

    protected void hideKeyboard2(IBinder token) {
        // A null token, as from a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void cancelRequests() {
        // Cancels every OkGo request tagged with this activity; onDestroy calls it to stop this
        // screen's pending requests.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Pushed onto ActivityStack here and removed again in onDestroy.
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        setStatusBarTransparent();
        // Must follow setContentView because binding looks up views in the inflated layout; the
        // init hooks below run only after binding.
        unbinder = ButterKnife.bind(this);
        className = getClass().getName();
        //开启极光日志
        JPushInterface.setDebugMode(true);
        // 初始化极光平台
        JPushInterface.init(this);
        initViews();
        initData();
        initListeners();
        // The keyboard workaround and spacer run after the subclass hooks, so they act on the
        // final content tree.
        setupKeyboardWorkaround();
        applyStatusBarSpacer();
    }

    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status lets content draw behind the status bar, which the spacer views
            // then offset.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        cancelRequests();

        ActivityStack.getInstance().finishActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(getHostActivity(), msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Called on a grant for request code 1; notifyPermissionGranted skips it when null.
     */
    private PermissionCallback permissionCallback; // 用于单次权限回调

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only its first result is checked: a grant calls the
        // callback, while a denial or an empty result shows a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                notifyPermissionGranted();
            } else {
                showToast("获取权限失败,请手动打开该权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void notifyPermissionGranted() {
        if (permissionCallback != null) {
            permissionCallback.onGranted();
        }
    }

    private void applyStatusBarSpacer() {
        // The LinearLayout spacer id is tried first and wins if present; otherwise the
        // RelativeLayout one is sized. Each gets layout params of its parent's type with width -1
        // (MATCH_PARENT) and the status bar height.
        View spacer = findViewById(R.id.view_main_fill_status_bar_space);
        if (spacer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                spacer.setLayoutParams(
                        new LinearLayout.LayoutParams(-1, getSystemStatusBarHeight())
                );
            }
            return;
        }
        View relativeSpacer = findViewById(R.id.relative_main_fill_status_bar_space);
        if (relativeSpacer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            relativeSpacer.setLayoutParams(
                    new RelativeLayout.LayoutParams(-1, getSystemStatusBarHeight())
            );
        }
    }

    public void setStatusBar(View fillStatusBarSpace) {
        if (fillStatusBarSpace != null) {
            int statusBarHeight = getStatusBarHeight();
            // Uses LinearLayout params with width 0 and getStatusBarHeight(), which is 0 when the
            // resource is missing, so the view's parent must be a LinearLayout.
            fillStatusBarSpace.setLayoutParams(new LinearLayout.LayoutParams(0, statusBarHeight));
        }
    }
}
