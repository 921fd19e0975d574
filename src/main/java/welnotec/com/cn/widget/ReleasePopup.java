/*
 * Shows a full-width prompt asking the user to verify their identity before publishing or, for
 * other modes, before applying for shipment. A button opens NameAuthenticationActivity and an icon
 * closes the prompt. The constructor stores mode, inflates layout_come_release, picks the text and
 * makes the host Activity's status bar transparent, so the Context must be an Activity.
 * showAsDropDown dims the host window to alpha 0.7 and then shows the popup below the anchor.
 */
package welnotec.com.cn.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.release.view.NameAuthenticationActivity;

/**
 * 功能描述：发布弹窗
 */

public class ReleasePopup extends PopupWindow {
    private Context context;
    private ViewGroup contentView;
    private TextView tipText;
    private Button submitButton;
    private ImageView closeButton;
    /**
     * 1 selects the publishing wording and any other value selects the shipment wording. The
     * constructor always overwrites the initial 1.
     */
    private int mode = 1;
    
    public ReleasePopup(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        initViews();
    }
    
    private void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (ViewGroup) mLayoutInflater.inflate(R.layout.layout_come_release, null);
        tipText = contentView.findViewById(R.id.tv_tip);
        submitButton = contentView.findViewById(R.id.btn_commit);
        closeButton = contentView.findViewById(R.id.iv_close);
        // For example, mode 1 shows the publish prompt, while mode 2 or 0 shows the shipment
        // prompt. The text is fixed here and is not updated if mode could change later.
        tipText.setText(mode == 1 ? "请先进行身份验证再发布" : "请先进行身份验证再申请托运");
        setContentView(contentView);
        setAnimationStyle(R.style.popWindow_animation_style);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        //将状态栏设置为透明状态
        setTransparentStatusBar();
        // Focusable, so the popup rather than the Activity takes key input such as Back while it
        // is shown.
        setFocusable(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes typeJump=1 to the verification screen. The popup is dismissed right after
                // the launch request, so it is no longer showing when the user comes back.
                Intent intent = new Intent(context, NameAuthenticationActivity.class);
                intent.putExtra("typeJump",1);
                context.startActivity(intent);
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    
    /**
     * Alters the host Activity's window. On Lollipop and later it draws a transparent status bar
     * with content laid out beneath it, and older versions get a translucent bar. The reflection
     * sets PopupWindow's private layout-in-screen flag, and failures are printed and otherwise
     * ignored.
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
     * Works on the Activity's own layout, which must hold content_title_bar as a RelativeLayout,
     * or the null lookup throws.
     */
    public void setTitleBarVisible(boolean visible) {
        RelativeLayout titleBarLayout = ((Activity) context).findViewById(R.id.content_title_bar);
        titleBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void showAsDropDown(View anchor) {
        // A finishing host is not dimmed, but the popup is still shown. Dimming stretches the
        // host's window attributes to MATCH_PARENT and sets alpha to 0.7.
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
