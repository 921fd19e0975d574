/*
 * Binds MainActivity's layout views to the activity's fields and sends taps on fifteen views to
 * the activity's single onClick method. unbind later reverses all of it. The constructor finds
 * each view by id under the source view and stores a typed reference in the activity. For each
 * clickable view it attaches a listener that forwards the tapped view to target.onClick. Every
 * view that gets a listener is also kept in a private field, so unbind can remove that listener.
 * unbind may run once, after the constructor; a second call throws.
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

public class MainActivity_ViewBinding implements Unbinder {

   /**
    * The activity whose fields are filled in. unbind sets it to null, and that null is how a
    * repeated unbind is detected.
    */
   private MainActivity target;

   /**
    * One field per view that carries a click listener. unbind needs the same view instance to
    * clear its listener. Views that are only assigned to an activity field need no reference here.
    */
   private View viewFmLeftMenu;

   private View viewMainOnclickRl;

   private View viewMainFabu;

   private View viewMainScreenTv;

   private View viewMainScreenClose;

   private View viewUserRl4;

   private View viewClickView;

   private View viewClickSlLt;

   private View viewUserRlTv4;

   private View viewUserRlTv;

   private View viewUserRlTv2;

   private View viewUserRlTv5;

   private View viewUserRlTv6;

   private View viewUserRlTv7;

   private View viewMainClickArea;

   /**
    * Every lookup below throws IllegalStateException, with the quoted description in its message,
    * if the id is missing from source. The typed finders and castView also throw if the view is
    * not of the stated class. So the layout must contain every id used here, each with a matching
    * widget type.
    */
   public MainActivity_ViewBinding(MainActivity target, View source) {
      this.target = target;

      View view;
      // A view that is both a field and a click target is found once with the untyped finder and
      // then cast. That way the activity field and the listener refer to the same instance.
      view = Utils.findRequiredView(source, R.id.fm_leftMenu, "field 'fm_leftMenu' and method 'onClick'");
      target.fm_leftMenu = Utils.castView(view, R.id.fm_leftMenu, "field 'fm_leftMenu'", ImageView.class);
      viewFmLeftMenu = view;
      // DebouncingOnClickListener calls doClick only for clicks it does not drop as rapid repeats
      // after a click it has just handled. A quick double tap therefore reaches onClick at most
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // Every click target forwards to the same target.onClick. The activity must tell the
            // views apart by v.getId().
            target.onClick(v);
         }
      });
      // The plain fields from here on get no listener. They only need to exist in the layout with
      // the stated type.
      target.mMapView = Utils.findRequiredViewAsType(source, R.id.MapView, "field 'mMapView'", MapView.class);
      target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
      target.floatRl = Utils.findRequiredViewAsType(source, R.id.floatRl, "field 'floatRl'", RelativeLayout.class);
      target.main_open_iv = Utils.findRequiredViewAsType(source, R.id.main_open_iv, "field 'main_open_iv'", ImageView.class);
      target.main_open_iv2 = Utils.findRequiredViewAsType(source, R.id.main_open_iv2, "field 'main_open_iv2'", ImageView.class);
      target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
      target.main_srl = Utils.findRequiredViewAsType(source, R.id.main_srl, "field 'main_srl'", SmartRefreshLayout.class);
      target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.main_onclick_rl, "field 'main_onclick_rl' and method 'onClick'");
      target.main_onclick_rl = Utils.castView(view, R.id.main_onclick_rl, "field 'main_onclick_rl'", RelativeLayout.class);
      viewMainOnclickRl = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.rl_black_bg = Utils.findRequiredViewAsType(source, R.id.rl_black_bg, "field 'rl_black_bg'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.main_fabu, "field 'main_fabu' and method 'onClick'");
      target.main_fabu = Utils.castView(view, R.id.main_fabu, "field 'main_fabu'", TextView.class);
      viewMainFabu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.main_search_et = Utils.findRequiredViewAsType(source, R.id.main_search_et, "field 'main_search_et'", EditText.class);
      target.main_search_iv = Utils.findRequiredViewAsType(source, R.id.main_search_iv, "field 'main_search_iv'", ImageView.class);
      target.main_tishi_ll = Utils.findRequiredViewAsType(source, R.id.main_tishi_ll, "field 'main_tishi_ll'", LinearLayout.class);
      target.main_good_tv = Utils.findRequiredViewAsType(source, R.id.main_good_tv, "field 'main_good_tv'", TextView.class);
      target.rad_tv = Utils.findRequiredViewAsType(source, R.id.rad_tv, "field 'rad_tv'", TextView.class);
      target.rad_tv2 = Utils.findRequiredViewAsType(source, R.id.rad_tv2, "field 'rad_tv2'", TextView.class);
      // main_screen_tv and main_screen_close are both fields and click targets, bound the same way
      // as fm_leftMenu.
      view = Utils.findRequiredView(source, R.id.main_screen_tv, "field 'main_screen_tv' and method 'onClick'");
      target.main_screen_tv = Utils.castView(view, R.id.main_screen_tv, "field 'main_screen_tv'", TextView.class);
      viewMainScreenTv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.main_screen_close, "field 'main_screen_close' and method 'onClick'");
      target.main_screen_close = Utils.castView(view, R.id.main_screen_close, "field 'main_screen_close'", TextView.class);
      viewMainScreenClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
      // user_rl4 is the last view that is both an activity field and a click target. The user_*
      // views after it are plain fields.
      view = Utils.findRequiredView(source, R.id.user_rl4, "field 'user_rl4' and method 'onClick'");
      target.user_rl4 = Utils.castView(view, R.id.user_rl4, "field 'user_rl4'", RelativeLayout.class);
      viewUserRl4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.user_iv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'user_iv'", ImageView.class);
      target.user_info_iv = Utils.findRequiredViewAsType(source, R.id.user_info_iv, "field 'user_info_iv'", ImageView.class);
      target.user_info_iv2 = Utils.findRequiredViewAsType(source, R.id.user_info_iv2, "field 'user_info_iv2'", ImageView.class);
      target.user_info_iv3 = Utils.findRequiredViewAsType(source, R.id.user_info_iv3, "field 'user_info_iv3'", ImageView.class);
      target.user_number = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'user_number'", TextView.class);
      target.user_Rl_tv3 = Utils.findRequiredViewAsType(source, R.id.user_Rl_tv3, "field 'user_Rl_tv3'", TextView.class);
      target.user_info_tv = Utils.findRequiredViewAsType(source, R.id.user_info_tv, "field 'user_info_tv'", TextView.class);
      // clickView and the views after it have no field in the activity. They are bound only as
      // click sources, so the reference kept here is the binding's only handle on them.
      viewClickView = Utils.findRequiredView(source, R.id.clickView, "method 'onClick'");
      viewClickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      viewClickSlLt = Utils.findRequiredView(source, R.id.click_sl_lt, "method 'onClick'");
      viewClickSlLt.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // user_Rl_tv4, user_Rl_tv, user_Rl_tv2, user_Rl_tv5, user_Rl_tv6 and user_Rl_tv7 are
      // click-only. user_Rl_tv3 is a plain field and has no listener.
      viewUserRlTv4 = Utils.findRequiredView(source, R.id.user_Rl_tv4, "method 'onClick'");
      viewUserRlTv4.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      viewUserRlTv = Utils.findRequiredView(source, R.id.user_Rl_tv, "method 'onClick'");
      viewUserRlTv.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      viewUserRlTv2 = Utils.findRequiredView(source, R.id.user_Rl_tv2, "method 'onClick'");
      viewUserRlTv2.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      viewUserRlTv5 = Utils.findRequiredView(source, R.id.user_Rl_tv5, "method 'onClick'");
      viewUserRlTv5.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      viewUserRlTv6 = Utils.findRequiredView(source, R.id.user_Rl_tv6, "method 'onClick'");
      viewUserRlTv6.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      viewUserRlTv7 = Utils.findRequiredView(source, R.id.user_Rl_tv7, "method 'onClick'");
      viewUserRlTv7.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // This view has the id main_search_tv but is stored in viewMainClickArea. Anyone tracing
      // taps on main_search_tv in onClick should look for that id, not the field name.
      viewMainClickArea = Utils.findRequiredView(source, R.id.main_search_tv, "method 'onClick'");
      viewMainClickArea.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   /**
    * The steps run in a fixed order. First the target reference is cleared, so a second call fails
    * at once. Then every activity field is nulled. Finally each stored view loses its listener and
    * its reference.
    */
   @Override
   public void unbind() {
      MainActivity target = this.target;
      // Only a second call reaches this throw, because the first call left this.target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // From here on, MainActivity code that reads any of these view fields gets null. Such code
      // must not run after unbind.
      target.fm_leftMenu = null;
      target.mMapView = null;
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
      target.rad_tv = null;
      target.rad_tv2 = null;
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

      // Each anonymous listener captures target. Removing the listeners means the views no longer
      // reach the activity through them.
      viewFmLeftMenu.setOnClickListener(null);
      viewFmLeftMenu = null;
      viewMainOnclickRl.setOnClickListener(null);
      viewMainOnclickRl = null;
      viewMainFabu.setOnClickListener(null);
      viewMainFabu = null;
      viewMainScreenTv.setOnClickListener(null);
      viewMainScreenTv = null;
      viewMainScreenClose.setOnClickListener(null);
      viewMainScreenClose = null;
      viewUserRl4.setOnClickListener(null);
      viewUserRl4 = null;
      viewClickView.setOnClickListener(null);
      viewClickView = null;
      viewClickSlLt.setOnClickListener(null);
      viewClickSlLt = null;
      viewUserRlTv4.setOnClickListener(null);
      viewUserRlTv4 = null;
      viewUserRlTv.setOnClickListener(null);
      viewUserRlTv = null;
      viewUserRlTv2.setOnClickListener(null);
      viewUserRlTv2 = null;
      viewUserRlTv5.setOnClickListener(null);
      viewUserRlTv5 = null;
      viewUserRlTv6.setOnClickListener(null);
      viewUserRlTv6 = null;
      viewUserRlTv7.setOnClickListener(null);
      viewUserRlTv7 = null;
      // viewMainClickArea is the last of the fifteen listener views. After this, this binding
      // holds no view or activity reference at all.
      viewMainClickArea.setOnClickListener(null);
      viewMainClickArea = null;
   }
}
