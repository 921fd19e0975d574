/*
 * Shows the cargo applications made for one ship as list rows and lets the ship owner reject or
 * accept each batch. convert fills each row with goods, route and price data, opens a map when
 * either address is tapped, and wires reject and accept to showConfirmDialog, whose confirm button
 * calls handleGoodsSource. When the reply code is 1, a reject posts the "refreshOrder" tag and an
 * accept posts the "ContractActivity" tag, both with the payload "refreshOrder". sourceShipId and
 * shipLoad are fixed per adapter and shared by every row.
 */
package welnotec.com.cn.order.popup;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.order.view.OrderMapActivity;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class GoodsListAdapter extends BaseRecyclerAdapter<OrderDetailsBean.OrderShipList> {

    private Context context;
    /**
     * The ship id is sent with every request; shipLoad is compared with each row's cargo weight.
     */
    private String sourceShipId;
    private String shipLoad;

    public GoodsListAdapter(Context context, List<OrderDetailsBean.OrderShipList> data, String sourceShipId,String shipLoad) {
        this.context = context;
        this.shipLoad = shipLoad;
        this.sourceShipId = sourceShipId;
    }

    /**
     * Sends the reject or agree request for one cargo batch: confirm 1 selects the reject endpoint
     * and any other value the agree endpoint, each with this adapter's ship id and the row's cargo
     * id.
     */
    private void handleGoodsSource(int confirm, String sourceGoodsId) {

        Map<String, String> param = new ArrayMap<>();
        param.put("sourceShipId", sourceShipId);
        param.put("sourceGoodsId", sourceGoodsId);

        String url;

        if (confirm == 1) {

            url = "/sourceShip/rejectGoodsSource";
        } else {
            url = "/sourceShip/agreeGoodsSource";
        }

        ApiClient.postWithParams(context, url, param, new ProgressCallback<BaseEntity<String>>((BaseMyActivity) context, "正在操作中，请稍后！") {
            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                if (response.code == 1) {

                    // The tag differs by action, so a reject reaches listeners of "refreshOrder"
                    // and an accept reaches listeners of "ContractActivity".
                    String eventTag = confirm == 1 ? "refreshOrder" : "ContractActivity";
                    EventBusUtil.postEvent(new EventMessage<String>(eventTag,
                            "refreshOrder"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Multiplies two decimal strings exactly with BigDecimal, then converts to double and formats
     * through NumberUtils. Example: "12.5" and "40" give 500. An empty or non-numeric string makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    public static String calcTotalPrice(String unitPrice, String weightNum) {
        BigDecimal unitPriceBig = new BigDecimal(unitPrice);
        BigDecimal weightNumBig = new BigDecimal(weightNum);
        BigDecimal result = unitPriceBig.multiply(weightNumBig);
        return NumberUtils.formatTwoDecimals(result.doubleValue());
    }

    @Override
    public void convert(CommonViewHolder holder, OrderDetailsBean.OrderShipList data, int position) {


        holder.setText(R.id.tv_create_time, "申请日期：" + data.getApplyTime());
        holder.setText(R.id.start_address, data.getStartCity());
        holder.setText(R.id.end_address, data.getEndCity());
        holder.setText(R.id.goods_type, data.getGoodsType());
        holder.setText(R.id.goods_weight, data.getWeight() + "吨");
        // Stays "待议" when the price is negotiable; otherwise it is replaced by the computed total.
        String totalPrice = "待议";

        // The company and ship owner sections are shown or hidden together, based on whether the
        // company is empty.
        if (StringUtils.isEmpty(data.getCompany())) {
            holder.setVisible(R.id.ship_user_layout,false);
            holder.setVisible(R.id.company_layout,false);
        } else {
            holder.setVisible(R.id.ship_user_layout,true);
            holder.setVisible(R.id.company_layout,true);
            holder.setText(R.id.company_name, data.getCompany());
        }

        // Only the exact string "0" counts as negotiable; a value such as "0.00" goes to the else
        // branch and is shown and totalled as a price.
        if (data.getUnitPrice().equals("0")) {
            holder.setText(R.id.price_text, "待议");
        } else {
            holder.setText(R.id.price_text, data.getUnitPrice() + "元/吨");
            totalPrice = calcTotalPrice(data.getUnitPrice(), data.getWeight()) + "元";
        }
        holder.setText(R.id.total_price, totalPrice);
        holder.setText(R.id.load_date_time, data.getLoadStartTime() + "至" + data.getLoadEndTime());
        holder.setText(R.id.unload_time, data.getUnloadTime());
        holder.setText(R.id.upload_address, data.getStartAddress());
        holder.setText(R.id.download_address, data.getEndAddress());
        holder.setText(R.id.description, StringUtils.isEmpty(data.getDescription()) ? "无" : data.getDescription());
        // Both address taps open the same map screen with the same coordinates; the type extra is
        // 1 for the loading address and 2 for the unloading address.
        holder.setOnClickListener(R.id.upload_address, v -> {
            Intent intent = new Intent(holder.getContext(), OrderMapActivity.class);
            intent.putExtra("startLon", data.getStartLon());
            intent.putExtra("startLat", data.getStartLat());
            intent.putExtra("endLon", data.getEndLon());
            intent.putExtra("endLat", data.getEndLat());
            intent.putExtra("orderType", 2);
            intent.putExtra("type", 1);
            holder.getContext().startActivity(intent);

        });
        holder.setOnClickListener(R.id.download_address, v -> {
            Intent intent = new Intent(holder.getContext(), OrderMapActivity.class);
            intent.putExtra("startLon", data.getStartLon());
            intent.putExtra("startLat", data.getStartLat());
            intent.putExtra("endLon", data.getEndLon());
            intent.putExtra("endLat", data.getEndLat());
            intent.putExtra("orderType", 2);
            intent.putExtra("type", 2);
            holder.getContext().startActivity(intent);

        });

        // Reject passes isBigger as true; only the agree path reads it.
        holder.setOnClickListener(R.id.apply_cancel_button, v -> showConfirmDialog(holder.getContext(), 1, data.getSourceGoodsId(),true));
        holder.setOnClickListener(R.id.apply_confirm_button, v -> {

            // Compares this ship's load with the row's cargo weight; a false result makes the
            // agree dialog show the under-capacity wording.
            boolean isBigger = NumberUtils.isGreaterThan(shipLoad,data.getWeight());

            showConfirmDialog(holder.getContext(), 2, data.getSourceGoodsId(),isBigger);
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_order_goods_list;
    }


    /**
     * Shows the dialog first and then fills its text and listeners; it returns the dialog already
     * showing, and the request is sent only from the confirm button.
     */
    public AlertDialog showConfirmDialog(Context context, int confirm, String sourceGoodsId,boolean isBigger) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme).create();
        dialog.setCanceledOnTouchOutside(true);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm, null);

        dialog.setView(customView);
        dialog.show();

        TextView messageText = customView.findViewById(R.id.tv_message);
        TextView hintText = customView.findViewById(R.id.tv_hint);
        Button cancelButton = customView.findViewById(R.id.button_cancel);
        Button confirmButton = customView.findViewById(R.id.button_confirm);
        String hintTextStr;
        String messageStr;
        // The reject path always uses the irreversible-action hint, and the agree path warns that
        // other cargo owners' requests are rejected automatically.
        if (confirm == 1) {
            messageStr = "确定拒绝该货物的托运请求吗？";
            hintTextStr = "（拒绝后不可恢复，请谨慎选择！）";
        } else {
            messageStr = "确定选择托运这批货物吗？";
            if (!isBigger)
            {
                messageStr = "您选择托运的船舶载重量小于货物总重量！确定选择托运这批货物吗？";
            }
            hintTextStr = "（确定后自动拒绝其他货主的托运请求！）";
        }
        messageText.setText(messageStr);
        hintText.setText(hintTextStr);
        hintText.setVisibility(View.VISIBLE);

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();

        });

        confirmButton.setOnClickListener(v -> {
            // The request is started before the dialog closes; its callback does not use the
            // dialog.
            handleGoodsSource(confirm, sourceGoodsId);
            dialog.dismiss();
        });
        // getWindow can return null, and the size is set after show so the dialog spans the screen
        // width.
        Window window = dialog.getWindow();
        if (window != null) {
            //设置对话框大小
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

}
