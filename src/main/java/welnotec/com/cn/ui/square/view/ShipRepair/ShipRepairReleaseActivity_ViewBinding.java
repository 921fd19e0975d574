/*
 * Binds the views of one layout to fields of ShipRepairReleaseActivity and routes clicks on eight
 * views to its single onClick(View). The steps match the details binding above, but
 * port_service_rl1 is bound only as a click source, and the fail-reason views are not bound. The
 * constructor looks up, casts and stores each widget, then keeps each clickable view for unbind().
 * unbind() must be called no more than once; it nulls the target's fields and then detaches the
 * listeners.
 */
package welnotec.com.cn.ui.square.view.ShipRepair;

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

public class ShipRepairReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. It is nulled by unbind(), so a second call is detected and rejected.
   */
  private ShipRepairReleaseActivity target;

  /**
   * Views given click listeners, kept so unbind() can detach them. clickView and
   * portServiceRl1View have no target field at all.
   */
  private View dialogCb1View;

  private View dialogCb2View;

  private View portServiceEt2View;

  private View portServiceEt4View;

  private View llDelView;

  private View serviceReleaseBtnView;

  private View clickView;

  private View portServiceRl1View;

  /**
   * Each Utils lookup throws if its id is missing under source, or if the view is not of the
   * expected class. The quoted strings appear only in those exception messages.
   */
  public ShipRepairReleaseActivity_ViewBinding(final ShipRepairReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", NestedScrollView.class);
    // Found once as a plain View so the same instance is both cast into dialog_cb1 and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.dialog_cb1, "field 'dialog_cb1' and method 'onClick'");
    target.dialog_cb1 = Utils.castView(view, R.id.dialog_cb1, "field 'dialog_cb1'", CheckBox.class);
    dialogCb1View = view;
    // The debouncing listener ignores clicks until a runnable it posts re-enables a flag shared by
    // all such listeners. A double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cb2, "field 'dialog_cb2' and method 'onClick'");
    target.dialog_cb2 = Utils.castView(view, R.id.dialog_cb2, "field 'dialog_cb2'", CheckBox.class);
    dialogCb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.port_service_et1 = Utils.findRequiredViewAsType(source, R.id.port_service_et1, "field 'port_service_et1'", EditText.class);
    // port_service_et2, like port_service_et4 below, is a clickable TextView rather than an
    // EditText.
    view = Utils.findRequiredView(source, R.id.port_service_et2, "field 'port_service_et2' and method 'onClick'");
    target.port_service_et2 = Utils.castView(view, R.id.port_service_et2, "field 'port_service_et2'", TextView.class);
    portServiceEt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.port_service_et3 = Utils.findRequiredViewAsType(source, R.id.port_service_et3, "field 'port_service_et3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.port_service_et4, "field 'port_service_et4' and method 'onClick'");
    target.port_service_et4 = Utils.castView(view, R.id.port_service_et4, "field 'port_service_et4'", TextView.class);
    portServiceEt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.port_service_et5 = Utils.findRequiredViewAsType(source, R.id.port_service_et5, "field 'port_service_et5'", EditText.class);
    target.port_service_et6 = Utils.findRequiredViewAsType(source, R.id.port_service_et6, "field 'port_service_et6'", EditText.class);
    target.port_service_et7 = Utils.findRequiredViewAsType(source, R.id.port_service_et7, "field 'port_service_et7'", EditText.class);
    target.id_tv_input = Utils.findRequiredViewAsType(source, R.id.id_tv_input, "field 'id_tv_input'", TextView.class);
    target.select_iv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'select_iv'", CheckBox.class);
    target.service_agreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'service_agreement'", TextView.class);
    // The icon and text views inside port_service_rl1 are fields, but the layout itself is not.
    target.port_service_rl1_iv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_iv, "field 'port_service_rl1_iv'", ImageView.class);
    target.port_service_rl1_tv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_tv, "field 'port_service_rl1_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'");
    target.ll_del = Utils.castView(view, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.port_service_rl2_add = Utils.findRequiredViewAsType(source, R.id.port_service_rl2_add, "field 'port_service_rl2_add'", RecyclerView.class);
    target.image_num = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'image_num'", TextView.class);
    // The release button also goes through onClick, so the activity must tell it apart from the
    // other seven sources by the clicked view.
    view = Utils.findRequiredView(source, R.id.service_release_btn, "field 'service_release_btn' and method 'onClick'");
    target.service_release_btn = Utils.castView(view, R.id.service_release_btn, "field 'service_release_btn'", TextView.class);
    serviceReleaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last and only for clicks; the activity gets no port_service_rl1 field, unlike the
    // details binding.
    view = Utils.findRequiredView(source, R.id.port_service_rl1, "method 'onClick'");
    portServiceRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the clear-out reach the activity after this.target is nulled. A repeat
    // call then finds null and throws IllegalStateException.
    ShipRepairReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 20 widget fields the constructor assigned.
    target.importTitlebarMsgText = null;
    target.release_slv = null;
    target.dialog_cb1 = null;
    target.dialog_cb2 = null;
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

    // Each anonymous listener captures target, so it is removed through the stored view. Leaving
    // it attached would keep the activity reachable. The stored views are used because the target
    // fields are already null, and two of these views never had one.
    dialogCb1View.setOnClickListener(null);
    dialogCb1View = null;
    dialogCb2View.setOnClickListener(null);
    dialogCb2View = null;
    portServiceEt2View.setOnClickListener(null);
    portServiceEt2View = null;
    portServiceEt4View.setOnClickListener(null);
    portServiceEt4View = null;
    llDelView.setOnClickListener(null);
    llDelView = null;
    serviceReleaseBtnView.setOnClickListener(null);
    serviceReleaseBtnView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    portServiceRl1View.setOnClickListener(null);
    portServiceRl1View = null;
  }
}
