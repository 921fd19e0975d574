/*
 * Binds ContactsActivity's title, both input fields and the save button from the root view, and
 * forwards save and back clicks to its onClick. unbind clears the four fields, detaches both
 * listeners and throws if run twice.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View backView;

  private View saveView;

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.contacts_et1 = Utils.findRequiredViewAsType(source, R.id.contacts_et1, "field 'contacts_et1'", EditText.class);
    target.contacts_et2 = Utils.findRequiredViewAsType(source, R.id.contacts_et2, "field 'contacts_et2'", EditText.class);
    // The save button is both a field and a click target, so one lookup serves both and castView
    // then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.contacts_btn, "field 'contacts_btn' and method 'onClick'");
    target.contacts_btn = Utils.castView(view, R.id.contacts_btn, "field 'contacts_btn'", Button.class);
    // saveView and backView are kept only so unbind can remove the listeners.
    saveView = view;
    // Both clicks reach the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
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
    ContactsActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.contacts_et1 = null;
    target.contacts_et2 = null;
    target.contacts_btn = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
