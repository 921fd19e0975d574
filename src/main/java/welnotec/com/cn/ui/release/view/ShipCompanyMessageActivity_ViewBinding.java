/*
 * Binds ShipCompanyMessageActivity to its layout. It uses the same field set as the ship-company
 * add screen plus three failure-reason views: a RelativeLayout, a LinearLayout and a TextView. The
 * constructor assigns every view field on the activity, then hooks eight views to one debounced
 * onClick(View). unbind() nulls those fields and strips the listeners through the binding's own
 * saved View references, which still exist after the activity's fields are gone. Construction
 * throws IllegalStateException when an id is absent or has the wrong widget type. unbind throws if
 * called a second time.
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

public class ShipCompanyMessageActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind already ran. That is the only state the binding keeps about its
   * own lifecycle.
   */
  private ShipCompanyMessageActivity target;

  /**
   * A separate reference to the ship_add_btn view, needed because target.addBt is nulled before
   * the listeners are removed.
   */
  private View addBtView;

  /**
   * The seven clickViewN fields belong to views that only receive clicks. Without these references
   * unbind could not reach them.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  /**
   * source must be the inflated root that contains every id below. Any failure leaves the activity
   * partly bound, because the assignments before it are not undone.
   */
  public ShipCompanyMessageActivity_ViewBinding(final ShipCompanyMessageActivity target,
      View source) {
    this.target = target;

    // One variable is reused for every view that needs both a field and a listener. It is copied
    // into a private field before the next lookup overwrites it.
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
    view = Utils.findRequiredView(source, R.id.ship_add_btn, "field 'addBt' and method 'onClick'");
    // The cast to Button is checked. A different widget type under the same id throws here rather
    // than later in the activity.
    target.addBt = Utils.castView(view, R.id.ship_add_btn, "field 'addBt'", Button.class);
    addBtView = view;
    // The debounced listener shares one enabled flag with every other DebouncingOnClickListener. A
    // second tap on any bound view before the next main-thread post is ignored.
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
    // The failure-reason views are required like the rest. This screen's layout must contain them
    // even when they are hidden, or construction throws.
    target.rl_failReason = Utils.findRequiredViewAsType(source, R.id.rl_failReason, "field 'rl_failReason'", RelativeLayout.class);
    target.ll_failReason2 = Utils.findRequiredViewAsType(source, R.id.ll_failReason2, "field 'll_failReason2'", LinearLayout.class);
    target.tv_failReason = Utils.findRequiredViewAsType(source, R.id.tv_failReason, "field 'tv_failReason'", TextView.class);
    target.rv_ship_add = Utils.findRequiredViewAsType(source, R.id.rv_ship_add, "field 'rv_ship_add'", RecyclerView.class);
    target.rv_ship_add2 = Utils.findRequiredViewAsType(source, R.id.rv_ship_add2, "field 'rv_ship_add2'", RecyclerView.class);
    target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", ImageView.class);
    target.ship_slv = Utils.findRequiredViewAsType(source, R.id.ship_slv, "field 'ship_slv'", ScrollView.class);
    // Click-only views start here. Each forwards to the same onClick, so the activity tells them
    // apart by the View it receives.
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
    // The local copy lets this.target be cleared before any other step. A second unbind then hits
    // the null check and throws.
    ShipCompanyMessageActivity target = this.target;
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
    // The failure-reason fields are cleared along with the rest. Activity code that runs after
    // unbind must not rely on them.
    target.rl_failReason = null;
    target.ll_failReason2 = null;
    target.tv_failReason = null;
    target.rv_ship_add = null;
    target.rv_ship_add2 = null;
    target.title_bg = null;
    target.ship_slv = null;

    // Listeners are removed after the fields are cleared because they hold the final-captured
    // target. A view kept alive elsewhere would otherwise keep the activity alive.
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
