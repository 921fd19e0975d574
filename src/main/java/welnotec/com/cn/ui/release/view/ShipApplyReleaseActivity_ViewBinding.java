/*
 * Connects ShipApplyReleaseActivity's annotated fields to views in the layout and sends clicks
 * from four views to its onClick, as a ButterKnife Unbinder. The constructor looks up each id in
 * the source view and assigns it to the target. For the release button, the add-ship placeholder,
 * the select button and the back area, it also keeps the view and attaches a debouncing listener.
 * unbind nulls every bound target field and removes those four listeners, after which the binding
 * cannot be used again.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class ShipApplyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here makes a second unbind throw.
   */
  private ShipApplyReleaseActivity target;

  private View releaseBtnView;

  private View addShipView;

  private View selectShipView;

  private View backView;

  public ShipApplyReleaseActivity_ViewBinding(final ShipApplyReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", CheckBox.class);
    target.ship_agreement = Utils.findRequiredViewAsType(source, R.id.ship_agreement, "field 'ship_agreement'", TextView.class);
    // The release button is bound both as a field, whose background refreshSubmitState changes,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.ship_release_btn, "field 'ship_release_btn' and method 'onClick'");
    target.ship_release_btn = Utils.castView(view, R.id.ship_release_btn, "field 'ship_release_btn'", Button.class);
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // add_ship_ll is a field because onActivityResult hides it after a ship is picked. It is also
    // a click source that opens ship selection.
    view = Utils.findRequiredView(source, R.id.add_ship_ll, "field 'add_ship_ll' and method 'onClick'");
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
    // The select button is found once, then cast for the field and kept for its listener, like the
    // two views above.
    view = Utils.findRequiredView(source, R.id.ship_select_bt, "field 'ship_select_bt' and method 'onClick'");
    target.ship_select_bt = Utils.castView(view, R.id.ship_select_bt, "field 'ship_select_bt'", Button.class);
    selectShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ship_et1 = Utils.findRequiredViewAsType(source, R.id.ship_et1, "field 'ship_et1'", EditText.class);
    target.ship_et2 = Utils.findRequiredViewAsType(source, R.id.ship_et2, "field 'ship_et2'", EditText.class);
    target.ship_et3 = Utils.findRequiredViewAsType(source, R.id.ship_et3, "field 'ship_et3'", EditText.class);
    // The back area is click-only; the activity's onClick finishes on this id.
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
    ShipApplyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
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

    // Removing the listeners drops the views' hold on the anonymous listeners, which capture the
    // activity.
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    addShipView.setOnClickListener(null);
    addShipView = null;
    selectShipView.setOnClickListener(null);
    selectShipView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
