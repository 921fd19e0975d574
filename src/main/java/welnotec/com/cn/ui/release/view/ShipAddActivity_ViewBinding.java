/*
 * Binds ShipAddActivity's title, text, edit, image, list and scroll views to its fields, and sends
 * clicks from eight views to its single onClick, as a ButterKnife Unbinder. The constructor
 * resolves each id from the source view and assigns it to the target. For each clickable view it
 * saves the view in a private field and attaches a debouncing listener. unbind reverses this: it
 * nulls every bound target field, then removes each saved listener and drops the view reference.
 * Because every listener calls the same onClick, the activity must tell the sources apart by the
 * view passed in.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class ShipAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it as its once-only guard.
   */
  private ShipAddActivity target;

  /**
   * Each saved view exists so that unbind can remove the listener set on it.
   */
  private View addBtView;

  private View backView;

  private View actionView;

  private View addShipView;

  private View addIdView1;

  private View addIdView2;

  private View addIdView3;

  private View addIdView4;

  public ShipAddActivity_ViewBinding(final ShipAddActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.ship_tv1 = Utils.findRequiredViewAsType(source, R.id.ship_tv1, "field 'ship_tv1'", TextView.class);
    target.ship_tv2 = Utils.findRequiredViewAsType(source, R.id.ship_tv2, "field 'ship_tv2'", TextView.class);
    // The six edit fields map in order to add_ship_et1 through add_ship_et6. A missing id throws
    // from findRequiredViewAsType with the quoted field name.
    target.addShipEt1 = Utils.findRequiredViewAsType(source, R.id.add_ship_et1, "field 'addShipEt1'", EditText.class);
    target.addShipEt2 = Utils.findRequiredViewAsType(source, R.id.add_ship_et2, "field 'addShipEt2'", EditText.class);
    target.addShipEt3 = Utils.findRequiredViewAsType(source, R.id.add_ship_et3, "field 'addShipEt3'", EditText.class);
    target.addShipEt4 = Utils.findRequiredViewAsType(source, R.id.add_ship_et4, "field 'addShipEt4'", EditText.class);
    target.addShipEt5 = Utils.findRequiredViewAsType(source, R.id.add_ship_et5, "field 'addShipEt5'", EditText.class);
    target.addShipEt6 = Utils.findRequiredViewAsType(source, R.id.add_ship_et6, "field 'addShipEt6'", EditText.class);
    // ship_add_btn is both a target field (addBt) and a click source, so it is found once, cast,
    // then kept for the listener.
    view = Utils.findRequiredView(source, R.id.ship_add_btn, "field 'addBt' and method 'onClick'");
    target.addBt = Utils.castView(view, R.id.ship_add_btn, "field 'addBt'", Button.class);
    addBtView = view;
    // The debouncing listener drops a click that follows another too closely, then forwards the
    // clicked view to target.onClick.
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
    // From here on the views are click-only: no target field is set, only the saved reference.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_ship_rl, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ship_rl2, "method 'onClick'");
    addShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four add_id_ship_rl ids all feed the same onClick. addIdView1 to addIdView4 keep them in
    // matching order for unbind.
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl1, "method 'onClick'");
    addIdView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl2, "method 'onClick'");
    addIdView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl3, "method 'onClick'");
    addIdView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_ship_rl4, "method 'onClick'");
    addIdView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShipAddActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.ship_tv1 = null;
    target.ship_tv2 = null;
    target.addShipEt1 = null;
    target.addShipEt2 = null;
    target.addShipEt3 = null;
    target.addShipEt4 = null;
    target.addShipEt5 = null;
    target.addShipEt6 = null;
    target.addBt = null;
    target.add_id_iv1 = null;
    target.add_id_iv2 = null;
    target.add_id_iv3 = null;
    target.add_id_iv4 = null;
    target.rv_ship_add = null;
    target.rv_ship_add2 = null;
    target.title_bg = null;
    target.ship_slv = null;

    // Each listener is removed before its reference is dropped; otherwise the views keep listeners
    // that capture the activity.
    addBtView.setOnClickListener(null);
    addBtView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    addShipView.setOnClickListener(null);
    addShipView = null;
    addIdView1.setOnClickListener(null);
    addIdView1 = null;
    addIdView2.setOnClickListener(null);
    addIdView2 = null;
    addIdView3.setOnClickListener(null);
    addIdView3 = null;
    addIdView4.setOnClickListener(null);
    addIdView4 = null;
  }
}
