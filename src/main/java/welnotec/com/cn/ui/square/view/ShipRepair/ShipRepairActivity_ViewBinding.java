/*
 * Connects ShipRepairActivity to its layout. The constructor looks up each required view in source
 * by id and stores it in the matching field of target. It then registers debouncing click
 * listeners on service_screen_tv, back_btn and publish_btn, and each listener forwards to
 * target.onClick. unbind clears those fields and listeners and can succeed only once.
 */
package welnotec.com.cn.ui.square.view.ShipRepair;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import welnotec.com.cn.R;

public class ShipRepairActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value means the bindings were already released.
     */
    private ShipRepairActivity target;

    /**
     * Views that got click listeners, kept so unbind can detach those listeners.
     */
    private View view2131231864;
    private View view2131231056;
    private View view2131231058;

    public ShipRepairActivity_ViewBinding(final ShipRepairActivity target, View source) {
        this.target = target;

        View view;
        // The quoted string names the field in the error reported when the id is missing or the
        // view has another type.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.activityMyIndentTablayout = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_tablayout, "field 'activityMyIndentTablayout'", TabLayout.class);
        target.activityMyIndentPager = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_pager, "field 'activityMyIndentPager'", ViewPager.class);
        target.serivce_banner = Utils.findRequiredViewAsType(source, R.id.serivce_banner, "field 'serivce_banner'", RoundedImageView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.service_screen_tv, "field 'service_screen_tv' and method 'onClick'");
        target.service_screen_tv = Utils.castView(view, R.id.service_screen_tv, "field 'service_screen_tv'", TextView.class);
        view2131231864 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling onClick, on top of
        // the ThrottleGuard check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.serivce_rl = Utils.findRequiredViewAsType(source, R.id.serivce_rl, "field 'serivce_rl'", RelativeLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131231056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_btn, "method 'onClick'");
        view2131231058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShipRepairActivity target = this.target;
        // A second unbind throws here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.importTitlebarMsgText = null;
        target.activityMyIndentTablayout = null;
        target.activityMyIndentPager = null;
        target.serivce_banner = null;
        target.service_screen_tv = null;
        target.serivce_rl = null;
        target.appBar = null;

        // Detaching the listeners drops their references to target.
        view2131231864.setOnClickListener(null);
        view2131231864 = null;
        view2131231056.setOnClickListener(null);
        view2131231056 = null;
        view2131231058.setOnClickListener(null);
        view2131231058 = null;
    }
}
