/*
 * Connects the order goods details screen to its layout. The constructor looks up each view by
 * resource id in the given root, checks it against the declared widget type and stores it in the
 * matching activity field. For ten of those views it also installs a click listener that forwards
 * to the activity's single onClick(View), and it keeps a reference to each of them so unbind() can
 * detach the listener later. unbind() may run once after construction: it clears every bound field
 * and listener, and it throws if called again.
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
 * While target is non-null, the activity's view fields point into the layout that was passed to
 * the constructor; after unbind() they are all null.
 */
public class OrderGoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind(); its null value is how unbind()
     * detects a repeat call.
     */
    private OrderGoodsDetailsActivity target;
    /**
     * Each of these fields keeps a view that received a click listener, so unbind() can set that
     * listener back to null; views bound only as activity fields need no entry here.
     */
    private View backView;
    private View jiantouView;
    private View seeMapView;
    private View titleRightView;
    private View startIvView;
    private View endIvView;
    private View shipDetailsBtView;
    private View shipLl4BtView;
    private View shipLl4Bt2View;
    private View shipLl4Bt4View;

    /**
     * Every lookup is required. If an id is absent from the layout, or the found view is not of
     * the requested type, the library helper throws IllegalStateException and quotes the
     * description string in the message. A layout edit that drops or retypes one of these views
     * therefore fails here at bind time, not later as a null field.
     */
    public OrderGoodsDetailsActivity_ViewBinding(final OrderGoodsDetailsActivity orderGoodsDetailsActivity, View view) {
        this.target = orderGoodsDetailsActivity;
        // Field-only bindings like this one just assign the activity field; they hold no listener,
        // so unbind() only has to null them.
        orderGoodsDetailsActivity.importTitlebarMsgText = Utils.findRequiredViewAsType(view, R.id.importTitlebarMsgText, "field 'importTitlebarMsgText'", TextView.class);
        orderGoodsDetailsActivity.order_ship_details_rv = Utils.findRequiredViewAsType(view, R.id.order_ship_details_rv, "field 'order_ship_details_rv'", RecyclerView.class);
        orderGoodsDetailsActivity.order_ship_details_rv2 = Utils.findRequiredViewAsType(view, R.id.order_ship_details_rv2, "field 'order_ship_details_rv2'", RecyclerView.class);
        // A view that has both a field and a click handler is first fetched as a plain View and
        // then cast separately, so the uncast reference can be kept for the listener bookkeeping.
        View jiantou = Utils.findRequiredView(view, R.id.jiantou, "field 'jiantou' and method 'onClick'");
        // castView throws if the view is not a LinearLayout, so the declared field type always
        // matches the runtime object after binding.
        orderGoodsDetailsActivity.jiantou = Utils.castView(jiantou, R.id.jiantou, "field 'jiantou'", LinearLayout.class);
        // The reference is kept in this class because unbind() nulls the activity field
        // independently and still needs the view to remove its listener.
        this.jiantouView = jiantou;
        // The debouncing listener ignores further clicks until the main thread has run its
        // re-enable step, so a rapid double tap does not call onClick twice in a row.
        jiantou.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All ten listeners call the same onClick, so the activity has to tell the source
                // apart by view.getId(). The anonymous class captures the activity parameter,
                // which is why unbind() must remove each listener.
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // Bound as a field only, with no listener, unlike the jiantou layout bound just above.
        orderGoodsDetailsActivity.jiantou_iv = Utils.findRequiredViewAsType(view, R.id.jiantou_iv, "field 'jiantou_iv'", ImageView.class);
        // Follows the same find, cast, keep and listen steps as jiantou, with the view cast to
        // TextView.
        View seeMap = Utils.findRequiredView(view, R.id.order_details_see_map, "field 'order_details_see_map' and method 'onClick'");
        orderGoodsDetailsActivity.order_details_see_map = Utils.castView(seeMap, R.id.order_details_see_map, "field 'order_details_see_map'", TextView.class);
        this.seeMapView = seeMap;
        seeMap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // A third clickable view, cast to LinearLayout; a click on it reaches onClick like the
        // others.
        View titleRight = Utils.findRequiredView(view, R.id.title_right_ll, "field 'title_right_ll' and method 'onClick'");
        orderGoodsDetailsActivity.title_right_ll = Utils.castView(titleRight, R.id.title_right_ll, "field 'title_right_ll'", LinearLayout.class);
        this.titleRightView = titleRight;
        titleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // This run of containers is field-only. The activity can show, hide or fill them, but taps
        // on them are not routed anywhere by this class.
        orderGoodsDetailsActivity.order_goods_ll2_ll1 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll2_ll1, "field 'order_goods_ll2_ll1'", LinearLayout.class);
        orderGoodsDetailsActivity.order_goods_rl1 = Utils.findRequiredViewAsType(view, R.id.order_goods_rl1, "field 'order_goods_rl1'", RelativeLayout.class);
        orderGoodsDetailsActivity.order_details_weight_tv = Utils.findRequiredViewAsType(view, R.id.order_details_weight_tv, "field 'order_details_weight_tv'", TextView.class);
        orderGoodsDetailsActivity.order_ship_details_tishi = Utils.findRequiredViewAsType(view, R.id.order_ship_details_tishi, "field 'order_ship_details_tishi'", TextView.class);
        orderGoodsDetailsActivity.order_ship_details_tishi2 = Utils.findRequiredViewAsType(view, R.id.order_ship_details_tishi2, "field 'order_ship_details_tishi2'", TextView.class);
        orderGoodsDetailsActivity.order_goods_ll1 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll1, "field 'order_goods_ll1'", LinearLayout.class);
        orderGoodsDetailsActivity.order_goods_ll2 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll2, "field 'order_goods_ll2'", LinearLayout.class);
        orderGoodsDetailsActivity.order_goods_ll3 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll3, "field 'order_goods_ll3'", LinearLayout.class);
        orderGoodsDetailsActivity.order_ship_ll4 = Utils.findRequiredViewAsType(view, R.id.order_ship_ll4, "field 'order_ship_ll4'", LinearLayout.class);
        orderGoodsDetailsActivity.order_goods_ll5 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll5, "field 'order_goods_ll5'", LinearLayout.class);
        orderGoodsDetailsActivity.order_goods_ll6 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll6, "field 'order_goods_ll6'", LinearLayout.class);
        // The runtime class is still checked for this third-party widget, so the layout must use
        // this widget class or a subclass at this id.
        orderGoodsDetailsActivity.niceRatingBar = Utils.findRequiredViewAsType(view, R.id.niceRatingBar, "field 'niceRatingBar'", NiceRatingBar.class);
        orderGoodsDetailsActivity.order_goods_ll6_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_ll6_tv, "field 'order_goods_ll6_tv'", TextView.class);
        orderGoodsDetailsActivity.ship_order_goods_city = Utils.findRequiredViewAsType(view, R.id.ship_order_goods_city, "field 'ship_order_goods_city'", TextView.class);
        orderGoodsDetailsActivity.order_ship_ll1_rl1_tv2 = Utils.findRequiredViewAsType(view, R.id.order_ship_ll1_rl1_tv2, "field 'order_ship_ll1_rl1_tv2'", TextView.class);
        orderGoodsDetailsActivity.order_ship_ll1_rl1_tv4 = Utils.findRequiredViewAsType(view, R.id.order_ship_ll1_rl1_tv4, "field 'order_ship_ll1_rl1_tv4'", TextView.class);
        orderGoodsDetailsActivity.order_ship_ll1_rl1_tv6 = Utils.findRequiredViewAsType(view, R.id.order_ship_ll1_rl1_tv6, "field 'order_ship_ll1_rl1_tv6'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_start_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_start_tv, "field 'order_goods_details_start_tv'", TextView.class);
        // The start image is one of the two ImageViews in this class that receive click handling;
        // its text counterpart above is field-only.
        View startIv = Utils.findRequiredView(view, R.id.order_goods_details_start_iv, "field 'order_goods_details_start_iv' and method 'onClick'");
        orderGoodsDetailsActivity.order_goods_details_start_iv = Utils.castView(startIv, R.id.order_goods_details_start_iv, "field 'order_goods_details_start_iv'", ImageView.class);
        this.startIvView = startIv;
        startIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        orderGoodsDetailsActivity.order_goods_details_end_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_end_tv, "field 'order_goods_details_end_tv'", TextView.class);
        // Mirrors the start image: the end text is field-only, and the end image is clickable and
        // tracked in endIvView.
        View endIv = Utils.findRequiredView(view, R.id.order_goods_details_end_iv, "field 'order_goods_details_end_iv' and method 'onClick'");
        orderGoodsDetailsActivity.order_goods_details_end_iv = Utils.castView(endIv, R.id.order_goods_details_end_iv, "field 'order_goods_details_end_iv'", ImageView.class);
        this.endIvView = endIv;
        endIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // The long run of text fields that follows is field-only. unbind() nulls them in the same
        // order, so a field added here must also be cleared there.
        orderGoodsDetailsActivity.order_goods_details_type_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_type_tv, "field 'order_goods_details_type_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_unitPrice_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_unitPrice_tv, "field 'order_goods_details_unitPrice_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_price_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_price_tv, "field 'order_goods_details_price_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_time_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_time_tv, "field 'order_goods_details_time_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_liaison_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_liaison_tv, "field 'order_goods_details_liaison_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_liaison_mobile_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_liaison_mobile_tv, "field 'order_goods_details_liaison_mobile_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_consignee_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_consignee_tv, "field 'order_goods_details_consignee_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_consignee_mobile_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_consignee_mobile_tv, "field 'order_goods_details_consignee_mobile_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_Description_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_Description_tv, "field 'order_goods_details_Description_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_name_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_name_tv, "field 'order_goods_details_ship_name_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_ll2_rl1_tv2 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll2_rl1_tv2, "field 'order_goods_ll2_rl1_tv2'", TextView.class);
        orderGoodsDetailsActivity.order_goods_ll2_rl1_tv4 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll2_rl1_tv4, "field 'order_goods_ll2_rl1_tv4'", TextView.class);
        orderGoodsDetailsActivity.order_goods_ll2_rl1_tv6 = Utils.findRequiredViewAsType(view, R.id.order_goods_ll2_rl1_tv6, "field 'order_goods_ll2_rl1_tv6'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_start_city_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_start_city_tv, "field 'order_goods_details_ship_start_city_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_end_city_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_end_city_tv, "field 'order_goods_details_ship_end_city_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_mmsi_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_mmsi_tv, "field 'order_goods_details_ship_mmsi_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_goods_hatch_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_goods_hatch_tv, "field 'order_goods_details_goods_hatch_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_full_draft_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_full_draft_tv, "field 'order_goods_details_ship_full_draft_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_owner_name_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_owner_name_tv, "field 'order_goods_details_ship_owner_name_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_operator_name_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_operator_name_tv, "field 'order_goods_details_ship_operator_name_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_attribute_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_attribute_tv, "field 'order_goods_details_ship_attribute_tv'", TextView.class);
        orderGoodsDetailsActivity.order_goods_details_ship_Description_tv = Utils.findRequiredViewAsType(view, R.id.order_goods_details_ship_Description_tv, "field 'order_goods_details_ship_Description_tv'", TextView.class);
        orderGoodsDetailsActivity.order_no_tv = Utils.findRequiredViewAsType(view, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
        orderGoodsDetailsActivity.order_time_tv = Utils.findRequiredViewAsType(view, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
        // Cast to TextView and made clickable; it is tracked in shipDetailsBtView for unbind().
        View shipDetailsBt = Utils.findRequiredView(view, R.id.order_ship_details_bt, "field 'order_ship_details_bt' and method 'onClick'");
        orderGoodsDetailsActivity.order_ship_details_bt = Utils.castView(shipDetailsBt, R.id.order_ship_details_bt, "field 'order_ship_details_bt'", TextView.class);
        this.shipDetailsBtView = shipDetailsBt;
        shipDetailsBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // Same pattern as the other clickable views, with a TextView cast.
        View shipLl4Bt = Utils.findRequiredView(view, R.id.order_ship_ll4_bt, "field 'order_ship_ll4_bt' and method 'onClick'");
        orderGoodsDetailsActivity.order_ship_ll4_bt = Utils.castView(shipLl4Bt, R.id.order_ship_ll4_bt, "field 'order_ship_ll4_bt'", TextView.class);
        this.shipLl4BtView = shipLl4Bt;
        shipLl4Bt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // Despite the bt suffix, this view is cast to LinearLayout, not TextView, so the layout
        // must declare a LinearLayout or a subclass at this id.
        View shipLl4Bt2 = Utils.findRequiredView(view, R.id.order_ship_ll4_bt2, "field 'order_ship_ll4_bt2' and method 'onClick'");
        orderGoodsDetailsActivity.order_ship_ll4_bt2 = Utils.castView(shipLl4Bt2, R.id.order_ship_ll4_bt2, "field 'order_ship_ll4_bt2'", LinearLayout.class);
        this.shipLl4Bt2View = shipLl4Bt2;
        shipLl4Bt2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // Sits between clickable siblings but is bound as a field only, so this class routes no
        // taps on it to onClick.
        orderGoodsDetailsActivity.order_ship_ll4_bt3 = Utils.findRequiredViewAsType(view, R.id.order_ship_ll4_bt3, "field 'order_ship_ll4_bt3'", TextView.class);
        // Also cast to LinearLayout; like bt2, it is a clickable container rather than a text
        // view.
        View shipLl4Bt4 = Utils.findRequiredView(view, R.id.order_ship_ll4_bt4, "field 'order_ship_ll4_bt4' and method 'onClick'");
        orderGoodsDetailsActivity.order_ship_ll4_bt4 = Utils.castView(shipLl4Bt4, R.id.order_ship_ll4_bt4, "field 'order_ship_ll4_bt4'", LinearLayout.class);
        this.shipLl4Bt4View = shipLl4Bt4;
        shipLl4Bt4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
        // Bound with no type argument, so no cast check is made and the field receives a plain
        // View.
        orderGoodsDetailsActivity.order_ship_ll6_line2 = Utils.findRequiredView(view, R.id.order_ship_ll6_line2, "field 'order_ship_ll6_line2'");
        orderGoodsDetailsActivity.order_details_content = Utils.findRequiredViewAsType(view, R.id.order_details_content, "field 'order_details_content'", TextView.class);
        orderGoodsDetailsActivity.rad_tv = Utils.findRequiredViewAsType(view, R.id.rad_tv, "field 'rad_tv'", TextView.class);
        // The back view has no activity field, only the click handler, so its description names
        // just the method. backView is the only reference to it kept anywhere in this class.
        View back = Utils.findRequiredView(view, R.id.backView, "method 'onClick'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderGoodsDetailsActivity.onClick(view);
            }
        });
    }

    /**
     * Releases the binding. Fields are cleared first, then listeners are removed, and a call after
     * release throws.
     */
    @Override
    public void unbind() {
        // Copying target into a local and then nulling the field marks the binding as released
        // while the method still works on the activity.
        OrderGoodsDetailsActivity orderGoodsDetailsActivity = this.target;
        if (orderGoodsDetailsActivity != null) {
            this.target = null;
            // Nulling each field drops the activity's references to the layout views. Activity
            // code that touches these fields after unbinding gets null.
            orderGoodsDetailsActivity.importTitlebarMsgText = null;
            orderGoodsDetailsActivity.order_ship_details_rv = null;
            orderGoodsDetailsActivity.order_ship_details_rv2 = null;
            orderGoodsDetailsActivity.jiantou = null;
            orderGoodsDetailsActivity.jiantou_iv = null;
            orderGoodsDetailsActivity.order_details_see_map = null;
            orderGoodsDetailsActivity.title_right_ll = null;
            orderGoodsDetailsActivity.order_goods_ll2_ll1 = null;
            orderGoodsDetailsActivity.order_goods_rl1 = null;
            orderGoodsDetailsActivity.order_details_weight_tv = null;
            orderGoodsDetailsActivity.order_ship_details_tishi = null;
            orderGoodsDetailsActivity.order_ship_details_tishi2 = null;
            orderGoodsDetailsActivity.order_goods_ll1 = null;
            orderGoodsDetailsActivity.order_goods_ll2 = null;
            orderGoodsDetailsActivity.order_goods_ll3 = null;
            orderGoodsDetailsActivity.order_ship_ll4 = null;
            orderGoodsDetailsActivity.order_goods_ll5 = null;
            orderGoodsDetailsActivity.order_goods_ll6 = null;
            orderGoodsDetailsActivity.niceRatingBar = null;
            orderGoodsDetailsActivity.order_goods_ll6_tv = null;
            orderGoodsDetailsActivity.ship_order_goods_city = null;
            orderGoodsDetailsActivity.order_ship_ll1_rl1_tv2 = null;
            orderGoodsDetailsActivity.order_ship_ll1_rl1_tv4 = null;
            orderGoodsDetailsActivity.order_ship_ll1_rl1_tv6 = null;
            orderGoodsDetailsActivity.order_goods_details_start_tv = null;
            orderGoodsDetailsActivity.order_goods_details_start_iv = null;
            orderGoodsDetailsActivity.order_goods_details_end_tv = null;
            orderGoodsDetailsActivity.order_goods_details_end_iv = null;
            orderGoodsDetailsActivity.order_goods_details_type_tv = null;
            orderGoodsDetailsActivity.order_goods_details_unitPrice_tv = null;
            orderGoodsDetailsActivity.order_goods_details_price_tv = null;
            orderGoodsDetailsActivity.order_goods_details_time_tv = null;
            orderGoodsDetailsActivity.order_goods_details_liaison_tv = null;
            orderGoodsDetailsActivity.order_goods_details_liaison_mobile_tv = null;
            orderGoodsDetailsActivity.order_goods_details_consignee_tv = null;
            orderGoodsDetailsActivity.order_goods_details_consignee_mobile_tv = null;
            orderGoodsDetailsActivity.order_goods_details_Description_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_name_tv = null;
            orderGoodsDetailsActivity.order_goods_ll2_rl1_tv2 = null;
            orderGoodsDetailsActivity.order_goods_ll2_rl1_tv4 = null;
            orderGoodsDetailsActivity.order_goods_ll2_rl1_tv6 = null;
            orderGoodsDetailsActivity.order_goods_details_ship_start_city_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_end_city_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_mmsi_tv = null;
            orderGoodsDetailsActivity.order_goods_details_goods_hatch_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_full_draft_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_owner_name_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_operator_name_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_attribute_tv = null;
            orderGoodsDetailsActivity.order_goods_details_ship_Description_tv = null;
            orderGoodsDetailsActivity.order_no_tv = null;
            orderGoodsDetailsActivity.order_time_tv = null;
            orderGoodsDetailsActivity.order_ship_details_bt = null;
            orderGoodsDetailsActivity.order_ship_ll4_bt = null;
            orderGoodsDetailsActivity.order_ship_ll4_bt2 = null;
            orderGoodsDetailsActivity.order_ship_ll4_bt3 = null;
            orderGoodsDetailsActivity.order_ship_ll4_bt4 = null;
            orderGoodsDetailsActivity.order_ship_ll6_line2 = null;
            orderGoodsDetailsActivity.order_details_content = null;
            orderGoodsDetailsActivity.rad_tv = null;
            // Each tracked view has its listener cleared before the reference is dropped, because
            // the listener holds the activity; left in place, it would keep the activity reachable
            // from the view.
            this.jiantouView.setOnClickListener(null);
            this.jiantouView = null;
            this.seeMapView.setOnClickListener(null);
            this.seeMapView = null;
            this.titleRightView.setOnClickListener(null);
            this.titleRightView = null;
            this.startIvView.setOnClickListener(null);
            this.startIvView = null;
            this.endIvView.setOnClickListener(null);
            this.endIvView = null;
            this.shipDetailsBtView.setOnClickListener(null);
            this.shipDetailsBtView = null;
            this.shipLl4BtView.setOnClickListener(null);
            this.shipLl4BtView = null;
            this.shipLl4Bt2View.setOnClickListener(null);
            this.shipLl4Bt2View = null;
            this.shipLl4Bt4View.setOnClickListener(null);
            this.shipLl4Bt4View = null;
            // The back view's listener is the only reference to the activity this view holds,
            // since it has no activity field to clear.
            this.backView.setOnClickListener(null);
            this.backView = null;
            // Returning here skips the throw below, which is reached only when target was already
            // null.
            return;
        }
        // A second unbind() fails loudly instead of silently doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
