// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview), which no registry here serves: written from the app's callers.
package com.baozi.treerecyclerview.manager;

import com.baozi.treerecyclerview.item.TreeItem;

import java.util.List;

/** The items of the list that shows them: replaced all at once, and redrawn after a change (such as a group's expand). */
public interface ItemManager {
    void replaceAllItem(List<TreeItem> items);

    void notifyDataChanged();
}
