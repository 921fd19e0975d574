/*
 * Connects an OrderGoodsDetailsActivity2's view fields and its click handling to an inflated view
 * hierarchy, and later undoes that connection. The constructor looks up each view in source by
 * resource id, casts it to the field's type and stores it on the target. For clickable views it
 * installs a debouncing listener that forwards every click to the target's single onClick(View).
 * The clicked views are also kept in this object's own fields, so unbind() can null every target
 * field first and still reach those views to detach their listeners. Construct once with a fully
 * inflated source, then call unbind() once; a second call throws.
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
 * One instance covers one binding of one activity to one view tree, and it implements
 * ButterKnife's Unbinder so the owner can release it. Between the constructor and unbind() it
 * holds the activity and every view that has a listener; after unbind() it holds neither.
 */
public class OrderGoodsDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() sets it to null. unbind() treats that null as its
   * "already cleared" marker, so this field is both the target reference and the binding's state
   * flag.
   */
  private OrderGoodsDetailsActivity2 target;

  // Views with click listeners, kept so unbind() can detach them
  private View titleRightLlView;
  private View orderGoodsLl10Tv8View;
  private View orderGoodsLl10Tv9View;
  private View orderGoodsLl5Tv5View;
  private View orderGoodsLl5Tv6View;
  private View orderMapBtView;
  private View orderPhoneBtView;
  private View orderBt1View;
  private View orderBt2View;
  private View orderBt3View;
  private View orderBt4View;
  private View jiantouView;
  /**
   * The eight fields from here to orderStateClickView hold views that get a click listener but
   * have no field on the target. These fields are the binding's only reference to them, and
   * unbind() needs that reference to remove the listener.
   */
  private View titlebarClickView;
  private View orderGoodsLl9RowView;
  private View orderGoodsLl9Tv2View;
  private View orderGoodsLl9Tv4View;
  private View orderGoodsLl9Tv6View;
  private View orderGoodsLl9Tv8View;
  private View orderGoodsLl9Tv10View;
  private View orderStateClickView;

  /**
   * Precondition: source must already contain every id below, each of the expected class. If a
   * lookup or cast fails, the exception leaves the binding unfinished and no Unbinder is returned.
   * Target fields assigned before the failure stay set, and listeners attached before it stay
   * attached.
   */
  public OrderGoodsDetailsActivity2_ViewBinding(OrderGoodsDetailsActivity2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a target field and a listener. The untyped lookup gives
    // one object that is then cast into the target field and also kept in this binding's listener
    // field, so both refer to the same view.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView. The quoted description is used only to build that error message, so it does not
    // affect the binding itself.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.order_goods_details_rv = Utils.findRequiredViewAsType(source, R.id.order_goods_details_rv, "field 'order_goods_details_rv'", RecyclerView.class);
    target.order_goods_details_rv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_details_rv2, "field 'order_goods_details_rv2'", RecyclerView.class);
    // The description names both the field and the onClick method, so a missing title_right_ll
    // produces an error that mentions both uses of the view.
    view = Utils.findRequiredView(source, R.id.title_right_ll, "field 'title_right_ll' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws if it is another class. The
    // lookup and the cast are separate steps, so the untyped view stays available for the listener
    // code below.
    target.title_right_ll = Utils.castView(view, R.id.title_right_ll, "field 'title_right_ll'", LinearLayout.class);
    // Kept here and not only on the target, because unbind() nulls target.title_right_ll before it
    // detaches listeners.
    titleRightLlView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while the shared
    // debouncer is still disabled by an earlier click. It is re-enabled only after a runnable
    // posted to the main thread has run. So a fast double tap, even across two different bound
    // views, normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter target, not this.target. Clearing
        // this.target in unbind() therefore does not release the activity from the view. Only the
        // setOnClickListener(null) calls in unbind() do that.
        target.onClick(v);
      }
    });
    // From here on, views bound with findRequiredViewAsType alone get no listener. unbind() only
    // nulls their target fields and has nothing to detach.
    target.order_state_tv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'order_state_tv'", TextView.class);
    target.order_address = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'order_address'", TextView.class);
    target.order_tishi_tv = Utils.findRequiredViewAsType(source, R.id.order_tishi_tv, "field 'order_tishi_tv'", TextView.class);
    target.order_state_iv = Utils.findRequiredViewAsType(source, R.id.order_state_iv, "field 'order_state_iv'", ImageView.class);
    target.order_tishi_rl = Utils.findRequiredViewAsType(source, R.id.order_tishi_rl, "field 'order_tishi_rl'", RelativeLayout.class);
    target.order_title_rl1 = Utils.findRequiredViewAsType(source, R.id.order_title_rl1, "field 'order_title_rl1'", RelativeLayout.class);
    target.order_title_rl2 = Utils.findRequiredViewAsType(source, R.id.order_title_rl2, "field 'order_title_rl2'", RelativeLayout.class);
    target.order_goods_rl1 = Utils.findRequiredViewAsType(source, R.id.order_goods_rl1, "field 'order_goods_rl1'", RelativeLayout.class);
    target.order_goods_ll10 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10, "field 'order_goods_ll10'", LinearLayout.class);
    target.order_goods_ll10_tv1 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv1, "field 'order_goods_ll10_tv1'", TextView.class);
    target.order_goods_ll10_tv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv2, "field 'order_goods_ll10_tv2'", TextView.class);
    target.order_goods_ll10_tv3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv3, "field 'order_goods_ll10_tv3'", TextView.class);
    target.order_goods_ll10_tv4 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv4, "field 'order_goods_ll10_tv4'", TextView.class);
    target.order_goods_ll10_tv5 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv5, "field 'order_goods_ll10_tv5'", TextView.class);
    target.order_goods_ll10_tv6 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv6, "field 'order_goods_ll10_tv6'", TextView.class);
    target.order_goods_ll10_tv7 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv7, "field 'order_goods_ll10_tv7'", TextView.class);
    // Within the ll10 group only tv8 and tv9 are clickable. tv1–tv7 and tv10–tv16 are display-only
    // fields.
    view = Utils.findRequiredView(source, R.id.order_goods_ll10_tv8, "field 'order_goods_ll10_tv8' and method 'onClick'");
    target.order_goods_ll10_tv8 = Utils.castView(view, R.id.order_goods_ll10_tv8, "field 'order_goods_ll10_tv8'", TextView.class);
    orderGoodsLl10Tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods_ll10_tv9, "field 'order_goods_ll10_tv9' and method 'onClick'");
    target.order_goods_ll10_tv9 = Utils.castView(view, R.id.order_goods_ll10_tv9, "field 'order_goods_ll10_tv9'", TextView.class);
    orderGoodsLl10Tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back to display-only bindings. The ll10 group continues through tv16, then the ll11 group
    // follows with its own rl and tv fields.
    target.order_goods_ll10_tv10 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv10, "field 'order_goods_ll10_tv10'", TextView.class);
    target.order_goods_ll10_tv11 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv11, "field 'order_goods_ll10_tv11'", TextView.class);
    target.order_goods_ll10_tv12 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv12, "field 'order_goods_ll10_tv12'", TextView.class);
    target.order_goods_ll10_tv13 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv13, "field 'order_goods_ll10_tv13'", TextView.class);
    target.order_goods_ll10_tv14 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv14, "field 'order_goods_ll10_tv14'", TextView.class);
    target.order_goods_ll10_tv15 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv15, "field 'order_goods_ll10_tv15'", TextView.class);
    target.order_goods_ll10_tv16 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll10_tv16, "field 'order_goods_ll10_tv16'", TextView.class);
    target.order_goods_ll11 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11, "field 'order_goods_ll11'", LinearLayout.class);
    target.order_goods_ll11_rl = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_rl, "field 'order_goods_ll11_rl'", RelativeLayout.class);
    target.order_goods_ll11_tv = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv, "field 'order_goods_ll11_tv'", TextView.class);
    target.order_goods_ll11_tv1 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv1, "field 'order_goods_ll11_tv1'", TextView.class);
    target.order_goods_ll11_tv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv2, "field 'order_goods_ll11_tv2'", TextView.class);
    target.order_goods_ll11_tv3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv3, "field 'order_goods_ll11_tv3'", TextView.class);
    target.order_goods_ll11_tv4 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv4, "field 'order_goods_ll11_tv4'", TextView.class);
    target.order_goods_ll11_tv5 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv5, "field 'order_goods_ll11_tv5'", TextView.class);
    target.order_goods_ll11_tv6 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv6, "field 'order_goods_ll11_tv6'", TextView.class);
    target.order_goods_ll11_tv7 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv7, "field 'order_goods_ll11_tv7'", TextView.class);
    target.order_goods_ll11_tv8 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv8, "field 'order_goods_ll11_tv8'", TextView.class);
    target.order_goods_ll11_tv9 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv9, "field 'order_goods_ll11_tv9'", TextView.class);
    target.order_goods_ll11_tv10 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv10, "field 'order_goods_ll11_tv10'", TextView.class);
    target.order_goods_ll11_tv11 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll11_tv11, "field 'order_goods_ll11_tv11'", TextView.class);
    target.order_goods_ll3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll3, "field 'order_goods_ll3'", LinearLayout.class);
    target.order_goods_ll4 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll4, "field 'order_goods_ll4'", LinearLayout.class);
    target.order_goods_ll4_tv1 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll4_tv1, "field 'order_goods_ll4_tv1'", TextView.class);
    target.order_goods_ll4_tv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll4_tv2, "field 'order_goods_ll4_tv2'", TextView.class);
    target.order_goods_ll4_tv3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll4_tv3, "field 'order_goods_ll4_tv3'", TextView.class);
    target.order_goods_ll4_tv4 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll4_tv4, "field 'order_goods_ll4_tv4'", TextView.class);
    target.order_goods_ll4_tv5 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll4_tv5, "field 'order_goods_ll4_tv5'", TextView.class);
    target.order_goods_ll5 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll5, "field 'order_goods_ll5'", LinearLayout.class);
    target.order_goods_ll5_tv1 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll5_tv1, "field 'order_goods_ll5_tv1'", TextView.class);
    target.order_goods_ll5_tv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll5_tv2, "field 'order_goods_ll5_tv2'", TextView.class);
    target.order_goods_ll5_tv3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll5_tv3, "field 'order_goods_ll5_tv3'", TextView.class);
    target.order_goods_ll5_tv4 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll5_tv4, "field 'order_goods_ll5_tv4'", TextView.class);
    // In the ll5 group, tv5 and tv6 are the only clickable views. tv1–tv4, ll5_rl and tv7 are
    // plain fields.
    view = Utils.findRequiredView(source, R.id.order_goods_ll5_tv5, "field 'order_goods_ll5_tv5' and method 'onClick'");
    target.order_goods_ll5_tv5 = Utils.castView(view, R.id.order_goods_ll5_tv5, "field 'order_goods_ll5_tv5'", TextView.class);
    orderGoodsLl5Tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods_ll5_tv6, "field 'order_goods_ll5_tv6' and method 'onClick'");
    target.order_goods_ll5_tv6 = Utils.castView(view, R.id.order_goods_ll5_tv6, "field 'order_goods_ll5_tv6'", TextView.class);
    orderGoodsLl5Tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll5_rl is bound between the clickable tv6 and the plain tv7. The order of bindings has no
    // effect on the result, because each lookup is independent of the others.
    target.order_goods_ll5_rl = Utils.findRequiredViewAsType(source, R.id.order_goods_ll5_rl, "field 'order_goods_ll5_rl'", RelativeLayout.class);
    target.order_goods_ll5_tv7 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll5_tv7, "field 'order_goods_ll5_tv7'", TextView.class);
    target.order_goods_ll6 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6, "field 'order_goods_ll6'", LinearLayout.class);
    target.order_goods_ll6_tv1 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv1, "field 'order_goods_ll6_tv1'", TextView.class);
    target.order_goods_ll6_tv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv2, "field 'order_goods_ll6_tv2'", TextView.class);
    target.order_goods_ll6_tv3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv3, "field 'order_goods_ll6_tv3'", TextView.class);
    target.order_goods_ll6_tv4 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv4, "field 'order_goods_ll6_tv4'", TextView.class);
    target.order_goods_ll6_tv5 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv5, "field 'order_goods_ll6_tv5'", TextView.class);
    target.order_goods_ll6_tv6 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv6, "field 'order_goods_ll6_tv6'", TextView.class);
    target.order_goods_ll6_tv7 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv7, "field 'order_goods_ll6_tv7'", TextView.class);
    target.order_goods_ll6_tv8 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll6_tv8, "field 'order_goods_ll6_tv8'", TextView.class);
    target.order_goods_ll7 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll7, "field 'order_goods_ll7'", LinearLayout.class);
    target.order_goods_ll7_tv1 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll7_tv1, "field 'order_goods_ll7_tv1'", TextView.class);
    target.order_goods_ll7_tv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll7_tv2, "field 'order_goods_ll7_tv2'", TextView.class);
    target.order_goods_ll7_tv3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll7_tv3, "field 'order_goods_ll7_tv3'", TextView.class);
    target.order_goods_ll7_tv4 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll7_tv4, "field 'order_goods_ll7_tv4'", TextView.class);
    target.order_goods_ll8 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll8, "field 'order_goods_ll8'", LinearLayout.class);
    // The rating bar is cast to the library's NiceRatingBar class. If the layout holds a different
    // widget under R.id.niceRatingBar, construction fails here.
    target.niceRatingBar = Utils.findRequiredViewAsType(source, R.id.niceRatingBar, "field 'niceRatingBar'", NiceRatingBar.class);
    target.order_goods_ll8_tv = Utils.findRequiredViewAsType(source, R.id.order_goods_ll8_tv, "field 'order_goods_ll8_tv'", TextView.class);
    // findRequiredView is used with no cast, so this field is typed as a plain View and accepts
    // any view class placed under that id.
    target.order_goods_ll8_line2 = Utils.findRequiredView(source, R.id.order_goods_ll8_line2, "field 'order_goods_ll8_line2'");
    target.order_goods_ll8_tv2 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll8_tv2, "field 'order_goods_ll8_tv2'", TextView.class);
    target.order_goods_rl8 = Utils.findRequiredViewAsType(source, R.id.order_goods_rl8, "field 'order_goods_rl8'", RelativeLayout.class);
    target.order_goods_rl8_tv = Utils.findRequiredViewAsType(source, R.id.order_goods_rl8_tv, "field 'order_goods_rl8_tv'", TextView.class);
    target.order_goods_ll9 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll9, "field 'order_goods_ll9'", LinearLayout.class);
    // In the ll9 group, only the odd tv1, tv3, tv5, tv7 and tv9 become target fields. The even
    // tv2–tv10 are bound further down as listener-only views. The activity can read the odd ones
    // directly, but it sees the even ones only as the v passed to onClick.
    target.order_goods_ll9_tv1 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll9_tv1, "field 'order_goods_ll9_tv1'", TextView.class);
    target.order_goods_ll9_tv3 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll9_tv3, "field 'order_goods_ll9_tv3'", TextView.class);
    target.order_goods_ll9_tv5 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll9_tv5, "field 'order_goods_ll9_tv5'", TextView.class);
    target.order_goods_ll9_tv7 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll9_tv7, "field 'order_goods_ll9_tv7'", TextView.class);
    target.order_goods_ll9_tv9 = Utils.findRequiredViewAsType(source, R.id.order_goods_ll9_tv9, "field 'order_goods_ll9_tv9'", TextView.class);
    // A LinearLayout used as a button. The click is forwarded to the same onClick as every other
    // bound view.
    view = Utils.findRequiredView(source, R.id.order_map_bt, "field 'order_map_bt' and method 'onClick'");
    target.order_map_bt = Utils.castView(view, R.id.order_map_bt, "field 'order_map_bt'", LinearLayout.class);
    orderMapBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to RelativeLayout, unlike the LinearLayout map button above. Changing the layout's
    // container type for this id would make castView throw.
    view = Utils.findRequiredView(source, R.id.order_phone_bt, "field 'order_phone_bt' and method 'onClick'");
    target.order_phone_bt = Utils.castView(view, R.id.order_phone_bt, "field 'order_phone_bt'", RelativeLayout.class);
    orderPhoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A display-only field placed between the phone button and order_bt1.
    target.rad_tv = Utils.findRequiredViewAsType(source, R.id.rad_tv, "field 'rad_tv'", TextView.class);
    // order_bt1 to order_bt4 are all TextViews with identical forwarding. onClick receives the
    // clicked view, so it can tell them apart only through that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.order_bt1, "field 'order_bt1' and method 'onClick'");
    target.order_bt1 = Utils.castView(view, R.id.order_bt1, "field 'order_bt1'", TextView.class);
    orderBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bt2, "field 'order_bt2' and method 'onClick'");
    target.order_bt2 = Utils.castView(view, R.id.order_bt2, "field 'order_bt2'", TextView.class);
    orderBt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bt3, "field 'order_bt3' and method 'onClick'");
    target.order_bt3 = Utils.castView(view, R.id.order_bt3, "field 'order_bt3'", TextView.class);
    orderBt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bt4, "field 'order_bt4' and method 'onClick'");
    target.order_bt4 = Utils.castView(view, R.id.order_bt4, "field 'order_bt4'", TextView.class);
    orderBt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // jiantou is a clickable LinearLayout. Its jiantou_iv ImageView is bound just after as a
    // separate, listener-less field.
    view = Utils.findRequiredView(source, R.id.jiantou, "field 'jiantou' and method 'onClick'");
    target.jiantou = Utils.castView(view, R.id.jiantou, "field 'jiantou'", LinearLayout.class);
    jiantouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain field with no listener, so unbind() only nulls it.
    target.jiantou_iv = Utils.findRequiredViewAsType(source, R.id.jiantou_iv, "field 'jiantou_iv'", ImageView.class);
    // The description mentions only the method, because this view is never stored on the target.
    // The listener field below is the only place it is kept.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    titlebarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same listener-only pattern for the ll9 row button. Its click arrives in onClick like the
    // others, with no field on the target.
    view = Utils.findRequiredView(source, R.id.order_goods_ll9_bt, "method 'onClick'");
    orderGoodsLl9RowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // First of the five even-numbered ll9 text views. Each is stored in its own binding field and
    // forwarded to onClick, but is never assigned to the target.
    view = Utils.findRequiredView(source, R.id.order_goods_ll9_tv2, "method 'onClick'");
    orderGoodsLl9Tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods_ll9_tv4, "method 'onClick'");
    orderGoodsLl9Tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods_ll9_tv6, "method 'onClick'");
    orderGoodsLl9Tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods_ll9_tv8, "method 'onClick'");
    orderGoodsLl9Tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods_ll9_tv10, "method 'onClick'");
    orderGoodsLl9Tv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last binding. order_state_rl is clickable but is not assigned to the target, unlike
    // order_state_tv and order_state_iv, which are plain fields.
    view = Utils.findRequiredView(source, R.id.order_state_rl, "method 'onClick'");
    orderStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twenty listeners in this constructor end in this same call, so any per-view
        // behaviour lives in the target's onClick.
        target.onClick(v);
      }
    });
  }

  /**
   * Order matters here: check the marker, clear it, null the target's fields, then detach each
   * listener through the view kept in this binding. Detaching is still possible after the target's
   * fields are gone because the clickable views are held in this object's own fields.
   */
  @Override
  public void unbind() {
    // A local copy, so the target's fields can still be cleared after this.target has been set to
    // null.
    OrderGoodsDetailsActivity2 target = this.target;
    // Example: a first unbind() clears this.target, and a second call then finds null here and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before any field work, so from this point the binding no longer refers
    // to the activity.
    this.target = null;

    // Each field the constructor assigned is set back to null. Activity code that reads these
    // fields after unbind() gets null, so it must not run once the binding is released.
    target.importTitlebarMsgText = null;
    target.order_goods_details_rv = null;
    target.order_goods_details_rv2 = null;
    target.title_right_ll = null;
    target.order_state_tv = null;
    target.order_address = null;
    target.order_tishi_tv = null;
    target.order_state_iv = null;
    target.order_tishi_rl = null;
    target.order_title_rl1 = null;
    target.order_title_rl2 = null;
    target.order_goods_rl1 = null;
    target.order_goods_ll10 = null;
    target.order_goods_ll10_tv1 = null;
    target.order_goods_ll10_tv2 = null;
    target.order_goods_ll10_tv3 = null;
    target.order_goods_ll10_tv4 = null;
    target.order_goods_ll10_tv5 = null;
    target.order_goods_ll10_tv6 = null;
    target.order_goods_ll10_tv7 = null;
    target.order_goods_ll10_tv8 = null;
    target.order_goods_ll10_tv9 = null;
    target.order_goods_ll10_tv10 = null;
    target.order_goods_ll10_tv11 = null;
    target.order_goods_ll10_tv12 = null;
    target.order_goods_ll10_tv13 = null;
    target.order_goods_ll10_tv14 = null;
    target.order_goods_ll10_tv15 = null;
    target.order_goods_ll10_tv16 = null;
    target.order_goods_ll11 = null;
    target.order_goods_ll11_rl = null;
    target.order_goods_ll11_tv = null;
    target.order_goods_ll11_tv1 = null;
    target.order_goods_ll11_tv2 = null;
    target.order_goods_ll11_tv3 = null;
    target.order_goods_ll11_tv4 = null;
    target.order_goods_ll11_tv5 = null;
    target.order_goods_ll11_tv6 = null;
    target.order_goods_ll11_tv7 = null;
    target.order_goods_ll11_tv8 = null;
    target.order_goods_ll11_tv9 = null;
    target.order_goods_ll11_tv10 = null;
    target.order_goods_ll11_tv11 = null;
    target.order_goods_ll3 = null;
    target.order_goods_ll4 = null;
    target.order_goods_ll4_tv1 = null;
    target.order_goods_ll4_tv2 = null;
    target.order_goods_ll4_tv3 = null;
    target.order_goods_ll4_tv4 = null;
    target.order_goods_ll4_tv5 = null;
    target.order_goods_ll5 = null;
    target.order_goods_ll5_tv1 = null;
    target.order_goods_ll5_tv2 = null;
    target.order_goods_ll5_tv3 = null;
    target.order_goods_ll5_tv4 = null;
    target.order_goods_ll5_tv5 = null;
    target.order_goods_ll5_tv6 = null;
    target.order_goods_ll5_rl = null;
    target.order_goods_ll5_tv7 = null;
    target.order_goods_ll6 = null;
    target.order_goods_ll6_tv1 = null;
    target.order_goods_ll6_tv2 = null;
    target.order_goods_ll6_tv3 = null;
    target.order_goods_ll6_tv4 = null;
    target.order_goods_ll6_tv5 = null;
    target.order_goods_ll6_tv6 = null;
    target.order_goods_ll6_tv7 = null;
    target.order_goods_ll6_tv8 = null;
    target.order_goods_ll7 = null;
    target.order_goods_ll7_tv1 = null;
    target.order_goods_ll7_tv2 = null;
    target.order_goods_ll7_tv3 = null;
    target.order_goods_ll7_tv4 = null;
    target.order_goods_ll8 = null;
    target.niceRatingBar = null;
    target.order_goods_ll8_tv = null;
    target.order_goods_ll8_line2 = null;
    target.order_goods_ll8_tv2 = null;
    target.order_goods_rl8 = null;
    target.order_goods_rl8_tv = null;
    target.order_goods_ll9 = null;
    target.order_goods_ll9_tv1 = null;
    target.order_goods_ll9_tv3 = null;
    target.order_goods_ll9_tv5 = null;
    target.order_goods_ll9_tv7 = null;
    target.order_goods_ll9_tv9 = null;
    // These clickable views are nulled on the target here, but their listener fields still point
    // to them, and the detach steps below use those fields.
    target.order_map_bt = null;
    target.order_phone_bt = null;
    target.rad_tv = null;
    target.order_bt1 = null;
    target.order_bt2 = null;
    target.order_bt3 = null;
    target.order_bt4 = null;
    target.jiantou = null;
    target.jiantou_iv = null;

    // Removing the listener drops the reference the anonymous listener held to the activity, and
    // clicks after this point do nothing. The field is nulled afterwards, so the binding stops
    // holding the view as well.
    titleRightLlView.setOnClickListener(null);
    titleRightLlView = null;
    orderGoodsLl10Tv8View.setOnClickListener(null);
    orderGoodsLl10Tv8View = null;
    orderGoodsLl10Tv9View.setOnClickListener(null);
    orderGoodsLl10Tv9View = null;
    orderGoodsLl5Tv5View.setOnClickListener(null);
    orderGoodsLl5Tv5View = null;
    orderGoodsLl5Tv6View.setOnClickListener(null);
    orderGoodsLl5Tv6View = null;
    orderMapBtView.setOnClickListener(null);
    orderMapBtView = null;
    orderPhoneBtView.setOnClickListener(null);
    orderPhoneBtView = null;
    orderBt1View.setOnClickListener(null);
    orderBt1View = null;
    orderBt2View.setOnClickListener(null);
    orderBt2View = null;
    orderBt3View.setOnClickListener(null);
    orderBt3View = null;
    orderBt4View.setOnClickListener(null);
    orderBt4View = null;
    jiantouView.setOnClickListener(null);
    jiantouView = null;
    // The listener-only views follow. This field and the listener it carries are the binding's
    // only links to the view, so after these two lines the binding no longer refers to it.
    titlebarClickView.setOnClickListener(null);
    titlebarClickView = null;
    orderGoodsLl9RowView.setOnClickListener(null);
    orderGoodsLl9RowView = null;
    orderGoodsLl9Tv2View.setOnClickListener(null);
    orderGoodsLl9Tv2View = null;
    orderGoodsLl9Tv4View.setOnClickListener(null);
    orderGoodsLl9Tv4View = null;
    orderGoodsLl9Tv6View.setOnClickListener(null);
    orderGoodsLl9Tv6View = null;
    orderGoodsLl9Tv8View.setOnClickListener(null);
    orderGoodsLl9Tv8View = null;
    orderGoodsLl9Tv10View.setOnClickListener(null);
    orderGoodsLl9Tv10View = null;
    // The last detach. After it this binding holds no view and no activity, and any further use of
    // it ends at the check at the top of unbind().
    orderStateClickView.setOnClickListener(null);
    orderStateClickView = null;
  }
}
