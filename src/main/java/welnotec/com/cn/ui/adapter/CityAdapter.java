/*
 * Binds each JsonBean.CityBean to an item_city row: the name goes into the cb view, and the
 * entry's select flag sets both the check icon and the text colour.
 */
package welnotec.com.cn.ui.adapter;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class CityAdapter extends BaseRecyclerAdapter<JsonBean.CityBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_city;
    }

    @Override
    public void convert(CommonViewHolder holder, JsonBean.CityBean entity, int position) {
        holder.setText(R.id.cb,entity.getName());
        // Both branches set icon and colour, so a recycled row never keeps the look of the entry
        // it showed before.
        if(entity.isSelect()){
            holder.setVisible(R.id.ivCitySelect, true)
                    .setTextColor(R.id.cb,
                            holder.getContext().getResources().getColor(R.color.theme));
        }else {
            holder.setVisible(R.id.ivCitySelect, false)
                    .setTextColor(R.id.cb,
                            holder.getContext().getResources().getColor(R.color.font_333));
        }
    }
}
