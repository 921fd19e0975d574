/*
 * Binds JsonBean provinces to item_province rows with one selected province; the selection lives
 * in each bean's select flag, and selectItem moves it so only two rows are redrawn.
 */
package welnotec.com.cn.ui.adapter;

import android.graphics.Color;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class ProvinceAdapter extends BaseRecyclerAdapter<JsonBean> {

    /**
     * Index last marked selected; it defaults to 0, so the first selectItem call clears entry 0.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.item_province;
    }

    @Override
    public void convert(CommonViewHolder holder, JsonBean entity, int position) {
        holder.setText(R.id.tvName, entity.getName());
        // The badge shows only for a positive count.
        if(entity.getSelectNum() > 0){
            holder.setText(R.id.tvNum, "" + entity.getSelectNum());
            holder.setVisible(R.id.tvNum, true);
        }else {
            holder.setVisible(R.id.tvNum, false);
        }
        if (entity.isSelect()) {
            holder.setVisible(R.id.ivSelect, true)
                    .setTextColor(R.id.tvName,
                            holder.getContext().getResources().getColor(R.color.theme))
                    .setBackgroundColor(R.id.view, Color.WHITE);
        } else {
            holder.setVisible(R.id.ivSelect, false)
                    .setTextColor(R.id.tvName,
                            holder.getContext().getResources().getColor(R.color.font_333))
                    .setBackgroundColor(R.id.view, holder.getContext().getResources().getColor(R.color.bg));
        }
    }

    /**
     * Moving from 0 to 3 clears and redraws row 0, sets and redraws row 3, then stores 3.
     * Reselecting a row clears it and then sets it, so it stays selected. Both indexes must exist
     * in the list.
     */
    public void selectItem(int position){
        getDatas().get(selectedPosition).setSelect(false);
        notifyItemChanged(selectedPosition);
        getDatas().get(position).setSelect(true);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
