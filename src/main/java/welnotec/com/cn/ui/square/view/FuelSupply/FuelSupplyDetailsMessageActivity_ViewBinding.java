/*
 * Finds the views of the fuel-supply details screen inside a root view, stores them in the
 * activity's fields, and sends clicks on six of them to the activity's single onClick(View)
 * method. The constructor does all of the binding in one pass. unbind reverses it: it nulls the
 * activity's fields and detaches each click listener the constructor attached. The six private
 * View fields exist only so that unbind can reach the clicked views again, including iv_close,
 * which has no field on the activity. Binding must happen before the activity uses these fields,
 * and unbind may run only once.
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class FuelSupplyDetailsMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here is how a second unbind call is detected.
   */
  private FuelSupplyDetailsMessageActivity target;

  /**
   * Each click-view field keeps a view that received a listener in the constructor so that unbind
   * can remove that listener. Nothing else reads them.
   */
  private View port2ClickView;

  private View port4ClickView;

  private View rl1ClickView;

  private View llDelClickView;

  private View releaseBtnClickView;

  private View backClickView;

  /**
   * Every lookup is required. When source has no view with an id, findRequiredView and
   * findRequiredViewAsType throw an IllegalStateException that names the quoted description. A
   * view of the wrong class also fails in the cast. So a layout that drops or retypes one of these
   * ids fails here at bind time, not later as a NullPointerException.
   */
  public FuelSupplyDetailsMessageActivity_ViewBinding(final FuelSupplyDetailsMessageActivity target, View source) {
    this.target = target;

    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", NestedScrollView.class);
    target.port_service_et1 = Utils.findRequiredViewAsType(source, R.id.port_service_et1, "field 'port_service_et1'", EditText.class);
    // Reused for each clickable view: the assignment inside castView keeps the untyped view for
    // the listener and the click field, while castView returns the typed field value.
    View view;
    target.port_service_et2 = Utils.castView(view=Utils.findRequiredView(source, R.id.port_service_et2, "field 'port_service_et2' and method 'onClick'"), R.id.port_service_et2, "field 'port_service_et2'", TextView.class);
    port2ClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every
    // listener here forwards to the same target.onClick, which must tell the views apart by id.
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
    // port_service_rl1 is bound both as an activity field and as a click source, so it appears in
    // both halves of unbind.
    target.port_service_rl1 = Utils.castView(view=Utils.findRequiredView(source, R.id.port_service_rl1, "field 'port_service_rl1' and method 'onClick'"), R.id.port_service_rl1, "field 'port_service_rl1'", RelativeLayout.class);
    rl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.port_service_rl1_iv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_iv, "field 'port_service_rl1_iv'", ImageView.class);
    target.ll_del = Utils.castView(view=Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'"), R.id.ll_del, "field 'll_del'", LinearLayout.class);
    llDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.port_service_rl1_tv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_tv, "field 'port_service_rl1_tv'", TextView.class);
    target.port_service_rl2_add = Utils.findRequiredViewAsType(source, R.id.port_service_rl2_add, "field 'port_service_rl2_add'", RecyclerView.class);
    target.image_num = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'image_num'", TextView.class);
    target.port_service_failreason_rl = Utils.findRequiredViewAsType(source, R.id.port_service_failreason_rl, "field 'port_service_failreason_rl'", RelativeLayout.class);
    target.port_service_failreason_tv = Utils.findRequiredViewAsType(source, R.id.port_service_failreason_tv, "field 'port_service_failreason_tv'", TextView.class);
    target.service_release_btn = Utils.castView(view=Utils.findRequiredView(source, R.id.service_release_btn, "field 'service_release_btn' and method 'onClick'"), R.id.service_release_btn, "field 'service_release_btn'", TextView.class);
    releaseBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close is looked up only for its click, so no activity field is set. The view reaches
    // unbind only through backClickView.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call hits the null check and throws instead of running twice.
    FuelSupplyDetailsMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound view fields are null, so activity code that runs after
    // unbind must not use them.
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
    target.port_service_rl1 = null;
    target.port_service_rl1_iv = null;
    target.ll_del = null;
    target.port_service_rl1_tv = null;
    target.port_service_rl2_add = null;
    target.image_num = null;
    target.port_service_failreason_rl = null;
    target.port_service_failreason_tv = null;
    target.service_release_btn = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures target. If the listeners stayed on views that outlive the binding, those views
    // would keep the activity reachable.
    port2ClickView.setOnClickListener(null);
    port2ClickView = null;
    port4ClickView.setOnClickListener(null);
    port4ClickView = null;
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    llDelClickView.setOnClickListener(null);
    llDelClickView = null;
    releaseBtnClickView.setOnClickListener(null);
    releaseBtnClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
