/*
 * Connects ShipRepairDetailsActivity to its layout. The constructor looks up each required view in
 * source by id and assigns it to the matching field of target. It then registers debouncing click
 * listeners on service_details_tv6 and back_btn, and each listener forwards to target.onClick.
 * unbind clears the fields and detaches both listeners, and it throws if the bindings were already
 * cleared.
 */
package welnotec.com.cn.ui.square.view.ShipRepair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import welnotec.com.cn.R;

public class ShipRepairDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as released.
     */
    private ShipRepairDetailsActivity target;

    /**
     * The two views that got click listeners, kept so unbind can detach them.
     */
    private View view2131231859;
    private View view2131231056;

    public ShipRepairDetailsActivity_ViewBinding(final ShipRepairDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails with the quoted field description.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.square_banner = Utils.findRequiredViewAsType(source, R.id.square_banner, "field 'square_banner'", ConvenientBanner.class);
        target.service_details_tv1 = Utils.findRequiredViewAsType(source, R.id.service_details_tv1, "field 'service_details_tv1'", TextView.class);
        target.service_details_tv2 = Utils.findRequiredViewAsType(source, R.id.service_details_tv2, "field 'service_details_tv2'", TextView.class);
        target.service_details_tv3 = Utils.findRequiredViewAsType(source, R.id.service_details_tv3, "field 'service_details_tv3'", TextView.class);
        target.service_details_tv4 = Utils.findRequiredViewAsType(source, R.id.service_details_tv4, "field 'service_details_tv4'", TextView.class);
        target.service_details_tv5 = Utils.findRequiredViewAsType(source, R.id.service_details_tv5, "field 'service_details_tv5'", TextView.class);
        // service_details_tv6 is both a field and the dial click target, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.service_details_tv6, "field 'service_details_tv6' and method 'onClick'");
        target.service_details_tv6 = Utils.castView(view, R.id.service_details_tv6, "field 'service_details_tv6'", TextView.class);
        view2131231859 = view;
        // Suppresses rapid repeat clicks before calling onClick, in addition to the ThrottleGuard
        // check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.service_details_tv7 = Utils.findRequiredViewAsType(source, R.id.service_details_tv7, "field 'service_details_tv7'", TextView.class);
        target.service_details_tv9 = Utils.findRequiredViewAsType(source, R.id.service_details_tv9, "field 'service_details_tv9'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131231056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShipRepairDetailsActivity target = this.target;
        // A second call throws instead of clearing again.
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
        target.service_details_tv9 = null;

        // Detaching the listeners drops their references to target after the fields are cleared.
        view2131231859.setOnClickListener(null);
        view2131231859 = null;
        view2131231056.setOnClickListener(null);
        view2131231056 = null;
    }
}
