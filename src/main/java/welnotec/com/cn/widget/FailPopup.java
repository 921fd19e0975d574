/*
 * Builds a small wrap-content popup from layout_fail_popup whose only button closes it.
 * Construction inflates the view, sets up the popup window and switches the host Activity's status
 * bar to transparent, so the Context passed in must be an Activity or the casts throw.
 * showAsDropDown dims the host window to alpha 0.7 before showing, and dismiss puts alpha back to
 * 1 after closing, so the two calls work as a pair.
 */
package welnotec.com.cn.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import welnotec.com.cn.R;

/**
 * 功能描述：错误提示弹窗
 */

public class FailPopup extends PopupWindow {
    /**
     * Must be the host Activity, because the status bar, title bar, dimming and finishing check
     * all cast it.
     */
    private Context context;
    private ViewGroup contentView;
    private Button confirmButton;
    
    public FailPopup(Context context) {
        this.context = context;
        initViews();
    }
    
    private void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (ViewGroup) mLayoutInflater.inflate(R.layout.layout_fail_popup, null);
        confirmButton = contentView.findViewById(R.id.btn_commit);
        setContentView(contentView);
        setAnimationStyle(R.style.popWindow_animation_style);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //将状态栏设置为透明状态
        setTransparentStatusBar();
        // Not focusable, so key input such as Back stays with the Activity, and the confirm button
        // is the close path wired here.
        setFocusable(false);
        confirmButton.setOnClickListener(v -> {
            dismiss();
        });
    }
    
    /**
     * Changes the host Activity's window, not only the popup. From Lollipop on, content is laid
     * out under a transparent status bar, and earlier versions get a translucent one. The
     * reflective write turns on PopupWindow's private layout-in-screen flag. If that field is
     * missing or blocked, the exception is only printed and the popup keeps its default placement.
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    
    /**
     * The host layout must contain content_title_bar as a RelativeLayout, otherwise findViewById
     * returns null and this throws. GONE also frees the bar's space.
     */
    public void setTitleBarVisible(boolean visible) {
        RelativeLayout titleBarLayout = ((Activity) context).findViewById(R.id.content_title_bar);
        titleBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void showAsDropDown(View anchor) {
        // Sets the window alpha to 0.7 until dismiss resets it. A finishing Activity still gets
        // the popup shown, just without dimming.
        if (context != null && !((Activity) context).isFinishing()) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.alpha = 0.7f;
            window.setAttributes(windowParams);
        }
        super.showAsDropDown(anchor);
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, so the host returns to full opacity only once the popup is
        // gone. The MATCH_PARENT width and height set in showAsDropDown stay as they are.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = 1f;
        window.setAttributes(windowParams);
    }
}
