/*
 * Shows a full-width popup of contact actions: dial either of two phone numbers, or open a chat
 * screen. The constructor stores every input and then calls initView. initView inflates
 * contact_popup, uses status and unreadCount to decide which rows and badge show, configures the
 * PopupWindow, and wires click handlers that act and then dismiss. setTransparentStatusBar,
 * showAsDropDown and setBackgroundVisible all cast the context to Activity and change its window
 * or views, so the caller must pass an Activity.
 */
package welnotec.com.cn.order.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

public class ContactPopup extends PopupWindow {

    private ViewGroup rootView;
    private Context context;

    RelativeLayout rlCallPhone1,rlCallPhone2,rlMessage;
    private TextView tvUnread;

    String phone1,phone2,chatId,userName;
    int unreadCount,status;


    /**
     * All fields must be assigned before initView runs. initView reads status and unreadCount, and
     * the click lambdas later read phone1, phone2, chatId and userName.
     */
    public ContactPopup(Context context, String phone1, String phone2, String chatId, String userName,int unreadCount,int status) {
        this.context = context;
        this.phone1=phone1;
        this.phone2=phone2;
        this.chatId=chatId;
        this.userName=userName;
        this.unreadCount=unreadCount;
        this.status=status;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so layout params on its root are ignored; the
        // popup's size comes from setWidth and setHeight below.
        rootView = (ViewGroup) inflater.inflate(R.layout.contact_popup, null);

        rlCallPhone1 = (RelativeLayout) rootView.findViewById(R.id.rl_for_phone);
        rlCallPhone2 = (RelativeLayout) rootView.findViewById(R.id.rl_for_phone2);
        rlMessage = (RelativeLayout) rootView.findViewById(R.id.rl_for_message);
        // Status 4 hides both call rows and leaves only the message row. Every other value shows
        // them.
        if(status==4){
            rlCallPhone1.setVisibility(View.GONE);
            rlCallPhone2.setVisibility(View.GONE);
        }else {
            rlCallPhone1.setVisibility(View.VISIBLE);
            rlCallPhone2.setVisibility(View.VISIBLE);
        }


        tvUnread = (TextView)rootView.findViewById(R.id.tv_unread);
        // Only the badge's visibility changes; no count text is written here. A count of 0 or
        // below hides it.
        if(unreadCount>0){
            tvUnread.setVisibility(View.VISIBLE);
        }else {
            tvUnread.setVisibility(View.GONE);
        }

        this.setContentView(rootView);

        // 设置 弹出与退出动画效果
        this.setAnimationStyle(R.style.filter_pop_anim);
        // 解决 键盘弹出后挡住布局问题
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置PopupWindow宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置透明状态栏
        setTransparentStatusBar();

        // 设置获取焦点
        this.setFocusable(true);

        // Each handler performs its action first and then dismisses the popup.
        rlCallPhone1.setOnClickListener((view)->{
            dial(phone1,context);
            dismiss();
        });

        rlCallPhone2.setOnClickListener((view)->{
            dial(phone2,context);
            dismiss();
        });

        rlMessage.setOnClickListener((view)->{
            // startActivity is called on the stored context without FLAG_ACTIVITY_NEW_TASK, which
            // works when that context is an Activity.
            Intent intent=new Intent(context, MessageActivity.class);
            intent.putExtra("chatId",chatId);
            intent.putExtra("userName",userName);
            context.startActivity(intent);
            dismiss();
        });
    }

    /**
     * On API 21 and above, the Activity lays out under a transparent status bar. Reflection then
     * sets PopupWindow's private mLayoutInScreen to true, which switches it to screen-relative
     * layout. If the field is missing or inaccessible, the stack trace is printed and setup
     * continues. Older versions only get a translucent status bar.
     */
    private void setTransparentStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = ((Activity) context).getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    public void dial(String phone, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public void setBackgroundVisible(boolean isVisible){
        // The mask is looked up in the Activity's own layout, not the popup's, so that layout must
        // contain rl_mask.
        RelativeLayout rlMask =(RelativeLayout) ((Activity)context).findViewById(R.id.rl_mask);
        rlMask.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Dims the whole Activity window to 70% opacity, unless the Activity is finishing.
        // super.showAsDropDown runs in both cases.
        if (context != null && !((Activity)context).isFinishing()) {
            //设置背景灰色
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width=WindowManager.LayoutParams.MATCH_PARENT;
            lp.height=WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0.7f;
            window.setAttributes(lp);
        }

        super.showAsDropDown(anchor);
    }
}
