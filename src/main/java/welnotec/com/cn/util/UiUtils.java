/*
 * Small helpers for views and the screen: status bar icon colour, dp and px conversion, screen
 * size, a bottom bar that collapses while the soft keyboard is open, and opening the dialer.
 */
package welnotec.com.cn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class UiUtils {

    /**
     * 设置状态栏图标深色浅色切换
     *
     * @param activity   当前 Activity
     * @param lightIcons 为 true 时清除标志（浅色图标），否则使用深色图标
     */
    public static void setLightStatusBar(Activity activity, boolean lightIcons) {
        // Replaces all system UI flags rather than adding one, so it also clears the layout flags
        // set by StatusBarUtils.
        activity.getWindow().getDecorView().setSystemUiVisibility(lightIcons ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 描述：dp2px.
     *
     * @param context the context
     * @param dpValue the dp value
     * @return the int
     */
    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest value for positive inputs: 46 dp
            // at density 2.75 gives 126.5 + 0.5 = 127.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        // Without a window manager the metrics keep their default of 0, so 0 is returned.
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public static void adjustViewForKeyboard(final Activity activity, final View view) {
        final View decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // The height of the window area below the visible frame, which is taken as the
                // keyboard height.
                int keyboardHeight = decorView.getRootView().getHeight() - r.bottom;
                RelativeLayout.LayoutParams rlp;
                // A covered area over a quarter of the root height means the keyboard is up. Root
                // 2000 and visible bottom 1200 give 800 > 500, so the view collapses to 0 height.
                if (keyboardHeight > decorView.getRootView().getHeight() / 4) {
                    // Returning when the view is already in the target state keeps setLayoutParams
                    // from triggering another layout pass, which would run this listener again.
                    if (view.getHeight() == 0) return;
                    // The view must sit in a RelativeLayout; it stays pinned to the parent's
                    // bottom at full width.
                    rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
                } else {
                    if (view.getHeight() != 0) return;
                    rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, UiUtils.dp2px(activity, 46));
                }
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(rlp);
            }
        });
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp(密度无关像素)
     */
    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }

    public static void dialPhone(String mobile, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        context.startActivity(intent);
    }
}
