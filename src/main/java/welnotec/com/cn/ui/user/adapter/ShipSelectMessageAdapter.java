/*
 * A list adapter for the user's ships. Each row shows name, load, type and a status badge. Tapping
 * the right icon opens a person or company detail screen, chosen by owner type. For idle ships, a
 * delete button opens a confirmation dialog. Confirming posts the ship id to the delete endpoint
 * behind a progress dialog. On success it refreshes the list and broadcasts a refresh event on the
 * event bus.
 */
package welnotec.com.cn.ui.user.adapter;

import android.app.ProgressDialog;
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

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.ShipListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.ui.release.adapter.ClickListener;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.release.view.ShipCompanyMessageActivity;
import welnotec.com.cn.ui.release.view.ShipMessageActivity;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class ShipSelectMessageAdapter extends BaseRecyclerAdapter<ShipListBean.ShipBean> {
    private ClickListener listner;
    /**
     * Stays -1 unless the int constructor supplies a value.
     */
    private int mType = -1;

    public ShipSelectMessageAdapter() {
    }

    public ShipSelectMessageAdapter(int type) {
        mType = type;
    }

    /**
     * Sends shipId to /ship/deleteShip while a progress dialog is shown. The dialog is dismissed
     * on both the error and the success path. A response code other than 1 only closes the dialog.
     */
    private void findUserInfo(Context context, String shipId) {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(context, "正在删除，请稍后操作！");
        dialog.show();

        Map<String, String> map = new ArrayMap<>();
        map.put("shipId", shipId);

        ApiClient.postWithParams(context, "/ship/deleteShip", map, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<String> res, Call call, Response response) {

                if (res.code == 1) {
                    // On code 1 the adapter redraws, and a "refreshOshiList" event is posted so
                    // listeners can reload the ship list.
                    notifyDataSetChanged();
                    EventBusUtil.postEvent(new EventMessage<String>("refreshOshiList", "refreshOshiList"));
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void convert(CommonViewHolder holder, ShipListBean.ShipBean shipBean, int position) {
        getItemViewType(position);

        holder.setText(R.id.shipName, shipBean.getShipName());
        holder.setText(R.id.shipload, "载重量：" + shipBean.getShipLoad() + "吨");
        holder.setText(R.id.shiptype, "类型：" + shipBean.getShipType());

        // Rows are recycled, so every branch sets the delete button's visibility explicitly. Only
        // status 1 shows it; for example, a row rebound from status 1 to status 5 gets the button
        // hidden again. The default branch only hides delete and does not touch the badge.
        switch (shipBean.getShipStatus()) {
            case 5: // running
                holder.getView(R.id.useState).setBackground(holder.getContext().getDrawable(R.mipmap.shipling_state));
                holder.setText(R.id.useState, "运");
                holder.getView(R.id.delete).setVisibility(View.GONE);
                break;
            case 1: // idle
                holder.getView(R.id.useState).setBackground(holder.getContext().getDrawable(R.mipmap.shipempty_state));
                holder.setText(R.id.useState, "空");
                holder.getView(R.id.delete).setVisibility(View.VISIBLE);
                // The click opens the confirmation dialog; the delete request is sent only after
                // the user taps OK there.
                holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteShip(holder.getContext(), shipBean.getShipId());
                    }
                });
                break;

            case 0: // waiting for review
                holder.getView(R.id.useState).setBackground(holder.getContext().getDrawable(R.mipmap.wait_checked));
                holder.setText(R.id.useState, "待审核");
                holder.getView(R.id.delete).setVisibility(View.GONE);
                break;

            case 4: // review failed
                holder.getView(R.id.useState).setBackground(holder.getContext().getDrawable(R.mipmap.checkedeFail));
                holder.setText(R.id.useState, "未通过");
                holder.getView(R.id.delete).setVisibility(View.GONE);
                break;

            default:
                holder.getView(R.id.delete).setVisibility(View.GONE);
                break;
        }


        holder.setOnClickListener(R.id.right_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // An ownerType of exactly "person" opens ShipMessageActivity; any other value
                // opens the company screen. Both screens receive the ship id under the "shipId"
                // extra.
                if (shipBean.getOwnerType().equals("person")) {
                    intent = new Intent(holder.getContext(), ShipMessageActivity.class);
                } else {
                    intent = new Intent(holder.getContext(), ShipCompanyMessageActivity.class);
                }
                intent.putExtra("shipId", shipBean.getShipId());
                holder.getContext().startActivity(intent);
            }
        });

    }

    /**
     * Builds, shows and returns a centred two-button confirmation dialog. The inflated view is
     * kept so its buttons can be wired after show(). OK first calls findUserInfo and then closes
     * this dialog, so the progress dialog takes over.
     */
    public AlertDialog deleteShip(Context context, String id) {


        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.BottomDialogStyle).create();
        alertDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_choose, null);
        alertDialog.setView(view);
        alertDialog.show();
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button ok = view.findViewById(R.id.btn_ok);
        title.setText("您确定删除该船舶吗？");
        // INVISIBLE hides the content text but keeps its space in the layout, unlike GONE.
        content.setVisibility(View.INVISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findUserInfo(context, id);
                alertDialog.dismiss();
            }
        });
        // Width and gravity are set on the window after show(), giving a full-width,
        // content-height dialog in the screen centre.
        Window windowL = alertDialog.getWindow();
        if (windowL != null) {
            windowL.setGravity(Gravity.CENTER);
            windowL.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return alertDialog;
    }


    @Override
    public int getItemViewType(int position) {
        // Statuses 0 and 5 map to the activity_user_deft layout id, and all others to
        // activity_user_center2. For example, status 1 or 4 returns the latter.
        switch (getDatas().get(position).getShipStatus()) {
            case 0:
            case 5:
                return R.layout.activity_user_deft;
            default:
                return R.layout.activity_user_center2;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ship;
    }


    public void setLisner(ClickListener listner) {
        this.listner = listner;
    }

}
