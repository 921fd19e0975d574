/*
 * Connects RoleSelectActivity to its layout by finding the close, captain and maintainer views and
 * sending their clicks to the activity's onClick, which switches on the view id. No view is stored
 * into the activity; the three views are kept here only so unbind can remove their listeners.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class RoleSelectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call throws IllegalStateException.
   */
  private RoleSelectActivity target;

  private View closeView;

  private View maintainerView;

  private View manager_ship_capatinView;

  public RoleSelectActivity_ViewBinding(final RoleSelectActivity target, View source) {
    this.target = target;

    View view;
    // If any of the three ids is missing from the layout, the lookup throws here at bind time
    // instead of failing silently later.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_ship_capatin, "method 'onClick'");
    manager_ship_capatinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintainer, "method 'onClick'");
    maintainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    manager_ship_capatinView.setOnClickListener(null);
    manager_ship_capatinView = null;
    maintainerView.setOnClickListener(null);
    maintainerView = null;
  }
}
