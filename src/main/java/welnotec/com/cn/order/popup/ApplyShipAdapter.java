/*
 * Shows the ship applications made for one cargo source as list rows and lets the cargo owner
 * reject or accept each ship. convert binds each row and wires its two buttons to
 * showConfirmDialog, whose confirm button calls handleShipSource; that posts the choice to the
 * server and, when the reply code is 1, broadcasts a "refreshOrder" event so listeners reload. The
 * action code passes unchanged through these steps: 1 means reject and any other value (2 here)
 * means agree. sourceGoodsId and goodsWeight are fixed per adapter and shared by every row.
 */
package welnotec.com.cn.order.popup;

import android.content.Context;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.goods.OrderGoodsDetailsBean;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class ApplyShipAdapter extends BaseRecyclerAdapter<OrderGoodsDetailsBean.OrderGoodsList> {

    /**
     * Used to send requests; handleShipSource casts it to BaseMyActivity, so it must be that kind
     * of activity or the cast throws ClassCastException.
     */
    private Context context;

    private String sourceGoodsId;
    /**
     * Total cargo weight as a string, compared with each ship's load to choose which agree message
     * the dialog shows.
     */
    private String goodsWeight;

    public ApplyShipAdapter(Context context, List<OrderGoodsDetailsBean.OrderGoodsList> data, String sourceGoodsId,String goodsWeight) {
        this.context = context;
        this.sourceGoodsId = sourceGoodsId;
        this.goodsWeight = goodsWeight;
    }

    /**
     * Sends the reject or agree request for one ship: confirm 1 selects the reject endpoint and
     * any other value the agree endpoint, and both carry the same two parameters, this adapter's
     * cargo id and the row's ship id.
     */
    private void handleShipSource(int confirm, String sourceShipId) {

        Map<String, String> param = new ArrayMap<>();
        param.put("sourceGoodsId", sourceGoodsId);
        param.put("sourceShipId", sourceShipId);

        String url;

        if (confirm == 1) {

            url = "/sourceGoods/rejectShipSource";
        } else {
            url = "/sourceGoods/agreeShipSource";
        }

        // The callback is built with the activity cast from context and the waiting message shown
        // while the request runs.
        ApiClient.postWithParams(context, url, param, new ProgressCallback<BaseEntity<String>>((BaseMyActivity) context, "正在操作中，请稍后！") {
            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                // Only a reply code of 1 posts the refresh event; any other code leaves the list
                // as it is.
                if (response.code == 1) {
                    String eventTag = "refreshOrder";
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


    @Override
    public void convert(CommonViewHolder holder, OrderGoodsDetailsBean.OrderGoodsList data, int position) {



        // The ship owner section is shown only when the row has a non-empty company.
        holder.setVisible(R.id.ship_user_layout,!StringUtils.isEmpty(data.getCompany()));
        holder.setText(R.id.tv_create_time, "申请日期：" + data.getApplyTime());
        holder.setText(R.id.start_address, data.getStartPlace());
        holder.setText(R.id.end_address, data.getEndPlace());
        holder.setText(R.id.ship_name, data.getShipName());
        holder.setText(R.id.ship_mmsi, data.getMMSI());
        holder.setText(R.id.load_type, data.getShipType());
        holder.setText(R.id.tv_capacity, data.getShipLoad() + "吨");
        holder.setText(R.id.date_time, data.getStartTime() + "至" + data.getEndTime());
        holder.setText(R.id.length_width, data.getHatchLength() + "*" + data.getHatchWidth() + "米");
        holder.setText(R.id.ship_owner_name, data.getOwnerName());
        holder.setText(R.id.ship_operator_name, data.getOperatorName());
        // Builds the extra features from five status flags, where 0 means the feature is absent,
        // except the cockpit flag, where 0 adds "后驾驶" and any other value adds a single space.
        // Example: batten 1, cockpit 0, the rest 0 gives "有封舱 后驾驶 ".
        holder.setText(R.id.other, new StringBuffer()
                .append(data.getBattenStatus() == 0 ? "" : "有封舱 ")
                .append(data.getCockpitStatus() == 0 ? "后驾驶 " : " ")
                .append(data.getPartitionStatus() == 0 ? "" : "有隔舱 ")
                .append(data.getUnloadStatus() == 0 ? "" : "可自卸 ")
                .append(data.getCrossbeamStatus() == 0 ? "" : "有横梁 ").toString());
        holder.setText(R.id.description, StringUtils.isEmpty(data.getDescription()) ? "无" : data.getDescription());


        // Reject passes isBigger as true; the dialog reads isBigger only on the agree path.
        holder.setOnClickListener(R.id.apply_cancel_button, v -> showConfirmDialog(holder.getContext(), 1, data.getSourceShipId(), true));
        holder.setOnClickListener(R.id.apply_confirm_button, v -> {

            // Compares this ship's load with the adapter's cargo weight; a false result makes the
            // agree dialog show the under-capacity wording.
            boolean isBigger = NumberUtils.isGreaterThan(data.getShipLoad(),goodsWeight);

            showConfirmDialog(holder.getContext(), 2, data.getSourceShipId(), isBigger);
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_order_apply_list;
    }





    /**
     * Builds and shows the confirmation dialog and returns it already showing; the request is sent
     * only when its confirm button is pressed, and cancel or a touch outside closes it without a
     * request.
     */
    public AlertDialog showConfirmDialog(Context context, int confirm, String sourceShipId,boolean isBigger) {


        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme).create();
        dialog.setCanceledOnTouchOutside(true);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm, null);


        TextView messageText = customView.findViewById(R.id.tv_message);
        TextView hintText = customView.findViewById(R.id.tv_hint);
        Button cancelButton = customView.findViewById(R.id.button_cancel);
        Button confirmButton = customView.findViewById(R.id.button_confirm);
        String hintTextStr;

        if (confirm == 1) {
            messageText.setText("确定拒绝该船舶的托运请求吗？");
            hintTextStr = "（拒绝后不可恢复，请谨慎选择！）";
        } else {
            String messageStr = "确定选择此船舶进行托运吗？";
            // Only on the agree path: when isBigger is false, the plain question is replaced by
            // one that says the ship's load is below the cargo weight.
            if (!isBigger)
            {
                messageStr = "该船舶载重量小于您的货物总重量，确定选择此船舶进行托运吗？";
            }

            messageText.setText(messageStr);
            hintTextStr = "（确定后自动拒绝其他船主的托运请求！）";

        }
        hintText.setText(hintTextStr);
        hintText.setVisibility(View.VISIBLE);

        dialog.setView(customView);
        // The button listeners are attached after show; this works because they use the views from
        // customView, which are already set on the dialog.
        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog closes; its callback does not use the
                // dialog.
                handleShipSource(confirm, sourceShipId);

                dialog.dismiss();
            }
        });

        // getWindow can return null, and the size is set after show so the dialog spans the screen
        // width with its height fitting the content.
        Window window = dialog.getWindow();
        if (window != null) {
            //设置对话框大小
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }
}
