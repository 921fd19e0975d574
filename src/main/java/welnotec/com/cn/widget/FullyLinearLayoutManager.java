package welnotec.com.cn.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list that measures all its rows, so a RecyclerView with wrap_content inside a
 * scrolling page shows every item: LinearLayoutManager's auto-measure already does that.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
