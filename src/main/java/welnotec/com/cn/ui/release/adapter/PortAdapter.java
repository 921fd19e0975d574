/*
 * Binds a selectable list of ports, showing each port's address. Each row's layout follows the
 * item's select flag. The selected position is only stored for callers.
 */
package welnotec.com.cn.ui.release.adapter;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.PortListBean;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class PortAdapter extends BaseRecyclerAdapter<PortListBean.PortBean> {

    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is a layout resource, so rows switch layout when their select flag changes
        // and they are rebound.
        if (getDatas().get(position).isSelect()) {
            return R.layout.port_item_check;
        }else {
            return R.layout.port_item_uncheck;
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(CommonViewHolder holder, PortListBean.PortBean portBean, int position) {
        int itemViewType = getItemViewType(position);
        holder.setText(R.id.port,portBean.getAddress());
    }
}
