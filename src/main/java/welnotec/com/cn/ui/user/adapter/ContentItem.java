/*
 * A child row under CommonItem that shows one Content entry's text in a single TextView.
 */
package welnotec.com.cn.ui.user.adapter;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.CommonBean;

public class ContentItem extends TreeItem<CommonBean.Content> {

    @Override
    public int getLayoutId() {
        return R.layout.item_common_content;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.contentTv, data.content);
    }

    @Override
    public void getItemOffsets(Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
        super.getItemOffsets(outRect, layoutParams, position);
        // Adds a 1-pixel gap above each content row, on top of whatever offset the base class
        // sets.
        outRect.top = 1;
    }
}
