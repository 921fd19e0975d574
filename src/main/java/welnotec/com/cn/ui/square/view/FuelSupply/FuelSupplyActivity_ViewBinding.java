/*
 * Connects FuelSupplyActivity to its inflated layout. The constructor finds each bound view in
 * source by id, casts it and stores it in the activity's fields. It routes taps on the filter
 * label, the back button and the publish button to the activity's onClick through
 * DebouncingOnClickListener. It keeps those three views so unbind can detach their listeners;
 * unbind may run only once and nulls every field it set.
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import welnotec.com.cn.R;

public class FuelSupplyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FuelSupplyActivity target;

    private View activityBackView;
    private View activityUseView;
    private View serviceScreenTvView;

    public FuelSupplyActivity_ViewBinding(final FuelSupplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.activityMyIndentTablayout = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_tablayout, "field 'activityMyIndentTablayout'", TabLayout.class);
        target.activityMyIndentPager = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_pager, "field 'activityMyIndentPager'", ViewPager.class);
        target.serivce_banner = Utils.findRequiredViewAsType(source, R.id.serivce_banner, "field 'serivce_banner'", RoundedImageView.class);
        // The filter label is both a bound field and a click target, so it is found once, cast for
        // the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.service_screen_tv, "field 'service_screen_tv' and method 'onClick'");
        target.service_screen_tv = Utils.castView(view, R.id.service_screen_tv, "field 'service_screen_tv'", TextView.class);
        serviceScreenTvView = view;
        // The debouncing wrapper ignores a tap that follows another before the main thread
        // re-enables clicks. It then hands the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_back, "method 'onClick'");
        activityBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_use, "method 'onClick'");
        activityUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FuelSupplyActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.importTitlebarMsgText = null;
        target.activityMyIndentTablayout = null;
        target.activityMyIndentPager = null;
        target.serivce_banner = null;
        target.service_screen_tv = null;
        target.appBar = null;

        // Removing the listeners drops the references they hold to the activity.
        serviceScreenTvView.setOnClickListener(null);
        serviceScreenTvView = null;
        activityBackView.setOnClickListener(null);
        activityBackView = null;
        activityUseView.setOnClickListener(null);
        activityUseView = null;
    }
}
