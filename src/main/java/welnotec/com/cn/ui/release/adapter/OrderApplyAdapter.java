/*
 * Binds order rows a user can pick from, showing number, ports, loading and unloading dates, goods
 * type, weight and unit price. Both the row layout and the checkbox follow the item's select flag.
 * The selected position is only stored for callers.
 */
package welnotec.com.cn.ui.release.adapter;

import android.widget.CheckBox;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.OrderApplyListBean;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class OrderApplyAdapter extends BaseRecyclerAdapter<OrderApplyListBean.OrderApplyBean> {

    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a layout resource as the view type, so selected and unselected rows get separate
        // view types.
        if (getDatas().get(position).isSelect()) {
            return R.layout.order_apply_item_check;
        }else {
            return R.layout.order_apply_item_uncheck;
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(CommonViewHolder holder, OrderApplyListBean.OrderApplyBean orderApplyBean, int position) {
        int itemViewType = getItemViewType(position);
        holder.setText(R.id.order_number,"订单编号："+orderApplyBean.getOrderNumber());
        holder.setText(R.id.start_port,orderApplyBean.getStartPlace());
        holder.setText(R.id.destination_port,orderApplyBean.getEndPlace());
        // Example: a start of "a" and an end of "b" display as "装载日期：a至b".
        holder.setText(R.id.start_date,"装载日期："+orderApplyBean.getLoadStartTime()+"至"+orderApplyBean.getLoadEndTime());
        holder.setText(R.id.end_date,"最迟卸货日期："+orderApplyBean.getUnloadTime());
        holder.setText(R.id.content,orderApplyBean.getGoodsType());
        holder.setText(R.id.cargo_weight,orderApplyBean.getGoodsWeight()+"吨");
        holder.setText(R.id.standard,orderApplyBean.getUnitPrice()+"元/吨");

        CheckBox checkBox  = (CheckBox) holder.getView(R.id.order_apply_checkbox);
        // Set on every bind, so a reused row shows this item's flag rather than the previous
        // item's.
        checkBox.setChecked(orderApplyBean.isSelect());
    }
}
