/*
 * Wraps an item adapter for a RecyclerView. Header views come first, followed by either a single
 * empty-view row or one row per item; the empty row appears when an empty view is set and the
 * shared list is empty. Data, click listener, layout id and convert are forwarded to the wrapped
 * adapter. Item rows are bound through the inherited onBindViewHolder with the header count taken
 * off the position.
 */
package welnotec.com.cn.widget.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

/**
 * 包装一个条目适配器交给 RecyclerView：共用它的数据和条目布局，另加头部视图和空数据视图。
 */
public class BaseRecyclerAdapter<T> extends welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter<T> {

    /**
     * Negative types cannot clash with item types, which are layout resource ids.
     */
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_HEADER = -2;

    private final welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter<T> itemAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private View emptyView;

    public BaseRecyclerAdapter(welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter<T> itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return emptyView != null && getDatas().isEmpty();
    }

    @Override
    public List<T> getDatas() {
        return itemAdapter.getDatas();
    }

    @Override
    public void setDatas(List<T> datas) {
        itemAdapter.setDatas(datas);
        // The item adapter only notifies its own observers, so this call refreshes the list that
        // shows the wrapper.
        notifyDataSetChanged();
    }

    /**
     * 点击监听跟着条目适配器走：换一个包装时不丢
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public OnItemClickListener getOnItemClickListener() {
        return itemAdapter.getOnItemClickListener();
    }

    @Override
    public int getLayoutId() {
        return itemAdapter.getLayoutId();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Each header has its own type, counting down from TYPE_HEADER: header 0 is -2 and
            // header 1 is -3.
            return TYPE_HEADER - position;
        }
        // With 2 headers, an empty view and no data, position 2 answers TYPE_EMPTY. With data,
        // position 2 asks the item adapter for item 0.
        return showEmpty() ? TYPE_EMPTY : itemAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return CommonViewHolder.of(emptyView);
        }
        if (viewType <= TYPE_HEADER) {
            // Recovers the header index, so viewType -3 gives -2 - (-3) = 1, the second header
            // view.
            return CommonViewHolder.of(headerViews.get(TYPE_HEADER - viewType));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EMPTY || viewType <= TYPE_HEADER) {
            // Header and empty rows show their views as given and bind nothing.
            return;
        }
        // The inherited bind takes the item from getDatas(), which is the item adapter's list, and
        // calls convert, which the item adapter handles. Both use the data index.
        super.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public void convert(CommonViewHolder holder, T t, int position) {
        itemAdapter.convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        // 1 header and 3 items give 4 rows; 1 header, no items and an empty view give 2.
        return headerViews.size() + (showEmpty() ? 1 : getDatas().size());
    }
}
