/*
 * Wires PortActivity's views to its fields and sends clicks from three views to its onClick, as a
 * ButterKnife Unbinder. The constructor looks up each id in the source view, casts it and stores
 * it on the target. It also keeps each clickable view in a private field. unbind later nulls those
 * target fields and detaches the listeners. The constructor must run before unbind, and unbind can
 * succeed only once.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import welnotec.com.cn.R;

public class PortActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private PortActivity target;

  private View titleRightView;

  private View shipSelectView;

  private View backView;

  public PortActivity_ViewBinding(final PortActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field and method in that error. This view is both a target field and a click source, so
    // it is found once, cast, then saved for listener removal.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'onClick'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    titleRightView = view;
    // The debouncing listener ignores a click that follows another too closely, then forwards the
    // clicked view to the target's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.address_rvl = Utils.findRequiredViewAsType(source, R.id.address_rvl, "field 'address_rvl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ship_select_btn, "field 'ship_select_btn' and method 'onClick'");
    target.ship_select_btn = Utils.castView(view, R.id.ship_select_btn, "field 'ship_select_btn'", Button.class);
    shipSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.no_data_view = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'no_data_view'", RelativeLayout.class);
    target.empty_view_tv_msg2 = Utils.findRequiredViewAsType(source, R.id.empty_view_tv_msg2, "field 'empty_view_tv_msg2'", TextView.class);
    target.empty_view_iv_icon2 = Utils.findRequiredViewAsType(source, R.id.empty_view_iv_icon2, "field 'empty_view_iv_icon2'", ImageView.class);
    target.select_srl = Utils.findRequiredViewAsType(source, R.id.select_srl, "field 'select_srl'", SmartRefreshLayout.class);
    // The back area is bound only for its click, so no target field receives it.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PortActivity target = this.target;
    // A second unbind finds target null and fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.title_right_tv = null;
    target.address_rvl = null;
    target.ship_select_btn = null;
    target.no_data_view = null;
    target.empty_view_tv_msg2 = null;
    target.empty_view_iv_icon2 = null;
    target.select_srl = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    shipSelectView.setOnClickListener(null);
    shipSelectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
