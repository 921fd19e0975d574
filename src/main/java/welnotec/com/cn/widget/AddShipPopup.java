/*
 * Shows a full-width popup with two rows, one opening ShipAddActivity and one opening
 * ShipCompanyAddActivity, then closes itself. The constructor inflates view_add_ship, sizes the
 * window and reworks the host window's status bar, then wires both rows to onClick. The context is
 * cast to Activity in setupStatusBar, setMaskVisible and showAsDropDown, so it has to be an
 * Activity. showAsDropDown dims the host window to 0.7 alpha before showing, and setMaskVisible
 * toggles a mask view that belongs to the host Activity's layout, not to the popup.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.release.view.ShipAddActivity;
import welnotec.com.cn.ui.release.view.ShipCompanyAddActivity;

public class AddShipPopup extends PopupWindow implements View.OnClickListener {

    private ViewGroup contentView;
    private RelativeLayout shipButton;
    private RelativeLayout companyButton;

    private Context context;

    public AddShipPopup(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // 通过LayoutInflater获得布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //绑定布局
        contentView = (ViewGroup) inflater.inflate(R.layout.view_add_ship,
                null);

        //设置View
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置Pop窗口大小，满屏
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Width fills the screen, but height follows the inflated content, so the popup is only as
        // tall as its layout.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置状态栏透明
        setupStatusBar();
        //设置是否可以获取点击焦点  默认false  点击事件就无效了
        setFocusable(true);

        shipButton = contentView.findViewById(R.id.rl_add_ship);
        companyButton = contentView.findViewById(R.id.rl_add_company);

        //点击事件监听
        shipButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
    }

    /**
     * Makes the host Activity's window draw under a transparent status bar. These flags change the
     * Activity's own window, not only the popup.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = ((Activity)context).getWindow();
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //控制状态栏颜色
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            try {
                // mLayoutInScreen is a private PopupWindow field, set through reflection so the
                // popup is laid out in full-screen coordinates. If the field is missing or access
                // is denied, the stack trace is printed and the popup keeps its default layout.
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
     * 设置遮罩层状态
     *
     * @param isShow true or false
     */
    public void setMaskVisible(boolean isShow){
        // The mask is looked up in the Activity's content, so that layout must contain a
        // RelativeLayout with id rl_mask.
        RelativeLayout mask = ((Activity)context).findViewById(R.id.rl_mask);
        mask.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理全局点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_add_company://添加船公司
                Intent intent1 = new Intent(context, ShipCompanyAddActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.rl_add_ship:
                //添加船舶
                Intent intent = new Intent(context, ShipAddActivity.class);
                context.startActivity(intent);
                break;
            // Clicks from any other view return here without dismissing. Only the two rows launch
            // a screen and close the popup.
            default:
                return;
        }
        this.dismiss();
    }

    /**
     * 重写显示选择窗口
     * @param parent
     */
    @Override
    public void showAsDropDown(View parent) {
        // For a finishing Activity the dimming is skipped, but super still shows the popup.
        if (context!=null&&!((Activity) context).isFinishing()){
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.width= WindowManager.LayoutParams.MATCH_PARENT;
            lp.height= WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
        super.showAsDropDown(parent);
    }
}
