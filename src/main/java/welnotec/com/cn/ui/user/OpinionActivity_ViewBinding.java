/*
 * Wires OpinionActivity to its layout. The constructor finds the title text, the input field, the
 * submit button and the image view in source and assigns them to the activity's fields. It also
 * sets debouncing click listeners on the button, the image and the back button, and each forwards
 * to target.onClick. unbind reverses this by clearing the fields and listeners, and it can run
 * only once.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class OpinionActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private OpinionActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners. The back
     * button is stored only here, since the activity has no field for it.
     */
    private View view2131231331;
    private View view2131231333;
    private View view2131231056;

    public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
        this.target = target;

        View view;
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.opinion_et = Utils.findRequiredViewAsType(source, R.id.opinion_et, "field 'opinion_et'", EditText.class);
        // The view is looked up once and used both as the typed field and as the click source.
        view = Utils.findRequiredView(source, R.id.opinion_btn, "field 'opinion_btn' and method 'onClick'");
        target.opinion_btn = Utils.castView(view, R.id.opinion_btn, "field 'opinion_btn'", Button.class);
        view2131231331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.opinion_iv1, "field 'opinion_iv1' and method 'onClick'");
        target.opinion_iv1 = Utils.castView(view, R.id.opinion_iv1, "field 'opinion_iv1'", ImageView.class);
        view2131231333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlebar_back, "method 'onClick'");
        view2131231056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OpinionActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.importTitlebarMsgText = null;
        target.opinion_et = null;
        target.opinion_btn = null;
        target.opinion_iv1 = null;

        view2131231331.setOnClickListener(null);
        view2131231331 = null;
        view2131231333.setOnClickListener(null);
        view2131231333 = null;
        view2131231056.setOnClickListener(null);
        view2131231056 = null;
    }
}
