/*
 * Binds route rows for a selectable address list, showing start and end places without their
 * leading segment. Each row's view type is a layout resource picked from the item's select flag.
 * The selected position is only stored here for callers to read and set.
 */
package welnotec.com.cn.ui.release.adapter;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.AddressListBean;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class AddressAdapter extends BaseRecyclerAdapter<AddressListBean.AddressBean> {

    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (getDatas().get(position).isSelect()) {
            return R.layout.address_item_check;
        }else {
            return R.layout.address_item_uncheck;
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(CommonViewHolder holder, AddressListBean.AddressBean address, int position) {
        int itemViewType = getItemViewType(position);
        //顺德-顺德机场
        String startProvince = address.getStartPlace().substring(0,address.getStartPlace().indexOf("-"));
        // Shows the text after the first hyphen: for "A-B-C" the prefix "A" has length 1, so
        // substring(2) yields "B-C".
        holder.setText(R.id.start_address,address.getStartPlace().substring(startProvince.length()+1,address.getStartPlace().length()));
        // The unrestricted value "不限" is shown unchanged instead of being split.
        if (address.getEndPlace().equals("不限")){
            holder.setText(R.id.end_address,"不限");
        }else {
            //顺德-顺德机场
            String endProvince = address.getEndPlace().substring(0,address.getEndPlace().indexOf("-"));
           holder.setText(R.id.end_address,address.getEndPlace().substring(endProvince.length()+1,address.getEndPlace().length()));
        }
    }
}
