/*
 * Binds ShipSelectActivity's views by id and routes clicks on the select button, confirm and back
 * views to its onClick, each through a DebouncingOnClickListener. unbind reverses this by nulling
 * the fields and detaching the listeners. It may run only once.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class ShipSelectActivity_ViewBinding implements Unbinder {
    private ShipSelectActivity target;

    private View backView;
    private View confirmView;
    private View shipSelectBtnView;

    public ShipSelectActivity_ViewBinding(ShipSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type, so a layout mismatch surfaces at bind time.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebarMsgText, "field 'importTitlebarMsgText'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        View view;
        // The select button is looked up once as a plain View to attach the listener, then cast
        // for the field, and kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.ship_select_btn, "field 'ship_select_btn' and method 'onClick'");
        target.ship_select_btn = Utils.castView(view, R.id.ship_select_btn, "field 'ship_select_btn'", Button.class);
        shipSelectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShipSelectActivity target = this.target;
        // A second unbind throws rather than doing nothing, since the target reference was cleared
        // by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why its finishRefresh checks
        // the refresh layout before using it.
        target.importTitlebarMsgText = null;
        target.smartRefreshLayout = null;
        target.recycleView = null;
        target.header = null;
        target.ship_select_btn = null;

        shipSelectBtnView.setOnClickListener(null);
        shipSelectBtnView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
