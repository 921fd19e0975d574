/*
 * Assigns VerifyActivity's two text views and sends clicks on the resend text (Verify_tv2) and on
 * the close view to its onClick. The code input is not bound here; VerifyActivity finds it with
 * findViewById. unbind nulls both fields, removes both listeners and throws if called a second
 * time.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * The Verify_tv2 view, kept so unbind can remove the resend listener.
   */
  private View resendView;

  private View closeView;

  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    target.Verify_tv1 = Utils.findRequiredViewAsType(source, R.id.Verify_tv1, "field 'Verify_tv1'", TextView.class);
    // Verify_tv2 is both a field and a click target, so it is looked up once, cast for the field,
    // and the same view gets the listener.
    View view = Utils.findRequiredView(source, R.id.Verify_tv2, "field 'Verify_tv2' and method 'onClick'");
    target.Verify_tv2 = Utils.castView(view, R.id.Verify_tv2, "field 'Verify_tv2'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.Verify_tv1 = null;
    target.Verify_tv2 = null;

    resendView.setOnClickListener(null);
    resendView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
