/*
 * Base list adapter in which each row's view type is a layout resource id. getItemViewType answers
 * getLayoutId(), onCreateViewHolder inflates that id through CommonViewHolder, and
 * onBindViewHolder sets the row click and then passes the row's item to the subclass's convert.
 * Rows come from one list, replaced by setDatas or edited through the item manager. Reads go
 * through getDatas(), so a subclass that overrides it redirects counting, binding and the
 * manager's edits together.
 */
package welnotec.com.cn.widget.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出条目布局 getLayoutId()（或按位置在 getItemViewType 里返回布局），
 * 在 convert 里绑定数据。条目布局的 id 即 viewType。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Starts empty, so getItemCount answers 0 before any setDatas call.
     */
    private List<T> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private AdapterHelper<T> itemManager;

    public interface OnItemClickListener {
        void onItemClick(CommonViewHolder holder, int position);
    }

    public abstract int getLayoutId();

    public abstract void convert(CommonViewHolder holder, T t, int position);

    @Override
    public int getItemViewType(int position) {
        // Every position answers the same id. A subclass with several layouts overrides this per
        // position, and the value must stay a layout id because onCreateViewHolder inflates it as
        // one.
        return getLayoutId();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.inflate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // 先设条目点击，convert 里条目适配器自己设在根视图上的监听随后覆盖它
        holder.getItemView().setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                // The listener is looked up when the click happens, so one set after binding still
                // gets it. The position is the one captured when this row was bound.
                getOnItemClickListener().onItemClick(holder, position);
            }
        });
        convert(holder, getDatas().get(position), position);
    }

    @Override
    public int getItemCount() {
        return getDatas().size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // Null becomes a new empty list; any other list object is stored as it is.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * 增删数据并刷新列表
     */
    public AdapterHelper<T> getItemManager() {
        // Made on first use and reused after that.
        if (itemManager == null) {
            itemManager = new AdapterHelper<T>(this) {
                @Override
                public void addItem(T t) {
                    getDatas().add(t);
                    notifyChanged();
                }

                @Override
                public void replaceAllItems(List<T> list) {
                    getDatas().clear();
                    getDatas().addAll(list);
                    notifyChanged();
                }

                @Override
                public void addItems(List<T> list) {
                    getDatas().addAll(list);
                    notifyChanged();
                }

                @Override
                public void insertItems(int position, List<T> list) {
                    // position must lie between 0 and the list size, as List.addAll(int,
                    // Collection) requires.
                    getDatas().addAll(position, list);
                    notifyChanged();
                }
            };
        }
        return itemManager;
    }
}
