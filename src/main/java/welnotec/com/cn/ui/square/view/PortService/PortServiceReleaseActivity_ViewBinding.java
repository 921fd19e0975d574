/*
 * Connects PortServiceReleaseActivity to its inflated layout. The constructor assigns eighteen
 * activity fields from views found by id and gives six views (port_service_et2, port_service_et4,
 * ll_del, service_release_btn, back and port_service_rl1) debouncing listeners that call the
 * activity's onClick. unbind nulls those eighteen fields, detaches all six listeners, and throws
 * on a second call. Unlike PortServiceDetailsMessageActivity_ViewBinding, it assigns no
 * port_service_rl1 field and no failreason views.
 */
package welnotec.com.cn.ui.square.view.PortService;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class PortServiceReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until the first unbind, then becomes null so that later calls are
     * rejected.
     */
    private PortServiceReleaseActivity target;
    /**
     * The views below are kept only so unbind can remove their click listeners.
     */
    private View portServiceEt2View;
    private View portServiceEt4View;
    private View llDelView;
    private View serviceReleaseBtnView;
    private View backView;
    private View portServiceRl1View;

    public PortServiceReleaseActivity_ViewBinding(final PortServiceReleaseActivity target, View source) {
        this.target = target;
        View view;
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", NestedScrollView.class);
        target.port_service_et1 = Utils.findRequiredViewAsType(source, R.id.port_service_et1, "field 'port_service_et1'", EditText.class);
        // A single lookup serves both the field and the click target; castView requires a
        // TextView, while et1, et3 and et5 to et7 must be EditText.
        view = Utils.findRequiredView(source, R.id.port_service_et2, "field 'port_service_et2' and method 'onClick'");
        target.port_service_et2 = Utils.castView(view, R.id.port_service_et2, "field 'port_service_et2'", TextView.class);
        portServiceEt2View = view;
        // The listener passes the clicked view to onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.port_service_et3 = Utils.findRequiredViewAsType(source, R.id.port_service_et3, "field 'port_service_et3'", EditText.class);
        // et4 is wired like et2: it is cast as a TextView and forwards clicks to onClick.
        view = Utils.findRequiredView(source, R.id.port_service_et4, "field 'port_service_et4' and method 'onClick'");
        target.port_service_et4 = Utils.castView(view, R.id.port_service_et4, "field 'port_service_et4'", TextView.class);
        portServiceEt4View = view;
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
        // select_iv must be a CheckBox in the layout, despite the iv in its name.
        target.select_iv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'select_iv'", CheckBox.class);
        target.service_agreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'service_agreement'", TextView.class);
        target.port_service_rl1_iv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_iv, "field 'port_service_rl1_iv'", ImageView.class);
        target.port_service_rl1_tv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_tv, "field 'port_service_rl1_tv'", TextView.class);
        // ll_del must be a LinearLayout, and its clicks also reach onClick.
        view = Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'");
        target.ll_del = Utils.castView(view, R.id.ll_del, "field 'll_del'", LinearLayout.class);
        llDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.port_service_rl2_add = Utils.findRequiredViewAsType(source, R.id.port_service_rl2_add, "field 'port_service_rl2_add'", RecyclerView.class);
        target.image_num = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'image_num'", TextView.class);
        // service_release_btn is bound as a TextView field and routed to onClick.
        view = Utils.findRequiredView(source, R.id.service_release_btn, "field 'service_release_btn' and method 'onClick'");
        target.service_release_btn = Utils.castView(view, R.id.service_release_btn, "field 'service_release_btn'", TextView.class);
        serviceReleaseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // back has no activity field and is kept here only for unbind.
        backView = view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // port_service_rl1 is looked up only as a click source, so the activity has no field for
        // it here, though its child views rl1_iv and rl1_tv are bound above.
        portServiceRl1View = view = Utils.findRequiredView(source, R.id.port_service_rl1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PortServiceReleaseActivity target = this.target;
        // Throws on a repeated call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above catches any later call.
        this.target = null;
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
        target.port_service_rl1_iv = null;
        target.port_service_rl1_tv = null;
        target.ll_del = null;
        target.port_service_rl2_add = null;
        target.image_num = null;
        target.service_release_btn = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // the activity through the listener.
        portServiceEt2View.setOnClickListener(null);
        portServiceEt2View = null;
        portServiceEt4View.setOnClickListener(null);
        portServiceEt4View = null;
        llDelView.setOnClickListener(null);
        llDelView = null;
        serviceReleaseBtnView.setOnClickListener(null);
        serviceReleaseBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        portServiceRl1View.setOnClickListener(null);
        portServiceRl1View = null;
    }
}
