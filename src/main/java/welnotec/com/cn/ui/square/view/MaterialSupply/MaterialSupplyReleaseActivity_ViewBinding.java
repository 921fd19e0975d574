/*
 * Connects MaterialSupplyReleaseActivity to its layout. The constructor looks up each required
 * view in source by id, casts it, and stores it in the activity's matching field. It then attaches
 * a debouncing click listener to six views, and each listener forwards to the activity's single
 * onClick(View). The views that carry listeners are also held here, so unbind() can detach those
 * listeners and null both the activity's fields and its own. The constructor runs before unbind(),
 * and a second unbind() throws because target is already null.
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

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

public class MaterialSupplyReleaseActivity_ViewBinding implements Unbinder {
    private MaterialSupplyReleaseActivity target;
    /**
     * These views are kept only so unbind() can clear their click listeners. back and
     * port_service_rl1 are stored only here, because the activity has no field for them.
     */
    private View viewBack;
    private View viewLlDel;
    private View viewPortServiceEt2;
    private View viewPortServiceEt3;
    private View viewPortServiceRl1;
    private View viewServiceReleaseBtn;

    public MaterialSupplyReleaseActivity_ViewBinding(MaterialSupplyReleaseActivity target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when
        // the id is absent from source or the view has another class. A layout change that drops
        // or retypes one of these ids therefore fails at bind time, not later as a null field.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", NestedScrollView.class);
        target.port_service_et1 = Utils.findRequiredViewAsType(source, R.id.port_service_et1, "field 'port_service_et1'", EditText.class);
        target.port_service_et8 = Utils.findRequiredViewAsType(source, R.id.port_service_et8, "field 'port_service_et8'", EditText.class);
        // A view that is both a field and a click target is found once untyped and then cast, so
        // the same object fills the field and receives the listener.
        View port_service_et2 = Utils.findRequiredView(source, R.id.port_service_et2, "field 'port_service_et2' and method 'onClick'");
        target.port_service_et2 = Utils.castView(port_service_et2, R.id.port_service_et2, "field 'port_service_et2'", TextView.class);
        this.viewPortServiceEt2 = port_service_et2;
        // DebouncingOnClickListener drops a click that follows another in quick succession and
        // otherwise calls doClick, which passes the view on. The activity tells the six sources
        // apart by v.getId().
        port_service_et2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View port_service_et3 = Utils.findRequiredView(source, R.id.port_service_et3, "field 'port_service_et3' and method 'onClick'");
        target.port_service_et3 = Utils.castView(port_service_et3, R.id.port_service_et3, "field 'port_service_et3'", TextView.class);
        this.viewPortServiceEt3 = port_service_et3;
        port_service_et3.setOnClickListener(new DebouncingOnClickListener() {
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
        // select_iv is bound as a CheckBox despite its name, and the cast checks against CheckBox,
        // so the layout element must be one.
        target.select_iv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'select_iv'", CheckBox.class);
        target.service_agreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'service_agreement'", TextView.class);
        target.port_service_rl1_iv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_iv, "field 'port_service_rl1_iv'", ImageView.class);
        target.port_service_rl1_tv = Utils.findRequiredViewAsType(source, R.id.port_service_rl1_tv, "field 'port_service_rl1_tv'", TextView.class);
        View ll_del = Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'");
        target.ll_del = Utils.castView(ll_del, R.id.ll_del, "field 'll_del'", LinearLayout.class);
        this.viewLlDel = ll_del;
        ll_del.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.port_service_rl2_add = Utils.findRequiredViewAsType(source, R.id.port_service_rl2_add, "field 'port_service_rl2_add'", RecyclerView.class);
        target.image_num = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'image_num'", TextView.class);
        View service_release_btn = Utils.findRequiredView(source, R.id.service_release_btn, "field 'service_release_btn' and method 'onClick'");
        target.service_release_btn = Utils.castView(service_release_btn, R.id.service_release_btn, "field 'service_release_btn'", TextView.class);
        this.viewServiceReleaseBtn = service_release_btn;
        service_release_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back and port_service_rl1 are bound for their click only, yet findRequiredView still
        // throws if either id is missing from source.
        this.viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.viewPortServiceRl1 = Utils.findRequiredView(source, R.id.port_service_rl1, "method 'onClick'");
        this.viewPortServiceRl1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MaterialSupplyReleaseActivity target = this.target;
        // target is cleared on the first call, so repeating unbind() throws here instead of
        // touching the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the activity's references to views of the layout being torn
        // down.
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
        target.port_service_rl1_iv = null;
        target.port_service_rl1_tv = null;
        target.ll_del = null;
        target.port_service_rl2_add = null;
        target.image_num = null;
        target.service_release_btn = null;
        // Each listener is removed before its view reference is dropped. The anonymous listener
        // captures the activity, so leaving it attached would keep the activity reachable from the
        // view.
        this.viewPortServiceEt2.setOnClickListener(null);
        this.viewPortServiceEt2 = null;
        this.viewPortServiceEt3.setOnClickListener(null);
        this.viewPortServiceEt3 = null;
        this.viewLlDel.setOnClickListener(null);
        this.viewLlDel = null;
        this.viewServiceReleaseBtn.setOnClickListener(null);
        this.viewServiceReleaseBtn = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewPortServiceRl1.setOnClickListener(null);
        this.viewPortServiceRl1 = null;
    }
}
