/*
 * Wraps an item view for RecyclerView and caches child lookups by id. Chained setters such as
 * setText and setVisible find each child once and return the holder for further calls.
 */
package welnotec.com.cn.widget.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache of child views keyed by resource id, filled lazily by getView.
     */
    private SparseArray<View> views;

    public CommonViewHolder (View view) {
        super(view);
        views = new SparseArray<>();
    }

    public static CommonViewHolder of(View view) {

        return new CommonViewHolder(view);
    }

    public static CommonViewHolder inflate(ViewGroup viewGroup, @LayoutRes int layoutId) {

        // attachToRoot is false because RecyclerView attaches the item view itself; passing the
        // parent still lets the layout's own layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return of(view);
    }

    public Context getContext() {
        return getItemView().getContext();
    }

    public View getItemView() {
        return itemView;
    }


    public CommonViewHolder setText(@IdRes int viewId, String string) {
        View view = getView(viewId);
        ((TextView) view).setText(string == null ? "" : string);
        return this;
    }

    public CommonViewHolder setOnClickListener (@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
    public CommonViewHolder setBackgroundColor (@IdRes int viewId, int backgroundColor) {
        View view = getView(viewId);
        view.setBackgroundColor(backgroundColor);
        return this;
    }

    public CommonViewHolder setTextColor (@IdRes int viewId, @ColorInt int color) {
        ((TextView)getView(viewId)).setTextColor(color);
        return this;
    }


    public CommonViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they take no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The caller chooses the return type through an unchecked cast; a mismatch throws
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // If findViewById returns null, the stored null reads as absent, so that id is
            // searched again on each call.
            views.put(viewId, view);
        }
        return (T) view;
    }



}
