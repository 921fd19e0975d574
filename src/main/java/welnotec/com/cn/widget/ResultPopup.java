/*
 * Shows a full-width result popup whose confirm button posts an event on the app's event bus and
 * then finishes the host Activity. The constructor stores the result type, inflates
 * layout_result_popup and makes the host status bar transparent, so the Context must be an
 * Activity. showAsDropDown dims the host window to alpha 0.7 before showing.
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
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;

public class ResultPopup extends PopupWindow {
    private Context context;
    private ViewGroup contentView;
    private Button confirmButton;
    private int resultType = 0;//为 1 时发送 release 事件，否则发送 refreshData 事件

    public ResultPopup(Context context, int type) {
        this.context = context;
        resultType = type;
        initViews();
    }

    private void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (ViewGroup) mLayoutInflater.inflate(R.layout.layout_result_popup, null);
        confirmButton = contentView.findViewById(R.id.btn_commit);
        setContentView(contentView);
        setAnimationStyle(R.style.popWindow_animation_style);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //将状态栏设置为透明状态
        setTransparentStatusBar();
        // Not focusable, so key events such as Back keep going to the Activity while the popup is
        // up.
        setFocusable(false);
        confirmButton.setOnClickListener(v -> {
            // Key and payload are the same string. Type 1 gives "release", and for example type 0
            // or 2 gives "refreshData". The event is posted before finish is requested on the
            // host.
            EventMessage<Object> messageEvent = new EventMessage<>(resultType == 1 ? "release" : "refreshData",resultType == 1 ? "release" : "refreshData");
            EventBusUtil.postEvent(messageEvent);
            ((Activity) context).finish();
        });
    }

    /**
     * Applies to the host Activity's window. From Lollipop on, content runs under a transparent
     * status bar, and older releases get a translucent bar. The reflection turns on PopupWindow's
     * private layout-in-screen flag, and any failure is only printed.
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
     * The host layout must include content_title_bar as a RelativeLayout, otherwise findViewById
     * yields null and the call throws.
     */
    public void setTitleBarVisible(boolean visible) {
        RelativeLayout titleBarLayout = ((Activity) context).findViewById(R.id.content_title_bar);
        titleBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Skips dimming for a finishing host but still shows the popup.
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

}
