/*
 * Connects ServiceRegionActivity's annotated fields to the views in its layout and sends clicks on
 * the confirm and back buttons to its onClick. The constructor looks up each view by id and fails
 * if a required view is absent or of the wrong type. It keeps the two clickable views so unbind
 * can detach their listeners. unbind clears every field and listener it set, and may run only
 * once.
 */
package welnotec.com.cn.ui.square.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class ServiceRegionActivity_ViewBinding implements Unbinder {
  private ServiceRegionActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View serviceSelectBtnView;

  private View backBtnView;

  public ServiceRegionActivity_ViewBinding(final ServiceRegionActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.import_titlebar_right_text = Utils.findRequiredViewAsType(source, R.id.import_titlebar_right_text, "field 'import_titlebar_right_text'", TextView.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.leftRecyclerView, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rightRecyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    // The confirm button is both a bound field and a click source, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.service_select_btn, "field 'service_select_btn' and method 'onClick'");
    target.service_select_btn = Utils.castView(view, R.id.service_select_btn, "field 'service_select_btn'", TextView.class);
    serviceSelectBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach the activity's own
    // throttle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRegionActivity target = this.target;
    // A second unbind throws instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.import_titlebar_right_text = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.service_select_btn = null;

    serviceSelectBtnView.setOnClickListener(null);
    serviceSelectBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

  }
}
