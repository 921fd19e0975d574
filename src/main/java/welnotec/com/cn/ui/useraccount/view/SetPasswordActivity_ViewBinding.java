/*
 * Binds SetPasswordActivity's password field, submit button, hint text and eye icon into its
 * fields. It also sends clicks on the submit button, the eye icon and the close view to the
 * activity's onClick. The activity's initViews dereferences set_psd_tv1, setPsd and login_eye_iv,
 * so it depends on these assignments being done. unbind nulls all four fields, removes the three
 * listeners and may run only once.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind checks it to reject a second call.
   */
  private SetPasswordActivity target;

  private View psdRetrieveBtView;

  /**
   * Holds the login_eye_iv view so unbind can remove its listener.
   */
  private View eyeView;

  /**
   * Close has no activity field, so this reference is the only way unbind can reach its listener.
   */
  private View closeView;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    // Typed lookups fail at bind time if the id is missing or the view is of another class, rather
    // than later when the field is first used.
    target.setPsd = Utils.findRequiredViewAsType(source, R.id.set_psd, "field 'setPsd'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.psdRetrieve_bt, "field 'psdRetrieveBt' and method 'onClick'");
    target.psdRetrieveBt = Utils.castView(view, R.id.psdRetrieve_bt, "field 'psdRetrieveBt'", Button.class);
    psdRetrieveBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.set_psd_tv1 = Utils.findRequiredViewAsType(source, R.id.set_psd_tv1, "field 'set_psd_tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_eye_iv, "field 'login_eye_iv' and method 'onClick'");
    target.login_eye_iv = Utils.castView(view, R.id.login_eye_iv, "field 'login_eye_iv'", ImageView.class);
    eyeView = view;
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
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.setPsd = null;
    target.psdRetrieveBt = null;
    target.set_psd_tv1 = null;
    target.login_eye_iv = null;

    psdRetrieveBtView.setOnClickListener(null);
    psdRetrieveBtView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
