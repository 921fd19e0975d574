/*
 * Connects AccountLoginActivity's annotated fields to views in the inflated layout and routes six
 * clickable views to the activity's onClick. Each lookup requires the view to exist and, where
 * cast, to have the stated type. unbind must be called at most once: it clears every target field
 * and detaches every listener.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null.
   */
  private AccountLoginActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. Back, close and
   * forget-password have no field on the activity, so these references are the only way to reach
   * them.
   */
  private View loginLiminateView;

  private View loginEyeView;

  private View accountBtView;

  private View backView;

  private View closeView;

  private View forgetPasswordView;

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the view is absent
    // or of the wrong type.
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'loginAgreement'", TextView.class);
    target.userEdt = Utils.findRequiredViewAsType(source, R.id.user_edt, "field 'userEdt'", EditText.class);
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psd_et, "field 'psdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_liminate, "field 'login_liminate' and method 'onClick'");
    target.login_liminate = Utils.castView(view, R.id.login_liminate, "field 'login_liminate'", ImageView.class);
    loginLiminateView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread;
    // the activity then applies its own ThrottleGuard check too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_eye_iv, "field 'login_eye_iv' and method 'onClick'");
    target.login_eye_iv = Utils.castView(view, R.id.login_eye_iv, "field 'login_eye_iv'", ImageView.class);
    loginEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_bt, "field 'accountBt' and method 'onClick'");
    target.accountBt = Utils.castView(view, R.id.account_bt, "field 'accountBt'", Button.class);
    accountBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", CheckBox.class);
    target.rl_login2 = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled, so a second unbind finds null and throws.
    AccountLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginAgreement = null;
    target.userEdt = null;
    target.psdEt = null;
    target.login_liminate = null;
    target.login_eye_iv = null;
    target.accountBt = null;
    target.selectIv = null;
    target.rl_login2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    loginLiminateView.setOnClickListener(null);
    loginLiminateView = null;
    loginEyeView.setOnClickListener(null);
    loginEyeView = null;
    accountBtView.setOnClickListener(null);
    accountBtView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
