/*
 * Wires ShipSelectMessageActivity to its layout. The constructor assigns the title text, refresh
 * layout, list and refresh header found in source to the activity's fields. It sets debouncing
 * click listeners on the back and menu buttons, and each forwards to target.onClick. unbind clears
 * those fields and listeners and throws if the binding was already cleared.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class ShipSelectMessageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ShipSelectMessageActivity target;
    /**
     * The two clickable views have no activity fields and are kept only so that unbind can remove
     * their listeners.
     */
    private View view2131231056;
    private View view2131230815;

    public ShipSelectMessageActivity_ViewBinding(final ShipSelectMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout missing one of these ids makes binding fail rather
        // than leave a null field.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'header'", ClassicsHeader.class);
        view = Utils.findRequiredView(source, R.id.titlebar_back, "method 'onClick'");
        view2131231056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_btn, "method 'onClick'");
        view2131230815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShipSelectMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.importTitlebarMsgText = null;
        target.smartRefreshLayout = null;
        target.recycleView = null;
        target.header = null;

        view2131231056.setOnClickListener(null);
        view2131231056 = null;
        view2131230815.setOnClickListener(null);
        view2131230815 = null;
    }
}
