/*
 * Binds ShipMessageActivity's fields to views in its layout: title text, two text views, six edit
 * texts, three failure-reason views, image views, two RecyclerViews and a ScrollView. The
 * constructor looks up each id, checks the widget type and assigns it, and gives eight views a
 * debounced listener that calls the activity's onClick(View). The binding keeps its own View
 * references for those eight views. unbind() can then detach their listeners after it has nulled
 * the activity's fields. unbind may run once; a second call throws IllegalStateException.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class ShipMessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value is what the double-unbind check tests.
   */
  private ShipMessageActivity target;

  /**
   * Refers to the same view as target.addBt but survives the nulling of that field, so the
   * listener can still be detached.
   */
  private View addBtView;

  /**
   * The clickViewN fields keep the seven click-only views reachable for unbind. The activity has
   * no field for them.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  /**
   * A missing id or mismatched type throws from whichever lookup hits it. Lookups that already ran
   * stay assigned on the activity.
   */
  public ShipMessageActivity_ViewBinding(final ShipMessageActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.ship_tv1 = Utils.findRequiredViewAsType(source, R.id.ship_tv1, "field 'ship_tv1'", TextView.class);
    target.ship_tv2 = Utils.findRequiredViewAsType(source, R.id.ship_tv2, "field 'ship_tv2'", TextView.class);
    target.addShipEt1 = Utils.findRequiredViewAsType(source, R.id.add_ship_et1, "field 'addShipEt1'", EditText.class);
    target.addShipEt2 = Utils.findRequiredViewAsType(source, R.id.add_ship_et2, "field 'addShipEt2'", EditText.class);
    target.addShipEt3 = Utils.findRequiredViewAsType(source, R.id.add_ship_et3, "field 'addShipEt3'", EditText.class);
    target.addShipEt4 = Utils.findRequiredViewAsType(source, R.id.add_ship_et4, "field 'addShipEt4'", EditText.class);
    target.addShipEt5 = Utils.findRequiredViewAsType(source, R.id.add_ship_et5, "field 'addShipEt5'", EditText.class);
    target.addShipEt6 = Utils.findRequiredViewAsType(source, R.id.add_ship_et6, "field 'addShipEt6'", EditText.class);
    // Here the failure-reason views are bound before ship_add_btn. Every lookup is independent, so
    // this order affects only which missing id is reported first.
    target.rl_failReason = Utils.findRequiredViewAsType(source, R.id.rl_failReason, "field 'rl_failReason'", RelativeLayout.class);
    target.ll_failReason2 = Utils.findRequiredViewAsType(source, R.id.ll_failReason2, "field 'll_failReason2'", LinearLayout.class);
    target.tv_failReason = Utils.findRequiredViewAsType(source, R.id.tv_failReason, "field 'tv_failReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ship_add_btn, "field 'addBt' and method 'onClick'");
    // castView verifies the Button type and throws if ship_add_btn is some other widget.
    target.addBt = Utils.castView(view, R.id.ship_add_btn, "field 'addBt'", Button.class);
    addBtView = view;
    // Debounced: a tap is dropped while the shared re-enable post from an earlier tap on any
    // debounced view is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.add_id_iv1 = Utils.findRequiredViewAsType(source, R.id.add_id_iv1, "field 'add_id_iv1'", ImageView.class);
    target.add_id_iv2 = Utils.findRequiredViewAsType(source, R.id.add_id_iv2, "field 'add_id_iv2'", ImageView.class);
    target.add_id_iv3 = Utils.findRequiredViewAsType(source, R.id.add_id_iv3, "field 'add_id_iv3'", ImageView.class);
    target.add_id_iv4 = Utils.findRequiredViewAsType(source, R.id.add_id_iv4, "field 'add_id_iv4'", ImageView.class);
    target.rv_ship_add = Utils.findRequiredViewAsType(source, R.id.rv_ship_add, "field 'rv_ship_add'", RecyclerView.class);
    target.rv_ship_add2 = Utils.findRequiredViewAsType(source, R.id.rv_ship_add2, "field 'rv_ship_add2'", RecyclerView.class);
    target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", ImageView.class);
    target.ship_slv = Utils.findRequiredViewAsType(source, R.id.ship_slv, "field 'ship_slv'", ScrollView.class);
    // From here each view has a handler but no field. All of them call the one onClick, which has
    // to branch on the View it receives.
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
    view = Utils.findRequiredView(source, R.id.add_ship_rl2, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl1, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl2, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl3, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl4, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and clear the field at once, so any later unbind call fails fast.
    ShipMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared in roughly the order they were bound. Each one becomes null for
    // code that runs after unbind.
    target.importTitlebarMsgText = null;
    target.ship_tv1 = null;
    target.ship_tv2 = null;
    target.addShipEt1 = null;
    target.addShipEt2 = null;
    target.addShipEt3 = null;
    target.addShipEt4 = null;
    target.addShipEt5 = null;
    target.addShipEt6 = null;
    target.rl_failReason = null;
    target.ll_failReason2 = null;
    target.tv_failReason = null;
    target.addBt = null;
    target.add_id_iv1 = null;
    target.add_id_iv2 = null;
    target.add_id_iv3 = null;
    target.add_id_iv4 = null;
    target.rv_ship_add = null;
    target.rv_ship_add2 = null;
    target.title_bg = null;
    target.ship_slv = null;

    // Listener removal uses the saved references because the activity fields are already null. It
    // stops the views from holding the captured activity.
    addBtView.setOnClickListener(null);
    addBtView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}
