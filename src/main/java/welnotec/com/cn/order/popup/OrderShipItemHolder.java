/*
 * Adapter for ship listing rows. convert copies one OrderShip item's order number, read marker,
 * status, route, vacancy date range, ship name, capacity in tons and ship type into a
 * ship_order_list_item_layout row. The constructors keep no state, so each row depends only on its
 * item.
 */
package welnotec.com.cn.order.popup;

import android.view.View;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.order.ship.OrderShipList;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class OrderShipItemHolder extends BaseRecyclerAdapter<OrderShipList.OrderShip> {

    public interface ShipOrderCallback {

    }

    public OrderShipItemHolder() {
    }

    public OrderShipItemHolder(ShipOrderCallback callback) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ship_order_list_item_layout;
    }

    @Override
    public void convert(CommonViewHolder holder, OrderShipList.OrderShip item, int position) {
        holder.setText(R.id.tv_order_number, "订单编号：" + item.getOrderNumber());
        // isRead 0 shows the unread dot. Other values hide it with INVISIBLE, which keeps its
        // space in the row.
        if (item.getIsRead() == 0) {
            holder.getView(R.id.iv_not_read).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_not_read).setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tv_status, item.setSourceStatusString());
        holder.setText(R.id.tv_start_place, item.getStartPlace());
        holder.setText(R.id.tv_end_place, item.getEndPlace());
        holder.setText(R.id.tv_date_range,"船舶空置日期："+item.getStartTime()+"至"+item.getEndTime());
        holder.setText(R.id.tv_order_name,item.getShipName());
        holder.setText(R.id.tv_order_ton,item.getShipLoad()+"吨");
        // In these rows the tv_order_price view holds the ship type text, not a price.
        holder.setText(R.id.tv_order_price,item.getShipType());
    }
}
