// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview), which no registry here serves: written from the app's callers.
package com.baozi.treerecyclerview.item;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.manager.ItemManager;

/** One row of a tree list: its data, its layout, how it binds, and the group it sits in. */
public abstract class TreeItem<D> {
    protected D data;
    private TreeItemGroup<?> parentItem;
    private ItemManager itemManager;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);

    /** Extra space around the row; none unless a subclass adds some. */
    public void getItemOffsets(Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setParentItem(TreeItemGroup<?> parentItem) {
        this.parentItem = parentItem;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    /** This item's manager, or else the one of the group it sits in; null when neither has one. */
    public ItemManager getItemManager() {
        if (itemManager == null && parentItem != null) return parentItem.getItemManager();
        return itemManager;
    }
}
