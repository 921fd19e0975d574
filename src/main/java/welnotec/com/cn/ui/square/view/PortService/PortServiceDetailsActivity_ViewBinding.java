/*
 * Connects PortServiceDetailsActivity to its inflated layout. The constructor looks up nine views
 * in source by id, stores each in the matching activity field, and attaches click listeners to
 * service_details_tv6 and back that forward to the activity's onClick. unbind undoes this by
 * nulling those fields and removing both listeners, and it can succeed only once for each
 * instance.
 */
package welnotec.com.cn.ui.square.view.PortService;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import welnotec.com.cn.R;

public class PortServiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Its null state is how a second unbind is
     * detected.
     */
    private PortServiceDetailsActivity target;
    /**
     * The clickable views are also held here so unbind can remove their listeners; back has no
     * field in the activity.
     */
    private View serviceDetailsTv6View;
    private View backView;

    public PortServiceDetailsActivity_ViewBinding(final PortServiceDetailsActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType fails with the quoted description when the id is missing or the
        // view has a different type.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.square_banner = Utils.findRequiredViewAsType(source, R.id.square_banner, "field 'square_banner'", ConvenientBanner.class);
        target.service_details_tv1 = Utils.findRequiredViewAsType(source, R.id.service_details_tv1, "field 'service_details_tv1'", TextView.class);
        target.service_details_tv2 = Utils.findRequiredViewAsType(source, R.id.service_details_tv2, "field 'service_details_tv2'", TextView.class);
        target.service_details_tv3 = Utils.findRequiredViewAsType(source, R.id.service_details_tv3, "field 'service_details_tv3'", TextView.class);
        target.service_details_tv4 = Utils.findRequiredViewAsType(source, R.id.service_details_tv4, "field 'service_details_tv4'", TextView.class);
        target.service_details_tv5 = Utils.findRequiredViewAsType(source, R.id.service_details_tv5, "field 'service_details_tv5'", TextView.class);
        // Looked up once, then used both as the activity's field, checked by castView, and as a
        // click source for onClick.
        view = Utils.findRequiredView(source, R.id.service_details_tv6, "field 'service_details_tv6' and method 'onClick'");
        target.service_details_tv6 = Utils.castView(view, R.id.service_details_tv6, "field 'service_details_tv6'", TextView.class);
        serviceDetailsTv6View = view;
        // The debouncing listener drops clicks that arrive right after another, and the activity's
        // ThrottleGuard check applies on top of it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.service_details_tv7 = Utils.findRequiredViewAsType(source, R.id.service_details_tv7, "field 'service_details_tv7'", TextView.class);
        // back is bound only as a click target; the chained assignment keeps the view for unbind.
        backView = view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PortServiceDetailsActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that any later unbind hits the check above.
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

        // Removing the listeners ends their hold on the activity, which each anonymous listener
        // captured as target.
        serviceDetailsTv6View.setOnClickListener(null);
        serviceDetailsTv6View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
