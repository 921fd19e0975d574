/*
 * Shows a small drop-down with two entries for one service record. Details opens the detail screen
 * for the record's type. Delete posts a delete request and broadcasts a refresh event when the
 * server reports success. The type given at construction picks the screen, the endpoint and the id
 * parameter name. The popup also changes its host activity's window: it makes the status bar
 * transparent when built, the single-argument showAsDropDown makes the window translucent, and
 * dismiss restores it, so the context passed in must be an Activity.
 */
package welnotec.com.cn.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.ui.square.view.FuelSupply.FuelSupplyDetailsMessageActivity;
import welnotec.com.cn.ui.square.view.MaterialSupply.MaterialSupplyDetailsMessageActivity;
import welnotec.com.cn.ui.square.view.PortService.PortServiceDetailsMessageActivity;
import welnotec.com.cn.ui.square.view.ShipRepair.ShipRepairDetailsMessageActivity;

public class ServiceDetailPopup extends PopupWindow implements View.OnClickListener {

    private ViewGroup contentView;
    private Context context;
    // type为1时,id为港口服务报备ID,type为2时,id为物资补给ID,type为3时,id为加油报备ID，type为4时，id为船舶修理报备ID
    private String targetId;
    private RelativeLayout detailsItem;
    private RelativeLayout deleteItem;
    private int type = 1;

    /**
     * Everything is built eagerly: initView inflates the layout and alters the host window's
     * status bar before the popup is shown.
     */
    public ServiceDetailPopup(Context context, String id, int type) {
        this.context = context;
        targetId = id;
        this.type = type;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (ViewGroup) inflater.inflate(R.layout.layout_service_detail, null);
        detailsItem = (RelativeLayout) contentView.findViewById(R.id.rl_details);
        deleteItem = (RelativeLayout) contentView.findViewById(R.id.rl_delete);
        detailsItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The size is fixed at 178 by 56 dp, converted to pixels for the current screen density.
        setWidth(UiUtils.dp2px(context, 178));
        setHeight(UiUtils.dp2px(context, 56));
        setStatusBarTransparent();
        // Focusable so the popup takes key input, including back, which dismisses it.
        setFocusable(true);
    }

    /**
     * A progress dialog covers the request and is dismissed on both error and success. Only a
     * success with code 1 posts the refreshServiceList event.
     */
    private void deleteRecord(Context context, String id, int type) {
        final ProgressDialog pd = ProgressDialogUtils.showProgressDialog(context, "正在删除，请稍后操作！");
        pd.show();
        Map<String, String> params = new ArrayMap<>();
        String url = "";
        // Each type uses its own id parameter name and endpoint path. For example, type 3 sends
        // fuelSupplyId to /fuelSupply/deleteFuelSupply.
        switch (type) {
            case 1:
                params.put("portServiceId", id);
                url = "/portService/deletePortService";
                break;
            case 2:
                params.put("goodsSupplyId", id);
                url = "/goodsSupply/deleteGoodsSupply";
                break;
            case 3:
                params.put("fuelSupplyId", id);
                url = "/fuelSupply/deleteFuelSupply";
                break;
            case 4:
                params.put("shipRepairId", id);
                url = "/shipRepair/deleteShipRepair";
                break;
        }
        ApiClient.postWithParams(context, url, params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pd.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<String> stringBaseEntity, Call call, Response response) {
                // Any other code still closes the dialog, but no refresh event is posted.
                if (stringBaseEntity.code == 1) {
                    EventBusUtil.postEvent(new EventMessage<String>("refreshServiceList","refreshServiceList"));
                }
                pd.dismiss();
            }
        });
    }

    /**
     * Changes the host activity's window, not just the popup. On API 21 and above it lays content
     * under a transparent status bar; below that it falls back to the translucent status flag.
     */
    private void setStatusBarTransparent(){
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity)context).getWindow();
            // Translucent status bar
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // 允许弹窗覆盖状态栏
            try {
                // Sets PopupWindow's private mLayoutInScreen through reflection so the popup may
                // be placed over the status bar. If the field is absent or inaccessible, the stack
                // trace is printed and the popup keeps its default placement.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, true);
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
     * Details and delete both end in dismiss; clicks on any other view return early and leave the
     * popup open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_details:
                Intent intent = new Intent();
                if (type == 1) {
                    intent.setClass(context, PortServiceDetailsMessageActivity.class);
                    intent.putExtra("portServiceId", targetId);
                } else if (type == 2) {
                    intent.setClass(context, MaterialSupplyDetailsMessageActivity.class);
                    intent.putExtra("goodsSupplyId", targetId);
                } else if (type == 3) {
                    intent.setClass(context, FuelSupplyDetailsMessageActivity.class);
                    intent.putExtra("fuelSupplyId", targetId);
                } else {
                    intent.setClass(context, ShipRepairDetailsMessageActivity.class);
                    intent.putExtra("shipRepairId", targetId);
                }
                context.startActivity(intent);
                break;
            case R.id.rl_delete:
                // The request starts with the popup's own fields, and the popup closes at once
                // without waiting for the response.
                deleteRecord(context, targetId, type);
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The window change is skipped when the activity is finishing, but the popup is still
        // shown.
        if (context != null && !((Activity) context).isFinishing()) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Alpha 0.7 makes the whole host window translucent while the popup is up; dismiss
            // sets it back to 1.
            lp.alpha = 0.7f;
            window.setAttributes(lp);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Every close (an entry, an outside tap or back) gives the host window back its full size and
     * alpha.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1f;
        window.setAttributes(lp);
    }
}
