/*
 * Binds each ship listing to an item_ship_list row: vacancy dates, places, ship type and load,
 * name, MMSI and description. The company value controls three views. The bean's close flag drives
 * time_before_rl and is flipped by the more button. The call button opens the dialer, and taps on
 * the item area go to the ClickListener set through setLisner before binding.
 */
package welnotec.com.cn.ui.main.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.ship.MainShipListBean;
import welnotec.com.cn.ui.release.adapter.ClickListener;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class ShipListAdapter extends BaseRecyclerAdapter<MainShipListBean.ShipBean> {

    /**
     * Null until setLisner is called. Rows bound before then get no item tap handler.
     */
    private ClickListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.item_ship_list;
    }

    public void setLisner(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, MainShipListBean.ShipBean bean, int position) {
        holder.setText(R.id.ship_time_tv, "船舶空置日期：" + bean.getStartTime() + "至" + bean.getEndTime());
        holder.setText(R.id.start_place_tv, bean.getStartPlace());
        holder.setText(R.id.end_place_tv, bean.getEndPlace());

        // An empty company hides both the label and the plate view. Otherwise the company name is
        // written into person_hand_car_plate_tv, and company_tv is shown below.
        if (StringUtils.isEmpty(bean.getCompany())) {
            holder.setVisible(R.id.person_hand_car_tv, false);
            holder.setVisible(R.id.person_hand_car_plate_tv, false);
        } else {
            holder.setVisible(R.id.person_hand_car_tv, true);
            holder.setVisible(R.id.person_hand_car_plate_tv, true);
            holder.setText(R.id.person_hand_car_plate_tv, bean.getCompany());
        }

        holder.setText(R.id.ship_model_tv, bean.getShipType());
        holder.setText(R.id.ship_load_tv, bean.getShipLoad() + "吨");
        if (StringUtils.isEmpty(bean.getCompany())) {
            holder.setVisible(R.id.company_tv, false);
        } else {
            holder.setVisible(R.id.company_tv, true);
        }
        if(bean.isClose()){
            holder.setVisible(R.id.time_before_rl, true);
        }else{
            holder.setVisible(R.id.time_before_rl, false);
        }
        // Visibility is set from the old flag and the flag is then flipped. After a tap,
        // time_before_rl is shown exactly when isClose() is true, and convert restores that state
        // on rebinding.
        holder.setOnClickListener(R.id.ship_more_iv, v -> {
            holder.setVisible(R.id.time_before_rl, bean.isClose() ? false : true);
            bean.setClose(bean.isClose() ? false : true);
        });

        holder.setText(R.id.ship_name_tv, bean.getShipName());
        holder.setText(R.id.ship_mmsi_tv, bean.getMMSI());
        holder.setText(R.id.ship_other_demand_tv, StringUtils.isEmpty(bean.getDescription()) ? "无" : bean.getDescription());

        if (listener != null) {
            // The position is taken with getLayoutPosition when tapped, not from the position
            // argument.
            holder.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, holder.getLayoutPosition());
                }
            });
        }

        holder.setOnClickListener(R.id.call_phone_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("000-0000-0000", holder.getContext());
            }
        });

        if (listener != null) {
            holder.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Opens the dialer with the number filled in. The user still has to place the call.
     */
    public void callPhone(String phoneNumber, Context context) {

        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + phoneNumber);

        intent.setData(data);
        context.startActivity(intent);
    }
}
