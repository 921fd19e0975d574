/*
 * Connects FuelSupplyDetailsActivity to its layout. The constructor finds each bound view by id
 * and casts it into the activity's fields. It sends taps on the liaison phone view and the back
 * button to the activity's onClick through DebouncingOnClickListener. It keeps those two views so
 * unbind can remove their listeners; unbind nulls the ten fields it set and may run only once.
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import welnotec.com.cn.R;

public class FuelSupplyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FuelSupplyDetailsActivity target;

    private View serviceDetailsTv6View;
    private View activityBackView;

    public FuelSupplyDetailsActivity_ViewBinding(final FuelSupplyDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes findRequiredViewAsType throw, with the quoted
        // field name in the message.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.square_banner = Utils.findRequiredViewAsType(source, R.id.square_banner, "field 'square_banner'", ConvenientBanner.class);
        target.service_details_tv1 = Utils.findRequiredViewAsType(source, R.id.service_details_tv1, "field 'service_details_tv1'", TextView.class);
        target.service_details_tv2 = Utils.findRequiredViewAsType(source, R.id.service_details_tv2, "field 'service_details_tv2'", TextView.class);
        target.service_details_tv3 = Utils.findRequiredViewAsType(source, R.id.service_details_tv3, "field 'service_details_tv3'", TextView.class);
        target.service_details_tv4 = Utils.findRequiredViewAsType(source, R.id.service_details_tv4, "field 'service_details_tv4'", TextView.class);
        target.service_details_tv5 = Utils.findRequiredViewAsType(source, R.id.service_details_tv5, "field 'service_details_tv5'", TextView.class);
        // The phone view is looked up once and serves both as the service_details_tv6 field and as
        // a click target kept for unbind.
        view = Utils.findRequiredView(source, R.id.service_details_tv6, "field 'service_details_tv6' and method 'onClick'");
        target.service_details_tv6 = Utils.castView(view, R.id.service_details_tv6, "field 'service_details_tv6'", TextView.class);
        serviceDetailsTv6View = view;
        // The debouncing wrapper ignores a tap that follows another before the main thread
        // re-enables clicks, then forwards the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.service_details_tv7 = Utils.findRequiredViewAsType(source, R.id.service_details_tv7, "field 'service_details_tv7'", TextView.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_back, "method 'onClick'");
        activityBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FuelSupplyDetailsActivity target = this.target;
        // A second call throws rather than clearing twice.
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
        target.details_iv = null;

        // Detaching the listeners releases the references they hold to the activity.
        serviceDetailsTv6View.setOnClickListener(null);
        serviceDetailsTv6View = null;
        activityBackView.setOnClickListener(null);
        activityBackView = null;
    }
}
