/*
 * ButterKnife binder that fills VerifyLoginActivity's three view fields and routes clicks on four
 * controls to its onClick. The constructor looks up each id in source and keeps the clickable
 * views, so unbind can later detach their listeners and null every reference. unbind may run only
 * once, because a second call throws.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  private VerifyLoginActivity target;

  private View loginBackView;

  private View closeView;

  private View sendCodeView;

  private View clearView;

  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type. A layout mismatch therefore shows up at bind time.
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'loginAgreement'", TextView.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verifyEt, "field 'verifyEt'", EditText.class);
    target.rl_login2 = Utils.findRequiredViewAsType(source, R.id.rl_login2, "field 'rl_login2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    // Each listener passes the clicked view itself to target.onClick, which is why the activity
    // switches on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCodeView, "method 'onClick'");
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearView, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the check above instead of
    // touching views that were already nulled.
    this.target = null;

    target.loginAgreement = null;
    target.verifyEt = null;
    target.rl_login2 = null;

    // The anonymous listeners capture target. Removing them keeps these views from holding the
    // activity reachable after unbind.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
