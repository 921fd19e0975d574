/*
 * Finds the views of the fuel-supply release form in a root view and assigns them to the
 * activity's fields. It connects six click sources to the activity's shared onClick(View), and
 * unbind undoes both steps exactly once. The private View fields keep the clickable views for
 * unbind, because two of them, iv_close and port_service_rl1, are not stored on the activity at
 * all.
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class FuelSupplyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. That null is what makes a second unbind call throw.
   */
  private FuelSupplyReleaseActivity target;

  /**
   * Click-view fields are read only by unbind, which uses them to detach the listeners installed
   * in the constructor.
   */
  private View port2ClickView;

  private View port4ClickView;

  private View llDelClickView;

  private View releaseBtnClickView;

  private View backClickView;

  private View rl1ClickView;

  /**
   * Every lookup throws IllegalStateException with the quoted description when the id is missing
   * from source or the view has the wrong class. A layout mismatch therefore fails while the
   * activity is binding.
   */
  public FuelSupplyReleaseActivity_ViewBinding(final FuelSupplyReleaseActivity target, View source) {
    this.target = target;

    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", NestedScrollView.class);
    target.port_service_et1 = Utils.findRequiredViewAsType(source, R.id.port_service_et1, "field 'port_service_et1'", EditText.class);
    // Holds the untyped view of each clickable lookup, so the listener is attached to the same
    // view that castView assigns to the activity field.
    View view;
    target.port_service_et2 = Utils.castView(view=Utils.findRequiredView(source, R.id.port_service_et2, "field 'port_service_et2' and method 'onClick'"), R.id.port_service_et2, "field 'port_service_et2'", TextView.class);
    port2ClickView = view;
    // All six listeners call the same target.onClick. The activity distinguishes the sources by
    // view id, and the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.port_service_et3 = Utils.findRequiredViewAsType(source, R.id.port_service_et3, "field 'port_service_et3'", EditText.class);
    target.port_service_et4 = Utils.castView(view=Utils.findRequiredView(source, R.id.port_service_et4, "field 'port_service_et4' and method 'onClick'"), R.id.port_service_et4, "field 'port_service_et4'", TextView.class);
    port4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.port_service_et5 = Utils.findRequiredViewAsType(source, R.id.port_service_et5, "field 'port_service_et5'", EditText.class);
    target.port_service_et6 = Utils.findRequiredViewAsType(source, R.id.port_service_et6, "field 'port_service_et6'", EditText.class);
    target.port_service_et7 = Utils.findRequiredViewAsType(source, R.id.port_service_et7, "field 'port_service_et7'", EditText.class);
    target.id_tv_input = Utils.findRequiredViewAsType(source, R.id.id_tv_input, "field 'id_tv_input'", TextView.class);
    target.select_iv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'select_iv'", CheckBox.class);
    target.service_agreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'service_agreement'", TextView.class);
    target.port_service_rl1_iv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_iv, "field 'port_service_rl1_iv'", ImageView.class);
    target.port_service_rl1_tv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_tv, "field 'port_service_rl1_tv'", TextView.class);
    target.ll_del = Utils.castView(view=Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'"), R.id.ll_del, "field 'll_del'", LinearLayout.class);
    llDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.port_service_rl2_add = Utils.findRequiredViewAsType(source, R.id.port_service_rl2_add, "field 'port_service_rl2_add'", RecyclerView.class);
    target.image_num = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'image_num'", TextView.class);
    target.service_release_btn = Utils.castView(view=Utils.findRequiredView(source, R.id.service_release_btn, "field 'service_release_btn' and method 'onClick'"), R.id.service_release_btn, "field 'service_release_btn'", TextView.class);
    releaseBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only. No activity field receives iv_close.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // port_service_rl1 is also click-only here, while its child views port_service_rl1_iv and
    // port_service_rl1_tv are bound as fields above.
    view = Utils.findRequiredView(source, R.id.port_service_rl1, "method 'onClick'");
    rl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target field is nulled before clearing begins, so reentry or a second call fails the
    // null check instead of repeating the work.
    FuelSupplyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so activity code must not use these views
    // after unbind.
    target.importTitlebarMsgText = null;
    target.release_slv = null;
    target.port_service_et1 = null;
    target.port_service_et2 = null;
    target.port_service_et3 = null;
    target.port_service_et4 = null;
    target.port_service_et5 = null;
    target.port_service_et6 = null;
    target.port_service_et7 = null;
    target.id_tv_input = null;
    target.select_iv = null;
    target.service_agreement = null;
    target.port_service_rl1_iv = null;
    target.port_service_rl1_tv = null;
    target.ll_del = null;
    target.port_service_rl2_add = null;
    target.image_num = null;
    target.service_release_btn = null;

    // Detaching the listeners drops their captured reference to the activity. Without this step,
    // views that outlive the binding would keep the activity reachable.
    port2ClickView.setOnClickListener(null);
    port2ClickView = null;
    port4ClickView.setOnClickListener(null);
    port4ClickView = null;
    llDelClickView.setOnClickListener(null);
    llDelClickView = null;
    releaseBtnClickView.setOnClickListener(null);
    releaseBtnClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
  }
}
