/*
 * Binds the search screen's text field, icon, refresh layout and list to the activity's fields,
 * and routes clicks on the back view to the activity's onClick. Every lookup is required, so a
 * missing id or wrong type throws at bind time. unbind() clears those fields and the back
 * listener, and may run only once.
 */
package welnotec.com.cn.ui.order.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class OrderGoodsSearchActivity_ViewBinding implements Unbinder {
    private OrderGoodsSearchActivity target;
    private View backView;

    public OrderGoodsSearchActivity_ViewBinding(final OrderGoodsSearchActivity orderGoodsSearchActivity, View view) {
        this.target = orderGoodsSearchActivity;
        orderGoodsSearchActivity.order_search_et = Utils.findRequiredViewAsType(view, R.id.order_search_et, "field 'order_search_et'", EditText.class);
        orderGoodsSearchActivity.order_search_iv = Utils.findRequiredViewAsType(view, R.id.order_search_iv, "field 'order_search_iv'", ImageView.class);
        orderGoodsSearchActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        orderGoodsSearchActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The back view has no activity field. Keeping it here lets unbind() remove its listener,
        // which captures the activity.
        View back = Utils.findRequiredView(view, R.id.backView, "method 'onClick'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsSearchActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        OrderGoodsSearchActivity orderGoodsSearchActivity = this.target;
        // target is nulled before the fields are cleared, so any later call fails the check above.
        if (orderGoodsSearchActivity != null) {
            this.target = null;
            orderGoodsSearchActivity.order_search_et = null;
            orderGoodsSearchActivity.order_search_iv = null;
            orderGoodsSearchActivity.smartRefreshLayout = null;
            orderGoodsSearchActivity.recyclerView = null;
            // Removing the listener drops the view's reference to the activity before the
            // reference is released.
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        // Reached only when target was already null, so a second unbind() throws instead of
        // silently doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
