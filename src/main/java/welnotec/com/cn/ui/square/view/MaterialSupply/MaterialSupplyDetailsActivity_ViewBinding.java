/*
 * Assigns MaterialSupplyDetailsActivity's annotated fields from views looked up by id in source,
 * and clears them again in unbind. Views that take clicks get a DebouncingOnClickListener that
 * forwards to target.onClick. The binding keeps its own references to those views so unbind can
 * detach their listeners after the activity's fields have been cleared.
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import welnotec.com.cn.R;

/**
 * Binds MaterialSupplyDetailsActivity's fields. The two click ids here must match its onClick
 * cases: R.id.service_details_tv6 dials the liaison number and R.id.import_back_relayout finishes the screen.
 */
public class MaterialSupplyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind call throws.
   */
  private MaterialSupplyDetailsActivity target;

  /**
   * Same instance as target.service_details_tv6, kept here because unbind clears the activity's
   * field before it removes the listener.
   */
  private View phoneView;

  /**
   * The back view has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View backView;

  public MaterialSupplyDetailsActivity_ViewBinding(final MaterialSupplyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // The activity's onDestroy also nulls this field, and its setupBanner checks the field for
    // null.
    target.square_banner = Utils.findRequiredViewAsType(source, R.id.serivce_details_banner, "field 'square_banner'", ConvenientBanner.class);
    target.service_details_tv1 = Utils.findRequiredViewAsType(source, R.id.service_details_tv1, "field 'service_details_tv1'", TextView.class);
    target.service_details_tv2 = Utils.findRequiredViewAsType(source, R.id.service_details_tv2, "field 'service_details_tv2'", TextView.class);
    target.service_details_tv3 = Utils.findRequiredViewAsType(source, R.id.service_details_tv3, "field 'service_details_tv3'", TextView.class);
    target.service_details_tv4 = Utils.findRequiredViewAsType(source, R.id.service_details_tv4, "field 'service_details_tv4'", TextView.class);
    target.service_details_tv5 = Utils.findRequiredViewAsType(source, R.id.service_details_tv5, "field 'service_details_tv5'", TextView.class);
    // Looked up once and then cast, so the phone text view and the click source are the same View.
    view = Utils.findRequiredView(source, R.id.service_details_tv6, "field 'service_details_tv6' and method 'onClick'");
    target.service_details_tv6 = Utils.castView(view, R.id.service_details_tv6, "field 'service_details_tv6'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.service_details_tv7 = Utils.findRequiredViewAsType(source, R.id.service_details_tv7, "field 'service_details_tv7'", TextView.class);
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
    MaterialSupplyDetailsActivity target = this.target;
    // A repeated unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.square_banner = null;
    target.service_details_tv1 = null;
    target.service_details_tv2 = null;
    target.service_details_tv3 = null;
    target.service_details_tv4 = null;
    target.service_details_tv5 = null;
    target.service_details_tv6 = null;
    target.service_details_tv7 = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
