/*
 * Holds a BaseRecyclerAdapter so that subclasses can implement the add, replace and insert
 * operations and then redraw the whole list through notifyChanged.
 */
package welnotec.com.cn.widget.recyclerview;

import java.util.List;

/**
 * 帮助RecyclerAdapter自动添加数据 notifyChanged()
 */

public abstract class AdapterHelper<T> {

    private BaseRecyclerAdapter<T> adapter;

    public AdapterHelper(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }
    public abstract void addItem(T t);
    public abstract void replaceAllItems(List<T> list);
    public abstract void addItems(List<T> list);
    public void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the target adapter, so later notifyChanged calls refresh the new one instead.
     */
    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public abstract void insertItems(int position, List<T> list);

}
