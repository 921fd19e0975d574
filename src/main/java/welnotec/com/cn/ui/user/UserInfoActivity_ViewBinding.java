/*
 * Connects UserInfoActivity to its inflated layout. The constructor looks up each required view by
 * id, assigns the activity's fields, and gives the five clickable views (portrait, back, password,
 * contacts and certification rows) a debouncing listener that forwards to target.onClick. It keeps
 * its own references to those clickable views so that unbind can detach their listeners after
 * nulling the activity's fields. Calling unbind a second time throws.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * Kept only so that unbind can remove the click listeners; the activity holds no field for the
     * back view or the three row views.
     */
    private View backView;

    private View headView;

    private View passwordView;

    private View contactsView;

    private View certificationView;

    /**
     * Each required-view lookup fails immediately if the layout lacks the id, and the description
     * string names the field or method in that error.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.userInfoTv2 = Utils.findRequiredViewAsType(source, R.id.user_info_tv2, "field 'userInfoTv2'", TextView.class);
        target.userInfoTv3 = Utils.findRequiredViewAsType(source, R.id.user_info_tv3, "field 'userInfoTv3'", TextView.class);
        target.userInfoTv4 = Utils.findRequiredViewAsType(source, R.id.user_info_tv4, "field 'userInfoTv4'", TextView.class);
        target.userInfoTv5 = Utils.findRequiredViewAsType(source, R.id.user_info_tv5, "field 'userInfoTv5'", TextView.class);
        // The portrait is both a bound field and a click source, so the same view is found once,
        // cast for the field and stored for unbind.
        view = Utils.findRequiredView(source, R.id.user_info_head, "field 'user_info_head' and method 'onClick'");
        target.user_info_head = Utils.castView(view, R.id.user_info_head, "field 'user_info_head'", ImageView.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is only a click source, so it is stored here but not assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.import_back2, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_rl4, "method 'onClick'");
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_rl5, "method 'onClick'");
        contactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_rl6, "method 'onClick'");
        certificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing target first makes a second call hit the exception above instead of detaching
     * listeners twice.
     */
    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.importTitlebarMsgText = null;
        target.userInfoTv2 = null;
        target.userInfoTv3 = null;
        target.userInfoTv4 = null;
        target.userInfoTv5 = null;
        target.user_info_head = null;

        // Detaches each listener before dropping the reference, so the views no longer call into a
        // finished activity.
        headView.setOnClickListener(null);
        headView = null;
        backView.setOnClickListener(null);
        backView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        contactsView.setOnClickListener(null);
        contactsView = null;
        certificationView.setOnClickListener(null);
        certificationView = null;
    }
}
