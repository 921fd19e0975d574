/*
 * Binds AddressActivity's views into its fields and sends clicks from the title's right text, the
 * select button and the back area to the activity's onClick. title_right_tv and ship_select_btn
 * are each looked up once and used both as a field and as a click source. Every view with a
 * listener is also kept here so unbind can detach it. unbind clears the activity's fields, and a
 * second call to it throws.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * The three stored views are the ones with click listeners, kept so unbind can remove them.
   */
  private View titleRightView;

  private View shipSelectView;

  private View backView;

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // The view is looked up once as a plain View for the listener and then cast for the field. A
    // missing or wrongly typed view fails here, during binding.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'onClick'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops clicks that come in quick succession, then passes the view on
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.address_rvl = Utils.findRequiredViewAsType(source, R.id.address_rvl, "field 'address_rvl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ship_select_btn, "field 'ship_select_btn' and method 'onClick'");
    target.ship_select_btn = Utils.castView(view, R.id.ship_select_btn, "field 'ship_select_btn'", Button.class);
    shipSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.no_data_view = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'no_data_view'", RelativeLayout.class);
    target.select_srl = Utils.findRequiredViewAsType(source, R.id.select_srl, "field 'select_srl'", SmartRefreshLayout.class);
    // The back area gets only a click listener and no activity field, so this reference is the
    // only handle to it.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A null target shows the bindings are already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.title_right_tv = null;
    target.address_rvl = null;
    target.ship_select_btn = null;
    target.no_data_view = null;
    target.select_srl = null;

    // Clearing each listener releases the anonymous classes, which hold the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    shipSelectView.setOnClickListener(null);
    shipSelectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
