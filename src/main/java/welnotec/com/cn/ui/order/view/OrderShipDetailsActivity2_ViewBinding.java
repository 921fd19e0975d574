/*
 * Connects the order ship details layout to OrderShipDetailsActivity2 through ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id under a given root, casts
 * it to the type the activity field expects, and stores it in the activity. For clickable views it
 * also installs a debouncing listener that forwards every click to the activity's single
 * onClick(View) method. Views that carry a listener are also kept in private fields here so unbind
 * can detach them later. The expected order is to construct once after the layout exists, then
 * call unbind exactly once; a second unbind throws.
 */
package welnotec.com.cn.ui.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kaelli.niceratingbar.NiceRatingBar;

import welnotec.com.cn.R;

/**
 * Holds the activity only between construction and unbind; a non-null target is what marks the
 * bindings as live.
 */
public class OrderShipDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null value to detect a repeated
   * unbind.
   */
  private OrderShipDetailsActivity2 target;

  /**
   * Each View field below keeps a view whose click listener this binder installed, so unbind can
   * remove it; the activity's own field for the same view is cleared separately.
   */
  private View jiantouView;

  private View titleRightView;

  private View orderStateView;

  private View orderShipLl11Tv7View;

  private View orderShipLl11Tv8View;

  private View orderShipLl5Tv5View;

  private View orderShipLl5Tv6View;

  private View orderMapView;

  private View orderPhoneView;

  private View orderBt1View;

  private View orderBt2View;

  private View orderBt3View;

  private View orderBt4View;

  /**
   * clickViewOne and clickViewTwo hold views bound only for clicks, with no matching activity
   * field, so these fields are the only way this binder can reach them again to detach their
   * listeners.
   */
  private View clickViewOne;

  private View clickViewTwo;

  /**
   * source must be the root of an already inflated layout. Every lookup is required: if an id is
   * absent under source, or a view has a different class than expected, ButterKnife's Utils throws
   * an IllegalStateException. The activity is then left partly bound, keeping the fields assigned
   * before the failure.
   */
  public OrderShipDetailsActivity2_ViewBinding(OrderShipDetailsActivity2 target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view; its value is copied into the
    // matching private field before the next lookup overwrites it.
    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one call; the quoted
    // description only appears in the exception message when the lookup or cast fails.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.order_ship_details_rv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_rv, "field 'order_ship_details_rv'", RecyclerView.class);
    // Clickable views are fetched as untyped View first because the same instance must be both
    // cast into the activity field and kept here for listener removal; the description names both
    // the field and onClick, so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.jiantou, "field 'jiantou' and method 'onClick'");
    // castView checks the found view against LinearLayout; for example, if R.id.jiantou were a
    // RelativeLayout in the layout, this throws rather than assigning.
    target.jiantou = Utils.castView(view, R.id.jiantou, "field 'jiantou'", LinearLayout.class);
    this.jiantouView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so
    // nulling this.target in unbind would not by itself stop clicks reaching the activity;
    // removing the listener does. DebouncingOnClickListener drops clicks while an earlier
    // debounced click is still waiting for its re-enable to run on the main thread, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views route into the same onClick, so the activity can only tell them
        // apart by the view passed in, such as its id.
        target.onClick(p0);
      }
    });
    // Lookups mix plain and clickable views in one sequence; reordering them changes only which
    // missing id is reported first, not the result on success.
    target.jiantou_iv = Utils.findRequiredViewAsType(source, R.id.jiantou_iv, "field 'jiantou_iv'", ImageView.class);
    target.order_ship_details_rv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_details_rv2, "field 'order_ship_details_rv2'", RecyclerView.class);
    // title_right_ll follows the same pattern as jiantou: a typed field in the activity, and the
    // raw view kept here for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_ll, "field 'title_right_ll' and method 'onClick'");
    target.title_right_ll = Utils.castView(view, R.id.title_right_ll, "field 'title_right_ll'", LinearLayout.class);
    this.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_state_rl is a RelativeLayout, so the cast here uses RelativeLayout.class; the listener
    // still forwards the same View instance to onClick.
    view = Utils.findRequiredView(source, R.id.order_state_rl, "field 'order_state_rl' and method 'onClick'");
    target.order_state_rl = Utils.castView(view, R.id.order_state_rl, "field 'order_state_rl'", RelativeLayout.class);
    this.orderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_state_tv and order_state_iv are bound without listeners of their own, unlike
    // order_state_rl just above.
    target.order_state_tv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'order_state_tv'", TextView.class);
    target.order_state_iv = Utils.findRequiredViewAsType(source, R.id.order_state_iv, "field 'order_state_iv'", ImageView.class);
    target.order_address = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'order_address'", TextView.class);
    target.order_tishi_tv = Utils.findRequiredViewAsType(source, R.id.order_tishi_tv, "field 'order_tishi_tv'", TextView.class);
    target.order_title_rl1 = Utils.findRequiredViewAsType(source, R.id.order_title_rl1, "field 'order_title_rl1'", RelativeLayout.class);
    target.order_title_rl2 = Utils.findRequiredViewAsType(source, R.id.order_title_rl2, "field 'order_title_rl2'", RelativeLayout.class);
    target.order_tishi_rl = Utils.findRequiredViewAsType(source, R.id.order_tishi_rl, "field 'order_tishi_rl'", RelativeLayout.class);
    target.order_ship_ll10 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10, "field 'order_ship_ll10'", LinearLayout.class);
    target.order_ship_ll10_tv1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv1, "field 'order_ship_ll10_tv1'", TextView.class);
    target.order_ship_ll10_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv2, "field 'order_ship_ll10_tv2'", TextView.class);
    target.order_ship_ll10_tv3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv3, "field 'order_ship_ll10_tv3'", TextView.class);
    target.order_ship_ll10_tv4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv4, "field 'order_ship_ll10_tv4'", TextView.class);
    target.order_ship_ll10_tv5 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv5, "field 'order_ship_ll10_tv5'", TextView.class);
    target.order_ship_ll10_tv6 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv6, "field 'order_ship_ll10_tv6'", TextView.class);
    target.order_ship_ll10_tv7 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv7, "field 'order_ship_ll10_tv7'", TextView.class);
    target.order_ship_ll10_tv8 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv8, "field 'order_ship_ll10_tv8'", TextView.class);
    target.order_ship_ll10_tv9 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv9, "field 'order_ship_ll10_tv9'", TextView.class);
    target.order_ship_ll10_tv10 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv10, "field 'order_ship_ll10_tv10'", TextView.class);
    target.order_ship_ll10_tv11 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv11, "field 'order_ship_ll10_tv11'", TextView.class);
    target.order_ship_ll10_tv12 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv12, "field 'order_ship_ll10_tv12'", TextView.class);
    target.order_ship_ll10_tv13 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv13, "field 'order_ship_ll10_tv13'", TextView.class);
    target.order_ship_ll10_tv14 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv14, "field 'order_ship_ll10_tv14'", TextView.class);
    target.order_ship_ll10_tv15 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv15, "field 'order_ship_ll10_tv15'", TextView.class);
    target.order_ship_ll10_tv16 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_tv16, "field 'order_ship_ll10_tv16'", TextView.class);
    target.order_ship_ll10_rl1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_rl1, "field 'order_ship_ll10_rl1'", RelativeLayout.class);
    target.order_ship_ll10_rl2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_rl2, "field 'order_ship_ll10_rl2'", RelativeLayout.class);
    target.order_ship_ll10_rl3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll10_rl3, "field 'order_ship_ll10_rl3'", RelativeLayout.class);
    target.order_ship_ll11 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11, "field 'order_ship_ll11'", LinearLayout.class);
    target.order_ship_ll11_rl = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_rl, "field 'order_ship_ll11_rl'", RelativeLayout.class);
    target.order_ship_ll11_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv, "field 'order_ship_ll11_tv'", TextView.class);
    target.order_ship_ll11_tv1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv1, "field 'order_ship_ll11_tv1'", TextView.class);
    target.order_ship_ll11_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv2, "field 'order_ship_ll11_tv2'", TextView.class);
    target.order_ship_ll11_tv3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv3, "field 'order_ship_ll11_tv3'", TextView.class);
    target.order_ship_ll11_tv4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv4, "field 'order_ship_ll11_tv4'", TextView.class);
    target.order_ship_ll11_tv5 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv5, "field 'order_ship_ll11_tv5'", TextView.class);
    target.order_ship_ll11_tv6 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv6, "field 'order_ship_ll11_tv6'", TextView.class);
    // In the ll11 group only tv7 and tv8 are clickable; tv1 through tv6 and tv9 are bound without
    // listeners, so clicks on those reach no handler through this binder.
    view = Utils.findRequiredView(source, R.id.order_ship_ll11_tv7, "field 'order_ship_ll11_tv7' and method 'onClick'");
    target.order_ship_ll11_tv7 = Utils.castView(view, R.id.order_ship_ll11_tv7, "field 'order_ship_ll11_tv7'", TextView.class);
    this.orderShipLl11Tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ship_ll11_tv8, "field 'order_ship_ll11_tv8' and method 'onClick'");
    target.order_ship_ll11_tv8 = Utils.castView(view, R.id.order_ship_ll11_tv8, "field 'order_ship_ll11_tv8'", TextView.class);
    this.orderShipLl11Tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_ship_ll11_tv9 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll11_tv9, "field 'order_ship_ll11_tv9'", TextView.class);
    target.order_ship_ll3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll3, "field 'order_ship_ll3'", LinearLayout.class);
    target.order_ship_ll4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4, "field 'order_ship_ll4'", LinearLayout.class);
    target.order_ship_ll4_tv1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4_tv1, "field 'order_ship_ll4_tv1'", TextView.class);
    target.order_ship_ll4_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4_tv2, "field 'order_ship_ll4_tv2'", TextView.class);
    target.order_ship_ll4_tv3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4_tv3, "field 'order_ship_ll4_tv3'", TextView.class);
    target.order_ship_ll4_tv4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4_tv4, "field 'order_ship_ll4_tv4'", TextView.class);
    target.order_ship_ll4_tv5 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4_tv5, "field 'order_ship_ll4_tv5'", TextView.class);
    target.order_ship_ll5 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5, "field 'order_ship_ll5'", LinearLayout.class);
    target.order_ship_ll5_tv1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5_tv1, "field 'order_ship_ll5_tv1'", TextView.class);
    target.order_ship_ll5_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5_tv2, "field 'order_ship_ll5_tv2'", TextView.class);
    target.order_ship_ll5_tv3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5_tv3, "field 'order_ship_ll5_tv3'", TextView.class);
    target.order_ship_ll5_tv4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5_tv4, "field 'order_ship_ll5_tv4'", TextView.class);
    // Within the ll5 group only tv5 and tv6 get click forwarding; the other ll5 views are plain
    // bindings.
    view = Utils.findRequiredView(source, R.id.order_ship_ll5_tv5, "field 'order_ship_ll5_tv5' and method 'onClick'");
    target.order_ship_ll5_tv5 = Utils.castView(view, R.id.order_ship_ll5_tv5, "field 'order_ship_ll5_tv5'", TextView.class);
    this.orderShipLl5Tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ship_ll5_tv6, "field 'order_ship_ll5_tv6' and method 'onClick'");
    target.order_ship_ll5_tv6 = Utils.castView(view, R.id.order_ship_ll5_tv6, "field 'order_ship_ll5_tv6'", TextView.class);
    this.orderShipLl5Tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_ship_ll5_rl = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5_rl, "field 'order_ship_ll5_rl'", RelativeLayout.class);
    target.order_ship_ll5_tv7 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5_tv7, "field 'order_ship_ll5_tv7'", TextView.class);
    target.order_ship_ll6 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6, "field 'order_ship_ll6'", LinearLayout.class);
    target.order_ship_ll6_tv1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv1, "field 'order_ship_ll6_tv1'", TextView.class);
    target.order_ship_ll6_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv2, "field 'order_ship_ll6_tv2'", TextView.class);
    target.order_ship_ll6_tv3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv3, "field 'order_ship_ll6_tv3'", TextView.class);
    target.order_ship_ll6_tv4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv4, "field 'order_ship_ll6_tv4'", TextView.class);
    target.order_ship_ll6_tv5 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv5, "field 'order_ship_ll6_tv5'", TextView.class);
    target.order_ship_ll6_tv6 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv6, "field 'order_ship_ll6_tv6'", TextView.class);
    target.order_ship_ll6_tv7 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv7, "field 'order_ship_ll6_tv7'", TextView.class);
    target.order_ship_ll6_tv8 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv8, "field 'order_ship_ll6_tv8'", TextView.class);
    target.order_ship_ll7 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll7, "field 'order_ship_ll7'", LinearLayout.class);
    target.order_ship_ll7_tv1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll7_tv1, "field 'order_ship_ll7_tv1'", TextView.class);
    target.order_ship_ll7_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll7_tv2, "field 'order_ship_ll7_tv2'", TextView.class);
    target.order_ship_ll8 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll8, "field 'order_ship_ll8'", LinearLayout.class);
    target.order_ship_rl8 = Utils.findRequiredViewAsType(source, R.id.order_ship_rl8, "field 'order_ship_rl8'", RelativeLayout.class);
    target.order_ship_rl8_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_rl8_tv, "field 'order_ship_rl8_tv'", TextView.class);
    // NiceRatingBar comes from the imported rating bar library; if the layout declares another
    // class at this id, the cast fails the same way as any other.
    target.niceRatingBar = Utils.findRequiredViewAsType(source, R.id.niceRatingBar, "field 'niceRatingBar'", NiceRatingBar.class);
    target.order_ship_ll8_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_ll8_tv, "field 'order_ship_ll8_tv'", TextView.class);
    // This divider is bound with findRequiredView and no cast, which implies the activity field is
    // typed as View, and any view class at this id is accepted.
    target.order_ship_ll8_line2 = Utils.findRequiredView(source, R.id.order_ship_ll8_line2, "field 'order_ship_ll8_line2'");
    target.order_ship_ll8_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll8_tv2, "field 'order_ship_ll8_tv2'", TextView.class);
    target.order_ship_rl1 = Utils.findRequiredViewAsType(source, R.id.order_ship_rl1, "field 'order_ship_rl1'", RelativeLayout.class);
    // order_map_bt and order_phone_bt use different container types, LinearLayout and
    // RelativeLayout, so changing either in the layout requires matching both the cast here and
    // the activity's field type.
    view = Utils.findRequiredView(source, R.id.order_map_bt, "field 'order_map_bt' and method 'onClick'");
    target.order_map_bt = Utils.castView(view, R.id.order_map_bt, "field 'order_map_bt'", LinearLayout.class);
    this.orderMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_phone_bt, "field 'order_phone_bt' and method 'onClick'");
    target.order_phone_bt = Utils.castView(view, R.id.order_phone_bt, "field 'order_phone_bt'", RelativeLayout.class);
    this.orderPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rad_tv = Utils.findRequiredViewAsType(source, R.id.rad_tv, "field 'rad_tv'", TextView.class);
    // The four order_bt buttons are TextViews with identical wiring; each keeps its own private
    // field because unbind detaches them one by one.
    view = Utils.findRequiredView(source, R.id.order_bt1, "field 'order_bt1' and method 'onClick'");
    target.order_bt1 = Utils.castView(view, R.id.order_bt1, "field 'order_bt1'", TextView.class);
    this.orderBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bt2, "field 'order_bt2' and method 'onClick'");
    target.order_bt2 = Utils.castView(view, R.id.order_bt2, "field 'order_bt2'", TextView.class);
    this.orderBt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bt3, "field 'order_bt3' and method 'onClick'");
    target.order_bt3 = Utils.castView(view, R.id.order_bt3, "field 'order_bt3'", TextView.class);
    this.orderBt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bt4, "field 'order_bt4' and method 'onClick'");
    target.order_bt4 = Utils.castView(view, R.id.order_bt4, "field 'order_bt4'", TextView.class);
    this.orderBt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is looked up only to attach a click listener; because the description names no
    // field, a missing id is reported as needed only by method 'onClick'.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    this.clickViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the back area, order_ship_ll2_tv16 is required only for its click, so removing it from
    // the layout breaks binding even though the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.order_ship_ll2_tv16, "method 'onClick'");
    this.clickViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and this binder's listeners; it is single-use, and a
   * second call throws.
   */
  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared before the field clearing below.
    OrderShipDetailsActivity2 target = this.target;
    // The null check makes unbind single-use: the first call clears this.target, so a repeat call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means that if this method fails partway, the binder is
    // still marked as unbound.
    this.target = null;

    // Every activity field the constructor assigned is reset to null, including the clickable
    // ones, so the activity must not use these views after unbind.
    target.importTitlebarMsgText = null;
    target.order_ship_details_rv = null;
    target.jiantou = null;
    target.jiantou_iv = null;
    target.order_ship_details_rv2 = null;
    target.title_right_ll = null;
    target.order_state_rl = null;
    target.order_state_tv = null;
    target.order_state_iv = null;
    target.order_address = null;
    target.order_tishi_tv = null;
    target.order_title_rl1 = null;
    target.order_title_rl2 = null;
    target.order_tishi_rl = null;
    target.order_ship_ll10 = null;
    target.order_ship_ll10_tv1 = null;
    target.order_ship_ll10_tv2 = null;
    target.order_ship_ll10_tv3 = null;
    target.order_ship_ll10_tv4 = null;
    target.order_ship_ll10_tv5 = null;
    target.order_ship_ll10_tv6 = null;
    target.order_ship_ll10_tv7 = null;
    target.order_ship_ll10_tv8 = null;
    target.order_ship_ll10_tv9 = null;
    target.order_ship_ll10_tv10 = null;
    target.order_ship_ll10_tv11 = null;
    target.order_ship_ll10_tv12 = null;
    target.order_ship_ll10_tv13 = null;
    target.order_ship_ll10_tv14 = null;
    target.order_ship_ll10_tv15 = null;
    target.order_ship_ll10_tv16 = null;
    target.order_ship_ll10_rl1 = null;
    target.order_ship_ll10_rl2 = null;
    target.order_ship_ll10_rl3 = null;
    target.order_ship_ll11 = null;
    target.order_ship_ll11_rl = null;
    target.order_ship_ll11_tv = null;
    target.order_ship_ll11_tv1 = null;
    target.order_ship_ll11_tv2 = null;
    target.order_ship_ll11_tv3 = null;
    target.order_ship_ll11_tv4 = null;
    target.order_ship_ll11_tv5 = null;
    target.order_ship_ll11_tv6 = null;
    target.order_ship_ll11_tv7 = null;
    target.order_ship_ll11_tv8 = null;
    target.order_ship_ll11_tv9 = null;
    target.order_ship_ll3 = null;
    target.order_ship_ll4 = null;
    target.order_ship_ll4_tv1 = null;
    target.order_ship_ll4_tv2 = null;
    target.order_ship_ll4_tv3 = null;
    target.order_ship_ll4_tv4 = null;
    target.order_ship_ll4_tv5 = null;
    target.order_ship_ll5 = null;
    target.order_ship_ll5_tv1 = null;
    target.order_ship_ll5_tv2 = null;
    target.order_ship_ll5_tv3 = null;
    target.order_ship_ll5_tv4 = null;
    target.order_ship_ll5_tv5 = null;
    target.order_ship_ll5_tv6 = null;
    target.order_ship_ll5_rl = null;
    target.order_ship_ll5_tv7 = null;
    target.order_ship_ll6 = null;
    target.order_ship_ll6_tv1 = null;
    target.order_ship_ll6_tv2 = null;
    target.order_ship_ll6_tv3 = null;
    target.order_ship_ll6_tv4 = null;
    target.order_ship_ll6_tv5 = null;
    target.order_ship_ll6_tv6 = null;
    target.order_ship_ll6_tv7 = null;
    target.order_ship_ll6_tv8 = null;
    target.order_ship_ll7 = null;
    target.order_ship_ll7_tv1 = null;
    target.order_ship_ll7_tv2 = null;
    target.order_ship_ll8 = null;
    target.order_ship_rl8 = null;
    target.order_ship_rl8_tv = null;
    target.niceRatingBar = null;
    target.order_ship_ll8_tv = null;
    target.order_ship_ll8_line2 = null;
    target.order_ship_ll8_tv2 = null;
    target.order_ship_rl1 = null;
    target.order_map_bt = null;
    target.order_phone_bt = null;
    target.rad_tv = null;
    target.order_bt1 = null;
    target.order_bt2 = null;
    target.order_bt3 = null;
    target.order_bt4 = null;

    // Listeners are removed from the saved views because each one captures the activity; without
    // this, a view that outlives the binding would keep the activity reachable and could still
    // call onClick.
    jiantouView.setOnClickListener(null);
    jiantouView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    orderStateView.setOnClickListener(null);
    orderStateView = null;
    orderShipLl11Tv7View.setOnClickListener(null);
    orderShipLl11Tv7View = null;
    orderShipLl11Tv8View.setOnClickListener(null);
    orderShipLl11Tv8View = null;
    orderShipLl5Tv5View.setOnClickListener(null);
    orderShipLl5Tv5View = null;
    orderShipLl5Tv6View.setOnClickListener(null);
    orderShipLl5Tv6View = null;
    orderMapView.setOnClickListener(null);
    orderMapView = null;
    orderPhoneView.setOnClickListener(null);
    orderPhoneView = null;
    orderBt1View.setOnClickListener(null);
    orderBt1View = null;
    orderBt2View.setOnClickListener(null);
    orderBt2View = null;
    orderBt3View.setOnClickListener(null);
    orderBt3View = null;
    orderBt4View.setOnClickListener(null);
    orderBt4View = null;
    // clickViewOne and clickViewTwo have no activity field, so detaching here is the only cleanup
    // they get.
    clickViewOne.setOnClickListener(null);
    clickViewOne = null;
    clickViewTwo.setOnClickListener(null);
    clickViewTwo = null;
  }
}
