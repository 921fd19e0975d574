/*
 * Binds an OrderShipDetailsActivity to its layout. The constructor looks up each view the activity
 * needs inside source by resource id, checks its type and stores it in the matching activity
 * field. It also gives nine of these views a debouncing click listener that forwards to
 * target.onClick. Those nine views are also kept in this object's own fields so unbind can detach
 * their listeners. unbind clears every field and listener and may run only once; lookups run in
 * declaration order, so the first missing or mistyped id stops binding with an exception.
 */
package welnotec.com.cn.ui.order.view;

import android.view.View;
import android.widget.Button;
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

public class OrderShipDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private OrderShipDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener this view gets in the constructor; the eight
   * view fields below serve the same purpose for their own clickable views.
   */
  private View titleRightLlView;

  private View jiantouView;

  private View seeMapView;

  private View goodsStartIvView;

  private View goodsEndIvView;

  private View detailsBtView;

  private View ll4BtView;

  private View ll4Bt2View;

  private View backsView;

  /**
   * source is the view tree searched for every id; target must already exist because each lookup
   * writes straight into one of its fields.
   */
  public OrderShipDetailsActivity_ViewBinding(final OrderShipDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found untyped, cast into
    // the field, remembered in a binding field, then given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source, and fails as well when the view has another type, so a layout change
    // surfaces here rather than as a null field later.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // Both RecyclerViews are only stored here; this binding sets neither a layout manager nor an
    // adapter on them.
    target.order_ship_details_rv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_rv, "field 'order_ship_details_rv'", RecyclerView.class);
    target.order_ship_details_rv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_details_rv2, "field 'order_ship_details_rv2'", RecyclerView.class);
    // The description names both the field and onClick, so the exception for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.title_right_ll, "field 'title_right_ll' and method 'onClick'");
    // castView checks the view found above against LinearLayout and fails with the field name if
    // the layout declares another type at this id.
    target.title_right_ll = Utils.castView(view, R.id.title_right_ll, "field 'title_right_ll'", LinearLayout.class);
    titleRightLlView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main-thread reset posted
    // by an earlier click has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same target.onClick, so the activity has to tell the views
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.order_ship_ll2_ll3_rl1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_ll3_rl1, "field 'order_ship_ll2_ll3_rl1'", RelativeLayout.class);
    target.order_ship_ll2_ll3_rl2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_ll3_rl2, "field 'order_ship_ll2_ll3_rl2'", RelativeLayout.class);
    target.order_ship_ll2_ll3_rl3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_ll3_rl3, "field 'order_ship_ll2_ll3_rl3'", RelativeLayout.class);
    target.order_ship_ll2_ll3_rl4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_ll3_rl4, "field 'order_ship_ll2_ll3_rl4'", RelativeLayout.class);
    target.order_ship_ll2_ll3_rl5 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_ll3_rl5, "field 'order_ship_ll2_ll3_rl5'", RelativeLayout.class);
    target.order_ship_ll2_ll1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_ll1, "field 'order_ship_ll2_ll1'", LinearLayout.class);
    target.order_ship_ll2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2, "field 'order_ship_ll2'", LinearLayout.class);
    target.order_ship_details_layout = Utils.findRequiredViewAsType(source, R.id.order_ship_details_layout, "field 'order_ship_details_layout'", RelativeLayout.class);
    // jiantou gets both a field and the shared click listener, while jiantou_iv, bound next, gets
    // no listener of its own.
    view = Utils.findRequiredView(source, R.id.jiantou, "field 'jiantou' and method 'onClick'");
    target.jiantou = Utils.castView(view, R.id.jiantou, "field 'jiantou'", LinearLayout.class);
    jiantouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.jiantou_iv = Utils.findRequiredViewAsType(source, R.id.jiantou_iv, "field 'jiantou_iv'", ImageView.class);
    target.order_ship_rl1 = Utils.findRequiredViewAsType(source, R.id.order_ship_rl1, "field 'order_ship_rl1'", RelativeLayout.class);
    target.order_details_weight_tv = Utils.findRequiredViewAsType(source, R.id.order_details_weight_tv, "field 'order_details_weight_tv'", TextView.class);
    target.order_ship_details_tishi = Utils.findRequiredViewAsType(source, R.id.order_ship_details_tishi, "field 'order_ship_details_tishi'", TextView.class);
    target.order_ship_details_tishi2 = Utils.findRequiredViewAsType(source, R.id.order_ship_details_tishi2, "field 'order_ship_details_tishi2'", TextView.class);
    target.order_ship_ll1 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll1, "field 'order_ship_ll1'", LinearLayout.class);
    target.order_ship_ll3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll3, "field 'order_ship_ll3'", LinearLayout.class);
    target.order_ship_ll4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4, "field 'order_ship_ll4'", LinearLayout.class);
    target.order_ship_ll5 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll5, "field 'order_ship_ll5'", LinearLayout.class);
    target.order_ship_ll6 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6, "field 'order_ship_ll6'", LinearLayout.class);
    target.niceRatingBar = Utils.findRequiredViewAsType(source, R.id.niceRatingBar, "field 'niceRatingBar'", NiceRatingBar.class);
    target.order_ship_ll6_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_ll6_tv, "field 'order_ship_ll6_tv'", TextView.class);
    // order_details_see_map is cast to TextView yet still takes clicks through the shared
    // listener.
    view = Utils.findRequiredView(source, R.id.order_details_see_map, "field 'order_details_see_map' and method 'onClick'");
    target.order_details_see_map = Utils.castView(view, R.id.order_details_see_map, "field 'order_details_see_map'", TextView.class);
    seeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ship_order_goods_city = Utils.findRequiredViewAsType(source, R.id.ship_order_goods_city, "field 'ship_order_goods_city'", TextView.class);
    target.order_ship_ll1_rl1_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll1_rl1_tv2, "field 'order_ship_ll1_rl1_tv2'", TextView.class);
    target.order_ship_ll1_rl1_tv4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll1_rl1_tv4, "field 'order_ship_ll1_rl1_tv4'", TextView.class);
    target.order_ship_ll1_rl1_tv6 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll1_rl1_tv6, "field 'order_ship_ll1_rl1_tv6'", TextView.class);
    target.order_ship_details_ship_wight_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_wight_tv, "field 'order_ship_details_ship_wight_tv'", TextView.class);
    target.order_ship_details_goods_start_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_goods_start_tv, "field 'order_ship_details_goods_start_tv'", TextView.class);
    // The start and end images of the goods section are both clickable, while the text views
    // beside them are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.order_ship_details_goods_start_iv, "field 'order_ship_details_goods_start_iv' and method 'onClick'");
    target.order_ship_details_goods_start_iv = Utils.castView(view, R.id.order_ship_details_goods_start_iv, "field 'order_ship_details_goods_start_iv'", ImageView.class);
    goodsStartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_ship_details_goods_end_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_goods_end_tv, "field 'order_ship_details_goods_end_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_ship_details_goods_end_iv, "field 'order_ship_details_goods_end_iv' and method 'onClick'");
    target.order_ship_details_goods_end_iv = Utils.castView(view, R.id.order_ship_details_goods_end_iv, "field 'order_ship_details_goods_end_iv'", ImageView.class);
    goodsEndIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_ship_details_goods_type_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_goods_type_tv, "field 'order_ship_details_goods_type_tv'", TextView.class);
    target.order_ship_details_goods_unitPrice_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_goods_unitPrice_tv, "field 'order_ship_details_goods_unitPrice_tv'", TextView.class);
    target.order_ship_details_goods_price_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_goods_price_tv, "field 'order_ship_details_goods_price_tv'", TextView.class);
    target.order_ship_details_goods_time_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_goods_time_tv, "field 'order_ship_details_goods_time_tv'", TextView.class);
    target.order_ship_details_goods_Description_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_goods_Description_tv, "field 'order_ship_details_goods_Description_tv'", TextView.class);
    target.order_ship_details_ship_name_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_name_tv, "field 'order_ship_details_ship_name_tv'", TextView.class);
    target.order_ship_ll2_rl1_tv2 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_rl1_tv2, "field 'order_ship_ll2_rl1_tv2'", TextView.class);
    target.order_ship_ll2_rl1_tv4 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_rl1_tv4, "field 'order_ship_ll2_rl1_tv4'", TextView.class);
    target.order_ship_ll2_rl1_tv6 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll2_rl1_tv6, "field 'order_ship_ll2_rl1_tv6'", TextView.class);
    target.order_ship_details_ship_start_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_start_tv, "field 'order_ship_details_ship_start_tv'", TextView.class);
    target.order_ship_details_ship_end_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_end_tv, "field 'order_ship_details_ship_end_tv'", TextView.class);
    target.order_ship_details_ship_mmsi_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_mmsi_tv, "field 'order_ship_details_ship_mmsi_tv'", TextView.class);
    target.order_ship_details_ship_owner_name_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_owner_name_tv, "field 'order_ship_details_ship_owner_name_tv'", TextView.class);
    target.order_ship_details_ship_operator_name_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_operator_name_tv, "field 'order_ship_details_ship_operator_name_tv'", TextView.class);
    target.order_ship_details_ship_liaison_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_liaison_tv, "field 'order_ship_details_ship_liaison_tv'", TextView.class);
    target.order_ship_details_ship_liaison_mobile_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_liaison_mobile_tv, "field 'order_ship_details_ship_liaison_mobile_tv'", TextView.class);
    target.order_ship_details_ship_attribute_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_attribute_tv, "field 'order_ship_details_ship_attribute_tv'", TextView.class);
    target.order_ship_details_ship_Description_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_Description_tv, "field 'order_ship_details_ship_Description_tv'", TextView.class);
    target.order_ship_details_ship_hatch_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_hatch_tv, "field 'order_ship_details_ship_hatch_tv'", TextView.class);
    target.order_ship_details_ship_full_draft_tv = Utils.findRequiredViewAsType(source, R.id.order_ship_details_ship_full_draft_tv, "field 'order_ship_details_ship_full_draft_tv'", TextView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    // Three views in a row take clicks here with three types, TextView, Button and LinearLayout;
    // onClick receives each as a plain View, so the type matters only for the fields.
    view = Utils.findRequiredView(source, R.id.order_ship_details_bt, "field 'order_ship_details_bt' and method 'onClick'");
    target.order_ship_details_bt = Utils.castView(view, R.id.order_ship_details_bt, "field 'order_ship_details_bt'", TextView.class);
    detailsBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ship_ll4_bt, "field 'order_ship_ll4_bt' and method 'onClick'");
    target.order_ship_ll4_bt = Utils.castView(view, R.id.order_ship_ll4_bt, "field 'order_ship_ll4_bt'", Button.class);
    ll4BtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ship_ll4_bt2, "field 'order_ship_ll4_bt2' and method 'onClick'");
    target.order_ship_ll4_bt2 = Utils.castView(view, R.id.order_ship_ll4_bt2, "field 'order_ship_ll4_bt2'", LinearLayout.class);
    ll4Bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_ship_ll4_bt3 = Utils.findRequiredViewAsType(source, R.id.order_ship_ll4_bt3, "field 'order_ship_ll4_bt3'", TextView.class);
    // Bound with findRequiredView and no type, so any View at this id is accepted.
    target.order_ship_ll6_line2 = Utils.findRequiredView(source, R.id.order_ship_ll6_line2, "field 'order_ship_ll6_line2'");
    target.order_details_content = Utils.findRequiredViewAsType(source, R.id.order_details_content, "field 'order_details_content'", TextView.class);
    target.rad_tv = Utils.findRequiredViewAsType(source, R.id.rad_tv, "field 'rad_tv'", TextView.class);
    // backs is the only clickable view with no activity field: the description names only the
    // method, and the reference lives solely in backsView.
    view = Utils.findRequiredView(source, R.id.backs, "method 'onClick'");
    backsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor: it nulls each activity field, then removes the listeners so the views
   * stop referring to listeners that capture target.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, because the rest of the method still needs
    // it.
    OrderShipDetailsActivity target = this.target;
    // A null target means unbind already ran; a second call fails here before it reaches the view
    // fields, which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, including those whose views also carry a
    // listener, so the activity holds no views after this.
    target.importTitlebarMsgText = null;
    target.order_ship_details_rv = null;
    target.order_ship_details_rv2 = null;
    target.title_right_ll = null;
    target.order_ship_ll2_ll3_rl1 = null;
    target.order_ship_ll2_ll3_rl2 = null;
    target.order_ship_ll2_ll3_rl3 = null;
    target.order_ship_ll2_ll3_rl4 = null;
    target.order_ship_ll2_ll3_rl5 = null;
    target.order_ship_ll2_ll1 = null;
    target.order_ship_ll2 = null;
    target.order_ship_details_layout = null;
    target.jiantou = null;
    target.jiantou_iv = null;
    target.order_ship_rl1 = null;
    target.order_details_weight_tv = null;
    target.order_ship_details_tishi = null;
    target.order_ship_details_tishi2 = null;
    target.order_ship_ll1 = null;
    target.order_ship_ll3 = null;
    target.order_ship_ll4 = null;
    target.order_ship_ll5 = null;
    target.order_ship_ll6 = null;
    target.niceRatingBar = null;
    target.order_ship_ll6_tv = null;
    target.order_details_see_map = null;
    target.ship_order_goods_city = null;
    target.order_ship_ll1_rl1_tv2 = null;
    target.order_ship_ll1_rl1_tv4 = null;
    target.order_ship_ll1_rl1_tv6 = null;
    target.order_ship_details_ship_wight_tv = null;
    target.order_ship_details_goods_start_tv = null;
    target.order_ship_details_goods_start_iv = null;
    target.order_ship_details_goods_end_tv = null;
    target.order_ship_details_goods_end_iv = null;
    target.order_ship_details_goods_type_tv = null;
    target.order_ship_details_goods_unitPrice_tv = null;
    target.order_ship_details_goods_price_tv = null;
    target.order_ship_details_goods_time_tv = null;
    target.order_ship_details_goods_Description_tv = null;
    target.order_ship_details_ship_name_tv = null;
    target.order_ship_ll2_rl1_tv2 = null;
    target.order_ship_ll2_rl1_tv4 = null;
    target.order_ship_ll2_rl1_tv6 = null;
    target.order_ship_details_ship_start_tv = null;
    target.order_ship_details_ship_end_tv = null;
    target.order_ship_details_ship_mmsi_tv = null;
    target.order_ship_details_ship_owner_name_tv = null;
    target.order_ship_details_ship_operator_name_tv = null;
    target.order_ship_details_ship_liaison_tv = null;
    target.order_ship_details_ship_liaison_mobile_tv = null;
    target.order_ship_details_ship_attribute_tv = null;
    target.order_ship_details_ship_Description_tv = null;
    target.order_ship_details_ship_hatch_tv = null;
    target.order_ship_details_ship_full_draft_tv = null;
    target.order_no_tv = null;
    target.order_time_tv = null;
    target.order_ship_details_bt = null;
    target.order_ship_ll4_bt = null;
    target.order_ship_ll4_bt2 = null;
    target.order_ship_ll4_bt3 = null;
    target.order_ship_ll6_line2 = null;
    target.order_details_content = null;
    target.rad_tv = null;

    // Nulling the field alone is not enough: each anonymous listener captures target, so the view
    // would still reach the activity until its listener is removed.
    titleRightLlView.setOnClickListener(null);
    titleRightLlView = null;
    jiantouView.setOnClickListener(null);
    jiantouView = null;
    seeMapView.setOnClickListener(null);
    seeMapView = null;
    goodsStartIvView.setOnClickListener(null);
    goodsStartIvView = null;
    goodsEndIvView.setOnClickListener(null);
    goodsEndIvView = null;
    detailsBtView.setOnClickListener(null);
    detailsBtView = null;
    ll4BtView.setOnClickListener(null);
    ll4BtView = null;
    ll4Bt2View.setOnClickListener(null);
    ll4Bt2View = null;
    // Last of the nine; after this the binding keeps no references, and a further unbind throws at
    // the target check.
    backsView.setOnClickListener(null);
    backsView = null;
  }
}
