/*
 * Shows each string of the list in the string_name_tv view of an item_text_view row.
 */
package welnotec.com.cn.ui.main.list;

import welnotec.com.cn.R;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class StringListAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getLayoutId() {
        return R.layout.item_text_view;
    }

    @Override
    public void convert(CommonViewHolder holder, String bean, int position) {
        holder.setText(R.id.string_name_tv,bean);
    }
}
