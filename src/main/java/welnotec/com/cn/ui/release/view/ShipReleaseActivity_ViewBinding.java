/*
 * Binds ShipReleaseActivity's fields to its layout and routes seven views' clicks to the
 * activity's single onClick(View). Three of those views are both activity fields and click
 * targets: the release button, the add-ship container and the select button. Four are click-only:
 * back, start, end and time rows. The constructor throws IllegalStateException on a missing id or
 * a wrong widget type. unbind() nulls every field and removes every listener, and it throws if it
 * is called again.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class ShipReleaseActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as cleared. unbind checks it before doing anything.
   */
  private ShipReleaseActivity target;

  /**
   * releaseBtnView, addShipView and selectBtView mirror three activity fields so their listeners
   * can be removed after those fields are nulled.
   */
  private View releaseBtnView;

  private View addShipView;

  private View selectBtView;

  /**
   * The clickViewN fields hold the four views that only handle clicks.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  /**
   * Lookups do not roll back. A failure partway leaves the earlier fields set on the activity.
   */
  public ShipReleaseActivity_ViewBinding(final ShipReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_ship_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_ship_tv, "field 'endTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_ship_tv, "field 'timeTv'", TextView.class);
    // The view under select_iv must be a CheckBox, or the type check in the lookup throws.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", CheckBox.class);
    target.ship_agreement = Utils.findRequiredViewAsType(source, R.id.ship_agreement, "field 'ship_agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ship_release_btn, "field 'ship_release_btn' and method 'onClick'");
    // Checked cast to Button. A layout that declares another type under this id fails here.
    target.ship_release_btn = Utils.castView(view, R.id.ship_release_btn, "field 'ship_release_btn'", Button.class);
    releaseBtnView = view;
    // Every listener forwards to the same onClick. Debouncing drops a tap that comes before the
    // shared re-enable post runs, even when the tap is on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ship_ll, "field 'add_ship_ll' and method 'onClick'");
    // add_ship_ll is bound as a RelativeLayout despite its name. The layout's root type for this
    // id must match.
    target.add_ship_ll = Utils.castView(view, R.id.add_ship_ll, "field 'add_ship_ll'", RelativeLayout.class);
    addShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ship_info_rl = Utils.findRequiredViewAsType(source, R.id.ship_info_rl, "field 'ship_info_rl'", RelativeLayout.class);
    target.ship_name = Utils.findRequiredViewAsType(source, R.id.ship_name, "field 'ship_name'", TextView.class);
    target.ship_load = Utils.findRequiredViewAsType(source, R.id.ship_load, "field 'ship_load'", TextView.class);
    target.ship_type = Utils.findRequiredViewAsType(source, R.id.ship_type, "field 'ship_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ship_select_bt, "field 'ship_select_bt' and method 'onClick'");
    target.ship_select_bt = Utils.castView(view, R.id.ship_select_bt, "field 'ship_select_bt'", Button.class);
    selectBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ship_et1 = Utils.findRequiredViewAsType(source, R.id.ship_et1, "field 'ship_et1'", EditText.class);
    target.ship_et2 = Utils.findRequiredViewAsType(source, R.id.ship_et2, "field 'ship_et2'", EditText.class);
    target.ship_et3 = Utils.findRequiredViewAsType(source, R.id.ship_et3, "field 'ship_et3'", EditText.class);
    target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", ScrollView.class);
    // The remaining four views get only a click handler, so onClick has to distinguish them by the
    // View it is passed.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ship_rl, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_ship_rl, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_time_rl, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any second unbind fail the null check.
    ShipReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.startTv = null;
    target.endTv = null;
    target.timeTv = null;
    target.selectIv = null;
    target.ship_agreement = null;
    target.ship_release_btn = null;
    target.add_ship_ll = null;
    target.ship_info_rl = null;
    target.ship_name = null;
    target.ship_load = null;
    target.ship_type = null;
    target.ship_select_bt = null;
    target.ship_et1 = null;
    target.ship_et2 = null;
    target.ship_et3 = null;
    target.release_slv = null;

    // Listeners are detached through the binding's own references. This breaks the
    // view-to-listener-to-activity chain even if a view is kept elsewhere.
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    addShipView.setOnClickListener(null);
    addShipView = null;
    selectBtView.setOnClickListener(null);
    selectBtView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}
