package welnotec.com.cn.ui.square.view.MaterialSupply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Binds MaterialSupplyDetailsActivity's fields. The two click ids here must match its onClick
 * cases: 2131231859 dials the liaison number and 2131231056 finishes the screen.
 */
public class MaterialSupplyDetailsActivity_ViewBinding implements Unbinder {
  private MaterialSupplyDetailsActivity target;

  private View phoneView;

  private View backView;

  public MaterialSupplyDetailsActivity_ViewBinding(final MaterialSupplyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, 2131231062, "field 'importTitlebarMsgText'", TextView.class);
    target.square_banner = Utils.findRequiredViewAsType(source, 2131231851, "field 'square_banner'", ConvenientBanner.class);
    target.service_details_tv1 = Utils.findRequiredViewAsType(source, 2131231854, "field 'service_details_tv1'", TextView.class);
    target.service_details_tv2 = Utils.findRequiredViewAsType(source, 2131231855, "field 'service_details_tv2'", TextView.class);
    target.service_details_tv3 = Utils.findRequiredViewAsType(source, 2131231856, "field 'service_details_tv3'", TextView.class);
    target.service_details_tv4 = Utils.findRequiredViewAsType(source, 2131231857, "field 'service_details_tv4'", TextView.class);
    target.service_details_tv5 = Utils.findRequiredViewAsType(source, 2131231858, "field 'service_details_tv5'", TextView.class);
    // This is both a field and the phone click target. castView enforces TextView, and the same
    // view keeps the listener for unbind.
    view = Utils.findRequiredView(source, 2131231859, "field 'service_details_tv6' and method 'onClick'");
    target.service_details_tv6 = Utils.castView(view, 2131231859, "field 'service_details_tv6'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.service_details_tv7 = Utils.findRequiredViewAsType(source, 2131231860, "field 'service_details_tv7'", TextView.class);
    // The back view has a listener only, with no field on target.
    view = Utils.findRequiredView(source, 2131231056, "method 'onClick'");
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
    // Target is cleared first, so a second unbind throws.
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

    // Detaching the listeners releases the anonymous classes' reference to the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
