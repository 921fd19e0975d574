/*
 * Binds ShipMainActivity's layout views to its fields and routes clicks from fifteen views to the
 * activity's single onClick(View). The constructor looks up each id under source, checks it
 * against the declared field type and stores it on target. For clickable ids it also keeps the
 * view in a private field so unbind can later detach the listener. unbind clears target's fields
 * and those listeners in one pass, and it can run only once per binding.
 */
package welnotec.com.cn.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class ShipMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on null here to detect a second call.
     */
    private ShipMainActivity target;

    /**
     * Each of these fifteen fields holds a view that received a click listener and is kept only so
     * unbind can remove it; views that are merely assigned to target need no such field.
     */
    private View fmLeftMenuView;
    private View mainOnclickRlView;
    private View mainScreenCloseView;
    private View mainFabuView;
    private View mainScreenTvView;
    private View badView;
    private View catView;
    private View userRlTv8View;
    private View userRlTv2View;
    private View userRlTv5View;
    private View userRlTv7View;
    private View userRlTv6View;
    private View userRlTv9View;
    private View messageRlView;
    private View userRl4View;

    /**
     * source is the view tree searched for every id. Each lookup is required, so a layout that
     * lacks any listed id, or has it under another view type, stops construction with an exception
     * that names the field or method from the description string.
     */
    public ShipMainActivity_ViewBinding(final ShipMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View, and castView then checks it against ImageView;
        // this two-step form is used for ids that are both a target field and a click source.
        view = Utils.findRequiredView(source, R.id.fm_leftMenu, "field 'fm_leftMenu' and method 'onClick'");
        target.fm_leftMenu = ((ImageView)Utils.castView(view, R.id.fm_leftMenu, "field 'fm_leftMenu'", ImageView.class));
        fmLeftMenuView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a quick double tap calls onClick once. The anonymous class
        // captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fifteen listeners pass the clicked view to this same method, so any per-view
                // behaviour in target.onClick has to come from v's id.
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // only need a field and no listener, such as the map view here.
        target.mMapView = ((MapView)Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class));
        target.rad_tv = ((TextView)Utils.findRequiredViewAsType(source, R.id.rad_tv, "field 'rad_tv'", TextView.class));
        target.rad_tv2 = ((TextView)Utils.findRequiredViewAsType(source, R.id.rad_tv2, "field 'rad_tv2'", TextView.class));
        target.appBarLayout = ((AppBarLayout)Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class));
        target.floatRl = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.float_rl, "field 'floatRl'", RelativeLayout.class));
        target.main_open_iv = ((ImageView)Utils.findRequiredViewAsType(source, R.id.main_open_iv, "field 'main_open_iv'", ImageView.class));
        target.main_open_iv2 = ((ImageView)Utils.findRequiredViewAsType(source, R.id.main_open_iv2, "field 'main_open_iv2'", ImageView.class));
        target.rv1 = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class));
        target.main_srl = ((SmartRefreshLayout)Utils.findRequiredViewAsType(source, R.id.main_srl, "field 'main_srl'", SmartRefreshLayout.class));
        target.mainlayout = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", RelativeLayout.class));
        view = Utils.findRequiredView(source, R.id.main_onclick_rl, "field 'main_onclick_rl' and method 'onClick'");
        target.main_onclick_rl = ((RelativeLayout)Utils.castView(view, R.id.main_onclick_rl, "field 'main_onclick_rl'", RelativeLayout.class));
        mainOnclickRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_black_bg is the view that both popups' setBlackBgVisible look up through the
        // activity, so it must stay in this layout.
        target.rl_black_bg = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_black_bg, "field 'rl_black_bg'", RelativeLayout.class));
        view = Utils.findRequiredView(source, R.id.main_fabu, "field 'main_fabu' and method 'onClick'");
        target.main_fabu = ((TextView)Utils.castView(view, R.id.main_fabu, "field 'main_fabu'", TextView.class));
        mainFabuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.main_search_et = ((EditText)Utils.findRequiredViewAsType(source, R.id.main_search_et, "field 'main_search_et'", EditText.class));
        target.main_search_iv = ((ImageView)Utils.findRequiredViewAsType(source, R.id.main_search_iv, "field 'main_search_iv'", ImageView.class));
        target.main_tishi_ll = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.main_tishi_ll, "field 'main_tishi_ll'", LinearLayout.class));
        target.main_good_tv = ((TextView)Utils.findRequiredViewAsType(source, R.id.main_good_tv, "field 'main_good_tv'", TextView.class));
        view = Utils.findRequiredView(source, R.id.main_screen_tv, "field 'main_screen_tv' and method 'onClick'");
        target.main_screen_tv = ((TextView)Utils.castView(view, R.id.main_screen_tv, "field 'main_screen_tv'", TextView.class));
        mainScreenTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_screen_close, "field 'main_screen_close' and method 'onClick'");
        target.main_screen_close = ((TextView)Utils.castView(view, R.id.main_screen_close, "field 'main_screen_close'", TextView.class));
        mainScreenCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tb = ((Toolbar)Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class));
        view = Utils.findRequiredView(source, R.id.user_rl4, "field 'user_rl4' and method 'onClick'");
        target.user_rl4 = ((RelativeLayout)Utils.castView(view, R.id.user_rl4, "field 'user_rl4'", RelativeLayout.class));
        userRl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.user_iv = ((ImageView)Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'user_iv'", ImageView.class));
        target.user_info_iv = ((ImageView)Utils.findRequiredViewAsType(source, R.id.user_info_iv, "field 'user_info_iv'", ImageView.class));
        target.user_info_iv2 = ((ImageView)Utils.findRequiredViewAsType(source, R.id.user_info_iv2, "field 'user_info_iv2'", ImageView.class));
        target.user_info_iv3 = ((ImageView)Utils.findRequiredViewAsType(source, R.id.user_info_iv3, "field 'user_info_iv3'", ImageView.class));
        target.user_number = ((TextView)Utils.findRequiredViewAsType(source, R.id.user_number, "field 'user_number'", TextView.class));
        target.user_Rl_tv3 = ((TextView)Utils.findRequiredViewAsType(source, R.id.user_Rl_tv3, "field 'user_Rl_tv3'", TextView.class));
        target.user_info_tv = ((TextView)Utils.findRequiredViewAsType(source, R.id.user_info_tv, "field 'user_info_tv'", TextView.class));
        // From here on the ids are bound only for clicks: no target field receives them, so the
        // activity cannot reach these views through this binding.
        view = Utils.findRequiredView(source, R.id.bad, "method 'onClick'");
        badView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cat, "method 'onClick'");
        catView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_Rl_tv2, "method 'onClick'");
        userRlTv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_Rl_tv5, "method 'onClick'");
        userRlTv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_Rl_tv6, "method 'onClick'");
        userRlTv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_Rl_tv7, "method 'onClick'");
        userRlTv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_Rl_tv8, "method 'onClick'");
        userRlTv8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_Rl_tv9, "method 'onClick'");
        userRlTv9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_rl, "method 'onClick'");
        messageRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShipMainActivity target = this.target;
        // A second unbind throws here instead of touching view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first means the binding itself no longer keeps the
        // activity reachable.
        this.target = null;

        // Clears every field the constructor assigned on target, 29 in all, so the activity keeps
        // no references to the detached view tree.
        target.fm_leftMenu = null;
        target.mMapView = null;
        target.rad_tv = null;
        target.rad_tv2 = null;
        target.appBarLayout = null;
        target.floatRl = null;
        target.main_open_iv = null;
        target.main_open_iv2 = null;
        target.rv1 = null;
        target.main_srl = null;
        target.mainlayout = null;
        target.main_onclick_rl = null;
        target.rl_black_bg = null;
        target.main_fabu = null;
        target.main_search_et = null;
        target.main_search_iv = null;
        target.main_tishi_ll = null;
        target.main_good_tv = null;
        target.main_screen_tv = null;
        target.main_screen_close = null;
        target.tb = null;
        target.user_rl4 = null;
        target.user_iv = null;
        target.user_info_iv = null;
        target.user_info_iv2 = null;
        target.user_info_iv3 = null;
        target.user_number = null;
        target.user_Rl_tv3 = null;
        target.user_info_tv = null;

        // Removing the listener matters beyond nulling the field: the view still held the listener
        // and the listener still held target, so any retained view kept the activity reachable.
        fmLeftMenuView.setOnClickListener(null);
        fmLeftMenuView = null;
        mainOnclickRlView.setOnClickListener(null);
        mainOnclickRlView = null;
        mainFabuView.setOnClickListener(null);
        mainFabuView = null;
        mainScreenTvView.setOnClickListener(null);
        mainScreenTvView = null;
        mainScreenCloseView.setOnClickListener(null);
        mainScreenCloseView = null;
        userRl4View.setOnClickListener(null);
        userRl4View = null;
        badView.setOnClickListener(null);
        badView = null;
        catView.setOnClickListener(null);
        catView = null;
        userRlTv2View.setOnClickListener(null);
        userRlTv2View = null;
        userRlTv5View.setOnClickListener(null);
        userRlTv5View = null;
        userRlTv6View.setOnClickListener(null);
        userRlTv6View = null;
        userRlTv7View.setOnClickListener(null);
        userRlTv7View = null;
        userRlTv8View.setOnClickListener(null);
        userRlTv8View = null;
        userRlTv9View.setOnClickListener(null);
        userRlTv9View = null;
        messageRlView.setOnClickListener(null);
        messageRlView = null;
    }
}
