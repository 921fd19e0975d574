/*
 * Binds the views of the order shipping search screen into OrderShipSearchActivity's fields and
 * sends clicks on the back area to the activity's onClick. The constructor looks up four required
 * views by id and casts each one to its field type. The back view is only a click source, so it is
 * kept here rather than on the activity. unbind undoes all of this, and a second call to it
 * throws.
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

public class OrderShipSearchActivity_ViewBinding implements Unbinder {
  private OrderShipSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for this
   * view.
   */
  private View backView;

  public OrderShipSearchActivity_ViewBinding(final OrderShipSearchActivity target, View source) {
    this.target = target;

    View view;
    target.order_search_et = Utils.findRequiredViewAsType(source, R.id.order_search_et, "field 'order_search_et'", EditText.class);
    target.order_search_iv = Utils.findRequiredViewAsType(source, R.id.order_search_iv, "field 'order_search_iv'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_search_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_search_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the view
    // on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderShipSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_search_et = null;
    target.order_search_iv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
