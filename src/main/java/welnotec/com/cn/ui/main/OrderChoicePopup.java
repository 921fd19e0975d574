/*
 * Shows a bottom-anchored popup offering to start an order, and opens one of two order screens
 * depending on the user's role id. The constructor inflates the layout and wires both buttons.
 * showAsDropDown dims the host activity's window to 0.7 alpha before showing, and dismiss, which
 * both buttons end with, puts the alpha back to 1. The context passed in must be an Activity,
 * because dimming, restoring and setBlackBgVisible all cast it.
 */
package welnotec.com.cn.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.order.view.OrderGoodsActivity;
import welnotec.com.cn.ui.order.view.OrderShipActivity;
import welnotec.com.cn.util.UserInfoUtils;

public class OrderChoicePopup extends PopupWindow{

    private Context context;
    private ViewGroup contentView;
    ImageView closeButton;
    Button orderButton;

    public OrderChoicePopup(Context context) {
        super();
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's own size params, which is why width
        // and height are set explicitly below.
        contentView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.order_choice_popup, null);
        orderButton=contentView.findViewById(R.id.main_order_submit_tv);
        closeButton=contentView.findViewById(R.id.main_order_close);

        setContentView(contentView);
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // FILL_PARENT has the same value as MATCH_PARENT, so the popup spans the full width and
        // wraps its content height.
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key focus, so the back key reaches it rather than
        // the activity.
        setFocusable(true);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Role id "1" leads to OrderGoodsActivity; any other id, such as "2", leads to
                // OrderShipActivity.
                if (UserInfoUtils.getRoleId().equals("1")){
                    intent=new Intent(context, OrderGoodsActivity.class);
                }else{
                    intent=new Intent(context, OrderShipActivity.class);
                }
                context.startActivity(intent);
                // This runs the overridden dismiss, so the activity window is undimmed again after
                // the new screen is launched.
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setBlackBgVisible(boolean isShow) {

        // Looks up rl_black_bg in the host activity's current layout, so the activity must contain
        // a RelativeLayout with that id or this call fails.
        RelativeLayout blackRelative = ((Activity) context).findViewById(R.id.rl_black_bg);
        blackRelative.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    @Override
    public void showAsDropDown(View parent) {
        // Skips dimming while the activity is finishing but still shows the popup. The 0.7 alpha
        // applies to the whole activity window until dismiss sets it back.
        if (context != null && !((Activity) context).isFinishing()) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0.7f;
            window.setAttributes(lp);
        }
        super.showAsDropDown(parent);
    }

    @Override
    public void dismiss() {
        // Alpha is reset to 1 even if showAsDropDown skipped dimming because the activity was
        // finishing; in that case the reset changes nothing visible.
        super.dismiss();
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }
}
