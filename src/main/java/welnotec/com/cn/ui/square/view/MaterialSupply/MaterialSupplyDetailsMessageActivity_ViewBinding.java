/*
 * Runs the same lookup-and-assign pattern for MaterialSupplyDetailsMessageActivity's form screen.
 * The constructor binds text inputs, a CheckBox, a RecyclerView, layout containers and labels, and
 * attaches debounced listeners to the clickable views. unbind clears every field on the activity
 * and then detaches each listener through the views kept here. Calling unbind a second time
 * throws.
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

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

/**
 * Binds the fields of MaterialSupplyDetailsMessageActivity, and sends six clickable views to
 * target.onClick: port_service_et2, port_service_et3, port_service_rl1, ll_del,
 * service_release_btn and the view with id R.id.import_back_relayout. A missing id or a wrong view type throws
 * during construction.
 */
public class MaterialSupplyDetailsMessageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind call throws.
   */
  private MaterialSupplyDetailsMessageActivity target;

  /**
   * Five of these six kept views are the same instances as fields on the activity; backView has no
   * activity field. They are kept here because unbind nulls the activity's fields before it
   * detaches the listeners.
   */
  private View et2View;

  private View et3View;

  private View rl1View;

  private View delView;

  private View releaseBtnView;

  private View backView;

  public MaterialSupplyDetailsMessageActivity_ViewBinding(final MaterialSupplyDetailsMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", NestedScrollView.class);
    // Fields that only hold views are looked up once with findRequiredViewAsType, which looks up
    // and casts in one call.
    target.port_service_et1 = Utils.findRequiredViewAsType(source, R.id.port_service_et1, "field 'port_service_et1'", EditText.class);
    target.port_service_et8 = Utils.findRequiredViewAsType(source, R.id.port_service_et8, "field 'port_service_et8'", EditText.class);
    // port_service_et2 and port_service_et3 are bound as TextView rather than EditText and receive
    // clicks, so the activity's onClick handles them.
    view = Utils.findRequiredView(source, R.id.port_service_et2, "field 'port_service_et2' and method 'onClick'");
    target.port_service_et2 = Utils.castView(view, R.id.port_service_et2, "field 'port_service_et2'", TextView.class);
    et2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.port_service_et3, "field 'port_service_et3' and method 'onClick'");
    target.port_service_et3 = Utils.castView(view, R.id.port_service_et3, "field 'port_service_et3'", TextView.class);
    et3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.port_service_et4 = Utils.findRequiredViewAsType(source, R.id.port_service_et4, "field 'port_service_et4'", EditText.class);
    target.port_service_et5 = Utils.findRequiredViewAsType(source, R.id.port_service_et5, "field 'port_service_et5'", EditText.class);
    target.port_service_et6 = Utils.findRequiredViewAsType(source, R.id.port_service_et6, "field 'port_service_et6'", EditText.class);
    target.port_service_et7 = Utils.findRequiredViewAsType(source, R.id.port_service_et7, "field 'port_service_et7'", EditText.class);
    target.id_tv_input = Utils.findRequiredViewAsType(source, R.id.id_tv_input, "field 'id_tv_input'", TextView.class);
    // select_iv is bound as a CheckBox, so the activity's field must have a type that can hold a
    // CheckBox.
    target.select_iv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'select_iv'", CheckBox.class);
    target.service_agreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'service_agreement'", TextView.class);
    // The same View serves as both the port_service_rl1 field and a click source, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.port_service_rl1, "field 'port_service_rl1' and method 'onClick'");
    target.port_service_rl1 = Utils.castView(view, R.id.port_service_rl1, "field 'port_service_rl1'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.port_service_rl1_iv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_iv, "field 'port_service_rl1_iv'", ImageView.class);
    // ll_del is bound as a LinearLayout and also forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'");
    target.ll_del = Utils.castView(view, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.port_service_rl1_tv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_tv, "field 'port_service_rl1_tv'", TextView.class);
    // port_service_rl2_add is bound as a RecyclerView and gets no listener here.
    target.port_service_rl2_add = Utils.findRequiredViewAsType(source, R.id.port_service_rl2_add, "field 'port_service_rl2_add'", RecyclerView.class);
    target.image_num = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'image_num'", TextView.class);
    // The failreason container and text are bound without listeners.
    target.port_service_failreason_rl = Utils.findRequiredViewAsType(source, R.id.port_service_failreason_rl, "field 'port_service_failreason_rl'", RelativeLayout.class);
    target.port_service_failreason_tv = Utils.findRequiredViewAsType(source, R.id.port_service_failreason_tv, "field 'port_service_failreason_tv'", TextView.class);
    // service_release_btn is bound as a TextView and is one of the views that forward clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.service_release_btn, "field 'service_release_btn' and method 'onClick'");
    target.service_release_btn = Utils.castView(view, R.id.service_release_btn, "field 'service_release_btn'", TextView.class);
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is only listened to and is never stored on the activity.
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
    MaterialSupplyDetailsMessageActivity target = this.target;
    // A repeated unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners are still reachable afterwards through the views
    // kept on this binding.
    target.importTitlebarMsgText = null;
    target.release_slv = null;
    target.port_service_et1 = null;
    target.port_service_et8 = null;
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

    // Each listener is removed before its reference is dropped, which releases the anonymous
    // listeners that hold the activity.
    et2View.setOnClickListener(null);
    et2View = null;
    et3View.setOnClickListener(null);
    et3View = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    delView.setOnClickListener(null);
    delView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
