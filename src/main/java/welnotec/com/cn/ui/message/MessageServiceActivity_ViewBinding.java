/*
 * Binds MessageServiceActivity's title text and sends clicks on the back and finance views to its
 * onClick. unbind clears the field and both listeners exactly once.
 */
package welnotec.com.cn.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class MessageServiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private MessageServiceActivity target;

  /**
   * The back view, kept only so its listener can be removed later.
   */
  private View view1;

  /**
   * The finance view; it is bound to the method only, so nothing is set on the activity.
   */
  private View view2;

  public MessageServiceActivity_ViewBinding(final MessageServiceActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.finance, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageServiceActivity target = this.target;
    // Throws on a second unbind rather than dereferencing the nulled view1 and view2.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;

    // Clearing the listeners drops each view's reference to the target held by the anonymous
    // listener.
    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
