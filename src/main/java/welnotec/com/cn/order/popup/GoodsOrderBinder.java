/*
 * Adapter for goods order rows. convert fills one goods_order_list_item row from a single
 * OrderGoods item: order number, read marker, status text, route, loading date range, latest
 * unloading date, goods type, weight in tons and price per ton. The constructors store nothing, so
 * each row depends only on the item passed in.
 */
package welnotec.com.cn.order.popup;

import android.view.View;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.order.goods.OrderGoodsList;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class GoodsOrderBinder extends BaseRecyclerAdapter<OrderGoodsList.OrderGoods> {

    public interface GoodsOrderCallback {

    }

    public GoodsOrderBinder() {
    }

    public GoodsOrderBinder(GoodsOrderCallback callback) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_order_list_item;
    }

    @Override
    public void convert(CommonViewHolder holder, OrderGoodsList.OrderGoods item, int position) {
        holder.setText(R.id.tv_order_number,"订单编号："+item.getOrderNumber());
        // isRead 0 shows the unread dot. Any other value uses INVISIBLE rather than GONE, so the
        // dot's space stays reserved and the row layout does not shift.
        if(item.getIsRead()==0){
            holder.getView(R.id.iv_not_read).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_not_read).setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.tv_status,item.setSourceStatusString());
        holder.setText(R.id.tv_start_place,item.getStartPlace());
        holder.setText(R.id.tv_end_place,item.getEndPlace());
        holder.setText(R.id.tv_date_range,"装载日期："+item.getLoadStartTime()+"至"+item.getLoadEndTime());
        holder.setText(R.id.tv_load_end_time,"最迟卸货日期："+item.getUnloadTime());
        holder.setText(R.id.tv_order_name,item.getGoodsType());
        holder.setText(R.id.tv_order_ton,item.getGoodsWeight()+"吨");
        holder.setText(R.id.tv_order_price,item.getUnitPrice()+"元/吨");
    }
}
