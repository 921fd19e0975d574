/*
 * Looks up ContractActivity2's views by id when it is constructed and assigns them to the
 * activity's fields. The back view is kept here so that unbind can later remove its listener.
 * Calling unbind a second time throws.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

/**
 * Binds the title and WebView fields and wires clicks on view R.id.import_back_relayout to onClick.
 */
public class ContractActivity2_ViewBinding implements Unbinder {
  private ContractActivity2 target;

  private View backView;

  public ContractActivity2_ViewBinding(final ContractActivity2 target, View source) {
    this.target = target;

    View view;
    // Both fields must exist in the layout with matching types; otherwise the lookup throws while
    // the binder is being constructed.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.contract_wv = Utils.findRequiredViewAsType(source, R.id.contract_wv, "field 'contract_wv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    // The debounced listener passes the clicked view to onClick, which acts only on the back
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractActivity2 target = this.target;
    // This guard makes unbind one-shot: a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.contract_wv = null;

    // Clearing the listener stops later clicks from reaching the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
