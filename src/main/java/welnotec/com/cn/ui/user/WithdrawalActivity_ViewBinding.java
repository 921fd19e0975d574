/*
 * Connects WithdrawalActivity to its inflated layout. The constructor finds the title, the four
 * input fields, the hint text and the button views by id, stores them in the activity's fields,
 * and sends clicks on the withdraw button, whole_tv, back and phone to the activity's onClick.
 * unbind can run once; it clears every field it set and detaches all four click listeners.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View withdrawalView;

  private View wholeView;

  private View backView;

  private View phoneView;

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // The withdraw button is both a field and a click target, so it is found once, cast into the
    // field with castView, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.withdrawal_bt, "field 'withdrawal_bt' and method 'onClick'");
    target.withdrawal_bt = Utils.castView(view, R.id.withdrawal_bt, "field 'withdrawal_bt'", Button.class);
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // whole_tv is handled the same way as the withdraw button: one lookup serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.whole_tv, "field 'whole_tv' and method 'onClick'");
    target.whole_tv = Utils.castView(view, R.id.whole_tv, "field 'whole_tv'", TextView.class);
    wholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only read by the activity, so they are stored without listeners.
    target.money_tishi_tv = Utils.findRequiredViewAsType(source, R.id.money_tishi_tv, "field 'money_tishi_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", EditText.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", EditText.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", EditText.class);
    target.bank_tv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bank_tv'", EditText.class);
    // back and phone are click targets only and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // target is nulled first, so a second call throws here before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.withdrawal_bt = null;
    target.whole_tv = null;
    target.money_tishi_tv = null;
    target.money_tv = null;
    target.name_tv = null;
    target.number_tv = null;
    target.bank_tv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    wholeView.setOnClickListener(null);
    wholeView = null;
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
