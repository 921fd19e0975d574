// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview), which no registry here serves: written from the app's callers.
package com.baozi.treerecyclerview.adpater;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/** Shows tree items as rows: each item, then the children of an expanded group under it; each row in its item's layout. */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<TreeItem> items = new ArrayList<>();
    private final List<TreeItem> shown = new ArrayList<>();
    private final ItemManager itemManager = new ItemManager() {
        @Override
        public void replaceAllItem(List<TreeItem> list) {
            items.clear();
            items.addAll(list);
            for (TreeItem item : list) item.setItemManager(this);
            notifyDataChanged();
        }

        @Override
        public void notifyDataChanged() {
            shown.clear();
            show(items);
            notifyDataSetChanged();
        }
    };

    public ItemManager getItemManager() {
        return itemManager;
    }

    private void show(List<TreeItem> list) {
        for (TreeItem item : list) {
            shown.add(item);
            if (item instanceof TreeItemGroup && ((TreeItemGroup<?>) item).isExpand()) show(((TreeItemGroup<?>) item).getChild());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows here get no click handling, unlike the library, whose adapter passes a row tap to
        // its item so that a group can toggle its expand.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        shown.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /** The list spaces each row by its item's getItemOffsets. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only the offsets decoration is added here; the library's adapter also sets a grid
        // layout's span sizes from its items at this point.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION && position < shown.size()) {
                    shown.get(position).getItemOffsets(outRect, (RecyclerView.LayoutParams) view.getLayoutParams(), position);
                }
            }
        });
    }
}
