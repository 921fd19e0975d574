/*
 * Binds ContractActivity's title text, contract WebView and bottom layout from the given root
 * view, and routes clicks on the back and sign views to the activity's single onClick. unbind
 * undoes this once: it nulls the fields, detaches both listeners and drops the activity, and a
 * second call throws.
 */
package welnotec.com.cn.ui.order.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View titleBackView;

  private View signView;

  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change shows up at bind time.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.contract_wv = Utils.findRequiredViewAsType(source, R.id.contract_wv, "field 'contract_wv'", WebView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // Both listeners forward the clicked view itself, so ContractActivity.onClick can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_sign_bt, "method 'onClick'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.contract_wv = null;
    target.bottomLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
