/*
 * Wires a RetrievePasswordActivity to its layout. The constructor looks up the views by id, stores
 * the edit text, submit button and image view into the activity's fields, and sends clicks on
 * those two controls and on the close view to the activity's onClick. unbind runs once after the
 * constructor; it clears the activity fields and detaches all three listeners so the views no
 * longer reach the activity.
 */
package welnotec.com.cn.ui.useraccount.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how a second unbind call is
   * detected and rejected.
   */
  private RetrievePasswordActivity target;

  /**
   * Views with listeners are kept here, apart from the activity's fields, so unbind can detach
   * every listener, including the one on close, which has no activity field.
   */
  private View psdRetrieveBtView;

  private View loginLiminateView;

  private View closeView;

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target,
      View source) {
    this.target = target;

    // A required lookup throws at bind time, naming the field or method, if the layout lacks the
    // id or the view has another class.
    target.retrieveEt = Utils.findRequiredViewAsType(source, R.id.retrieve_et, "field 'retrieveEt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.psdRetrieve_bt, "field 'psdRetrieveBt' and method 'onClick'");
    target.psdRetrieveBt = Utils.castView(view, R.id.psdRetrieve_bt, "field 'psdRetrieveBt'", Button.class);
    psdRetrieveBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_liminate, "field 'login_liminate' and method 'onClick'");
    target.login_liminate = Utils.castView(view, R.id.login_liminate, "field 'login_liminate'", ImageView.class);
    loginLiminateView = view;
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
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.retrieveEt = null;
    target.psdRetrieveBt = null;
    target.login_liminate = null;

    psdRetrieveBtView.setOnClickListener(null);
    psdRetrieveBtView = null;
    loginLiminateView.setOnClickListener(null);
    loginLiminateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
