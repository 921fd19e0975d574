/*
 * An expandable group row in a tree-style list: it shows a title, an arrow icon and a divider, and
 * its children are built from the bean's contents list. Tapping the expander flips the group's
 * open state and copies that state into the bean. It then asks the item manager to refresh, so the
 * rebind picks the matching icon. ContentItem supplies the child rows.
 */
package welnotec.com.cn.ui.user.adapter;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.CommonBean;

/**
 * 数据块
 */
public class CommonItem extends TreeItemGroup<CommonBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_common;
    }

    @Override
    public boolean isCanExpand() {
        return true;
    }

    @Override
    public List<TreeItem> initChild(CommonBean item) {
        Log.e("333333333","已进入");
        return ItemHelperFactory.createItems(item.contents, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.commonTitle, data.commonTitle);

        // The icon and divider follow the bean's isExpand flag, not the group's own state, so the
        // two must stay in step; the click handler below keeps them in step.
        if (data.isExpand) {
            holder.setImageDrawable(R.id.expand, OshipApplication.getAppContext().getResources().getDrawable(R.mipmap.upd_iv));
            holder.setVisible(R.id.dividerV, true);
        } else {
            holder.setImageDrawable(R.id.expand, OshipApplication.getAppContext().getResources().getDrawable(R.mipmap.next_icon));
            holder.setVisible(R.id.dividerV, false);
        }
        holder.setOnClickListener(R.id.ll_expander, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group state is flipped first and then mirrored into data.isExpand. Without
                // the notifyDataChanged call, neither the child rows nor the arrow icon would
                // redraw.
                setExpand(!isExpand());
                if (isExpand()) {
                    data.isExpand = true;
                } else {
                    data.isExpand = false;
                }
                getItemManager().notifyDataChanged();
            }
        });
    }

    @Override
    public void getItemOffsets(Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
        super.getItemOffsets(outRect, layoutParams, position);
        // Leaves a 1-pixel gap under each group row.
        outRect.bottom = 1;
    }
}
