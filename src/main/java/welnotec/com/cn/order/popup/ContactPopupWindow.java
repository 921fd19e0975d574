/*
 * A full-width popup that offers two ways to reach another user: dial their phone or open a chat
 * screen. The constructor stores the contact details and builds the view at once, and initView
 * hides the call row when type is 4 and shows an unread marker when unreadCount is positive.
 * onClick starts the matching activity and then dismisses the popup. The context is cast to
 * Activity in several methods, so it must be an Activity.
 */
package welnotec.com.cn.order.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.message.MessageActivity;

public class ContactPopupWindow extends PopupWindow implements View.OnClickListener {

    private ViewGroup rootView;
    private RelativeLayout callLayout, messageLayout;

    private TextView tipText;
    /**
     * Only its sign is read: any value above 0 shows the unread marker.
     */
    private int unreadCount;
    /**
     * The value 4 hides the call row; every other value shows it.
     */
    private int type;
    private String phoneNumber;
    private String userName;
    private String chatId;
    private Context context;

    public ContactPopupWindow(Context context, String phoneNumber, String chatId, String userName, int unreadCount,int type) {
        this.phoneNumber = phoneNumber;
        this.context = context;
        this.chatId = chatId;
        this.userName = userName;
        this.unreadCount = unreadCount;
        this.type = type;
        initView();
    }


    private void initView() {
        rootView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_window_contact, null);


        callLayout = rootView.findViewById(R.id.call_layout);
        messageLayout = rootView.findViewById(R.id.message_layout);


        tipText = rootView.findViewById(R.id.tv_message_tip);

        if (type == 4)
        {
            callLayout.setVisibility(View.GONE);
        }
        else
        {
            callLayout.setVisibility(View.VISIBLE);
        }
        if (unreadCount > 0) {
            tipText.setVisibility(View.VISIBLE);

        } else {
            tipText.setVisibility(View.GONE);
        }

        callLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);


        // The content, animation, size and status bar settings are all applied before the popup is
        // shown.
        setContentView(rootView);
        setAnimationStyle(R.style.RatingStyle);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setStatusBarTranslucent();
        // Makes the popup take focus while it is showing.
        setFocusable(true);
    }

    /**
     * 让状态栏透明，并让弹窗布局延伸到整个屏幕
     */
    private void setStatusBarTranslucent() {
        // From Lollipop on, the host window draws a transparent status bar behind full-screen
        // layout; older versions only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity)context).getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);

            //通过反射让弹窗布局在整个屏幕内
            try {
                // Sets a private PopupWindow field through reflection; if the field is missing or
                // not accessible, the stack trace is printed and the popup is still shown, without
                // that setting.
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void dialPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Needs a view with id shadow_layout in the host activity; if there is none, findViewById
     * returns null and setVisibility throws NullPointerException.
     */
    public void setMaskVisible(boolean visible) {
        RelativeLayout maskLayout = ((Activity) context).findViewById(R.id.shadow_layout);
        maskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.call_layout:
                dialPhone(phoneNumber, context);
                break;
            case R.id.message_layout:
                // 打开聊天页面
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("chatId", chatId);
                intent.putExtra("userName", userName);
                context.startActivity(intent);
                break;
            default:
                // Clicks from any other view return here without dismissing the popup.
                return;
        }
        dismiss();

    }


    @Override
    public void showAsDropDown(View anchor) {
        // Before showing, dims the host window to 0.7 alpha; this is skipped when the activity is
        // finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0.7f;
            window.setAttributes(lp);
        }
        super.showAsDropDown(anchor);
    }
}
