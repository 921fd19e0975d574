// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview), which no registry here serves: written from the app's callers.
package com.baozi.treerecyclerview.manager;

/** What a tree item calls to have the list that shows it redrawn (for example the adapter's notifyDataSetChanged). */
public interface ItemManager {
    void notifyDataChanged();
}
