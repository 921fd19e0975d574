/*
 * Connects GoodsApplyOrderListActivity to its inflated layout for the life of one binding. The
 * constructor fills the fields by view id, and unbind reverses it, so the fields are set between
 * those two calls. The select button and back view are kept here only so that their listeners can
 * be removed.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

/**
 * Binds five fields and wires clicks on ship_select_btn and on view R.id.import_back_relayout to onClick.
 */
public class GoodsApplyOrderListActivity_ViewBinding implements Unbinder {
  private GoodsApplyOrderListActivity target;

  private View selectButtonView;

  private View backView;

  public GoodsApplyOrderListActivity_ViewBinding(final GoodsApplyOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    target.address_rvl = Utils.findRequiredViewAsType(source, R.id.address_rvl, "field 'address_rvl'", RecyclerView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.ship_select_btn, "field 'ship_select_btn' and method 'onClick'");
    target.ship_select_btn = Utils.castView(view, R.id.ship_select_btn, "field 'ship_select_btn'", Button.class);
    selectButtonView = view;
    // Debounced forwarding drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view must be a SmartRefreshLayout; a different type with this id throws here.
    target.select_srl = Utils.findRequiredViewAsType(source, R.id.select_srl, "field 'select_srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsApplyOrderListActivity target = this.target;
    // Makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.title_right_tv = null;
    target.address_rvl = null;
    target.ship_select_btn = null;
    target.select_srl = null;

    // Removing both listeners stops later clicks from reaching the released activity.
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
