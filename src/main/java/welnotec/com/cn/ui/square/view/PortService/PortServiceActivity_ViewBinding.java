/*
 * Binds the seven annotated fields of PortServiceActivity from source. It routes clicks on
 * service_screen_tv, back and review_publish through debouncing listeners to the activity's
 * onClick(View), which tells them apart by id. unbind() reverses both steps and may run only once,
 * because a second call throws IllegalStateException.
 */
package welnotec.com.cn.ui.square.view.PortService;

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

public class PortServiceActivity_ViewBinding implements Unbinder {
    private PortServiceActivity target;
    private View viewBack;
    private View viewReviewPublish;
    private View viewServiceScreenTv;

    public PortServiceActivity_ViewBinding(final PortServiceActivity target, View source) {
        this.target = target;
        target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
        target.activityMyIndentTablayout = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_tablayout, "field 'activityMyIndentTablayout'", TabLayout.class);
        target.activityMyIndentPager = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_pager, "field 'activityMyIndentPager'", ViewPager.class);
        target.serivce_banner = Utils.findRequiredViewAsType(source, R.id.serivce_banner, "field 'serivce_banner'", RoundedImageView.class);
        target.serivce_rl = Utils.findRequiredViewAsType(source, R.id.serivce_rl, "field 'serivce_rl'", RelativeLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        // service_screen_tv is both a field and a click source, so the one view looked up here is
        // cast into the field and also receives the listener.
        View view = Utils.findRequiredView(source, R.id.service_screen_tv, "field 'service_screen_tv' and method 'onClick'");
        target.service_screen_tv = Utils.castView(view, R.id.service_screen_tv, "field 'service_screen_tv'", TextView.class);
        this.viewServiceScreenTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back and review_publish exist only as click sources, yet findRequiredView still throws
        // IllegalStateException if either id is missing from source.
        View view2 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.review_publish, "method 'onClick'");
        this.viewReviewPublish = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PortServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind() hits the guard above.
        this.target = null;
        target.importTitlebarMsgText = null;
        target.activityMyIndentTablayout = null;
        target.activityMyIndentPager = null;
        target.serivce_banner = null;
        target.serivce_rl = null;
        target.appBar = null;
        target.service_screen_tv = null;
        // Each anonymous listener captures the activity, so it is detached before the view
        // reference is dropped; otherwise the view would keep the activity reachable.
        this.viewServiceScreenTv.setOnClickListener(null);
        this.viewServiceScreenTv = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewReviewPublish.setOnClickListener(null);
        this.viewReviewPublish = null;
    }
}
