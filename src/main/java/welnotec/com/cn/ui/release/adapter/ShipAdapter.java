/*
 * Binds the user's ships with name, load, type and a status badge. Status 0 or 5 uses the no-check
 * layout and every other status uses the check layout. Only status 1 enables the second checkbox
 * and forwards taps on the first to the listener. A details button opens a person or company ship
 * screen based on owner type, passing the ship id.
 */
package welnotec.com.cn.ui.release.adapter;

import android.content.Intent;
import android.widget.CheckBox;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.ShipListBean;
import welnotec.com.cn.ui.release.view.ShipCompanyMessageActivity;
import welnotec.com.cn.ui.release.view.ShipMessageActivity;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class ShipAdapter extends BaseRecyclerAdapter<ShipListBean.ShipBean> {

    /**
     * Read on each bind, so it must be set before status-1 rows are bound to reach them.
     */
    private ClickListener clickListener;

    @Override
    public int getItemViewType(int position) {
        int shipStatus = getDatas().get(position).getShipStatus();
        // Statuses 0 and 5 get the no-check layout; for example, status 1 or 4 gets the check
        // layout.
        if (shipStatus == 0 || shipStatus == 5){
            return R.layout.ship_item_no_check;
        }else {
            return R.layout.ship_item_check;
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(CommonViewHolder holder, ShipListBean.ShipBean shipBean, int position) {
        int itemViewType = getItemViewType(position);
        holder.setText(R.id.ship_name,shipBean.getShipName());
        holder.setText(R.id.ship_weight,"载重量："+shipBean.getShipLoad()+"吨");
        holder.setText(R.id.ship_type,"类型："+shipBean.getShipType());
        int shipStatus = shipBean.getShipStatus();
        // The badge is 0 pending review, 1 empty and selectable, 4 rejected, 5 in transport.
        // Statuses 2 and 3 clear the badge, and unknown codes set no badge.
        if (itemViewType == R.layout.ship_item_check) {
            holder.getView(R.id.order_apply_checkbox2).setEnabled(false);
            holder.getView(R.id.order_apply_checkbox).setOnClickListener(null);
        }
        switch (shipStatus){
            case 0:
                setShipState(holder,R.drawable.ship_no_check_bg,"待审核");
                break;
            case 1:
                setShipState(holder,R.drawable.ship_check_bg,"空");
                CheckBox checkBox  = (CheckBox) holder.getView(R.id.order_apply_checkbox);
                // Both branches set the state explicitly, so a reused row never keeps another
                // ship's check mark.
                if (shipBean.isCheck()) {
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }

                // Only status 1 enables the second checkbox. Every check-layout bind disables it first.
                holder.getView(R.id.order_apply_checkbox2).setEnabled(true);

                if(clickListener!=null){
                    holder.getView(R.id.order_apply_checkbox).setOnClickListener(view -> {
                        // Reports the layout position at tap time, not the position captured at
                        // bind.
                        clickListener.onItemClick(view,holder.getLayoutPosition());
                    });
                }
                break;
            case 2:
            case 3:
                // Clears both background and text so a reused row shows no earlier badge.
                holder.getView(R.id.check_status).setBackground(null);
                holder.setText(R.id.check_status,"");
                break;
            case 4:
                setShipState(holder,R.drawable.ship_no_pass_bg,"未通过");
                break;
            case 5:
                setShipState(holder,R.drawable.ship_transport_bg,"运");
                break;
            default:
                break;

        }

        holder.setOnClickListener(R.id.no_ship_details, view -> {
            Intent intent;
            // Any owner type other than "person" opens the company screen.
            if(shipBean.getOwnerType().equals("person")){
                intent = new Intent(holder.getContext(), ShipMessageActivity.class);
            }else{
                intent = new Intent(holder.getContext(), ShipCompanyMessageActivity.class);
            }
            intent.putExtra("shipId",shipBean.getShipId());
            holder.getContext().startActivity(intent);
        });
    }

    private void setShipState(CommonViewHolder holder,int res,String text){
        // The badge background and text always change together, so each status gets a matching
        // pair.
        holder.getView(R.id.check_status).setBackground(holder.getContext().getDrawable(res));
        holder.setText(R.id.check_status,text);
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setLisner(ClickListener clickListener){
        this.clickListener = clickListener;
    }
}
