/*
 * Binds FinanceActivity's title text and wires its back view to onClick; unbind nulls the title,
 * detaches the listener and throws IllegalStateException if called a second time.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class FinanceActivity_ViewBinding implements Unbinder {
  private FinanceActivity target;

  private View backView;

  public FinanceActivity_ViewBinding(final FinanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no title view of type TextView.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;

    // Removing the listener means the view no longer reaches the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
