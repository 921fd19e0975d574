// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview), which no registry here serves: written from the app's callers.
package com.baozi.treerecyclerview.item;

import java.util.ArrayList;
import java.util.List;

/** A row with child rows, made by initChild from its data when the data is set, shown while expanded. */
public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> child = new ArrayList<>();
    private boolean expand;

    protected abstract List<TreeItem> initChild(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> items = initChild(data);
        child = items == null ? new ArrayList<>() : items;
    }

    public List<TreeItem> getChild() {
        return child;
    }

    public boolean isCanExpand() {
        return true;
    }

    /** Ignored when the group cannot expand. */
    public void setExpand(boolean expand) {
        if (isCanExpand()) this.expand = expand;
    }

    public boolean isExpand() {
        return expand;
    }
}
