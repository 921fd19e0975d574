/*
 * Shows a full-width popup with payment details for one order stage: order number, ship name,
 * payee, cost, and the paid amount with a stage suffix. Each field has a copy button that puts the
 * displayed text on the clipboard. The constructor stores the values, and initView inflates
 * order_pay_popup, fills the views from payType and the strings, and routes the copy, close and
 * finance buttons through onClick. Status bar setup, window dimming and the mask lookup all cast
 * the context to Activity, so an Activity must be passed.
 */
package welnotec.com.cn.order.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.ui.user.FinanceActivity;
import welnotec.com.cn.util.ToastUtils;

public class PayPopupWindow extends  PopupWindow implements View.OnClickListener{

    private ViewGroup rootView;
    private TextView tvOrderNo,tvShipName,tvPayee,tvCost,tvPaidAmount,tvPayType;
    private TextView btnCopyOrderNo,btnCopyShipName,btnCopyPayee,btnCopyCost,btnCopyPaidAmount;
    private TextView btnClose,btnFinance;

    private Context context;
    //2 表示定金，5 表示首款，7表示尾款
    private int payType;
    private String orderNo;
    private String shipName;
    private String payee;
    private String cost;
    /**
     * A stage-specific suffix is appended to this text before it is displayed.
     */
    private String paidAmountText;


    public PayPopupWindow(Context context,int payType,String orderNo,String shipName,String payee,String cost,String paidAmountText) {
        this.context = context;
        this.payType=payType;
        this.orderNo=orderNo;
        this.shipName=shipName;
        this.payee=payee;
        this.cost=cost;
        this.paidAmountText=paidAmountText;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.order_pay_popup, null);

        tvPayType = (TextView)rootView.findViewById(R.id.tv_pay_type);
        tvOrderNo = (TextView)rootView.findViewById(R.id.tv_order_no);
        tvShipName = (TextView)rootView.findViewById(R.id.tv_ship_name);
        tvPayee = (TextView)rootView.findViewById(R.id.tv_payee);
        tvCost = (TextView)rootView.findViewById(R.id.tv_cost);
        tvPaidAmount = (TextView)rootView.findViewById(R.id.tv_paid_amount);

        btnCopyOrderNo = (TextView)rootView.findViewById(R.id.btn_copy_order_no);
        btnCopyShipName = (TextView)rootView.findViewById(R.id.btn_copy_ship_name);
        btnCopyPayee = (TextView)rootView.findViewById(R.id.btn_copy_payee);
        btnCopyCost = (TextView)rootView.findViewById(R.id.btn_copy_cost);
        btnCopyPaidAmount = (TextView)rootView.findViewById(R.id.btn_copy_paid_amount);

        btnClose = (TextView)rootView.findViewById(R.id.btn_close);
        btnFinance = (TextView)rootView.findViewById(R.id.btn_to_finance);

        // For a payType other than 2, 5 or 7, tv_pay_type and tv_paid_amount keep their layout
        // text and paidAmountText is never shown. Example: payType 5 with paidAmountText "1000"
        // shows "1000，开航首款".
        if(payType==2){
            tvPayType.setText("支付定金");
            tvPaidAmount.setText(paidAmountText+"，定金");
        }else if(payType==5){
            tvPayType.setText("支付开航首款");
            tvPaidAmount.setText(paidAmountText+"，开航首款");
        }else if(payType==7){
            tvPayType.setText("支付尾款");
            tvPaidAmount.setText(paidAmountText+"，尾款");
        }

        tvOrderNo.setText(orderNo);
        tvShipName.setText(shipName);
        tvPayee.setText(payee);
        tvCost.setText(cost);

        // All buttons share this class's onClick, which dispatches on the view id.
        btnCopyOrderNo.setOnClickListener(this);
        btnCopyShipName.setOnClickListener(this);
        btnCopyPayee.setOnClickListener(this);
        btnCopyCost.setOnClickListener(this);
        btnCopyPaidAmount.setOnClickListener(this);

        btnClose.setOnClickListener(this);
        btnFinance.setOnClickListener(this);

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

        // A view holds a single click listener, so this replaces the one registered above;
        // pressing close dismisses the popup either way.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void copyText(String content){
        // The clip is plain text with a null label. The toast uses the application instance, not
        // the popup's Activity context.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        ToastUtils.showToast(OshipApplication.getInstance(),"已复制成功!");
    }

    private void setTransparentStatusBar() {
        // Same window setup as the contact popup. On API 21 and above, reflection sets
        // mLayoutInScreen, and a missing field only prints a stack trace.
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

    public void setBackgroundVisible(boolean isVisible){
        // The rl_mask view must exist in the host Activity's layout; it is not part of the popup.
        RelativeLayout rlMask =(RelativeLayout) ((Activity)context).findViewById(R.id.rl_mask);
        rlMask.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_copy_order_no:
                // Text is read back from the views and trimmed, so copying the paid amount
                // includes the stage suffix rather than the raw paidAmountText.
                copyText(tvOrderNo.getText().toString().trim());
                break;
            case R.id.btn_copy_ship_name:
                copyText(tvShipName.getText().toString().trim());
                break;
            case R.id.btn_copy_payee:
                copyText(tvPayee.getText().toString().trim());
                break;
            case R.id.btn_copy_cost:
                copyText(tvCost.getText().toString().trim());
                break;
            case R.id.btn_copy_paid_amount:
                copyText(tvPaidAmount.getText().toString().trim());
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_to_finance:
                // The finance screen is started without dismissing the popup, so it is still
                // showing when the user returns.
                Intent intent = new Intent(context, FinanceActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Dims the Activity window to 70% opacity, unless the Activity is finishing. The popup is
        // shown in both cases.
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
