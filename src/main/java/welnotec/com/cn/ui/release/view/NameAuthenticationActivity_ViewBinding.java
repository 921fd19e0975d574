/*
 * Connects NameAuthenticationActivity's view fields and click handling to the inflated layout, and
 * undoes it on unbind. The constructor looks up each required view by id, casting where the field
 * needs a type, and gives the button, back view and both side rows a debouncing listener that
 * forwards to target.onClick. Those four clickable views are kept so unbind can detach their
 * listeners. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class NameAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NameAuthenticationActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View viewNameBtn;

  private View viewBack;

  private View viewSide1;

  private View viewSide2;

  public NameAuthenticationActivity_ViewBinding(final NameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view is another type; the description
    // string names the field in that message.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.authentication_iv1 = Utils.findRequiredViewAsType(source, R.id.authentication_iv1, "field 'authentication_iv1'", ImageView.class);
    target.authentication_iv2 = Utils.findRequiredViewAsType(source, R.id.authentication_iv2, "field 'authentication_iv2'", ImageView.class);
    // name_btn is both a field and a click target, so it is looked up once, cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.name_btn, "field 'name_btn' and method 'onClick'");
    target.name_btn = Utils.castView(view, R.id.name_btn, "field 'name_btn'", Button.class);
    viewNameBtn = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, on top of the
    // activity's own ThrottleGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.authentication_et1 = Utils.findRequiredViewAsType(source, R.id.authentication_et1, "field 'authentication_et1'", EditText.class);
    target.authentication_et2 = Utils.findRequiredViewAsType(source, R.id.authentication_et2, "field 'authentication_et2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl1, "method 'onClick'");
    viewSide1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl2, "method 'onClick'");
    viewSide2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NameAuthenticationActivity target = this.target;
    // The null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.authentication_iv1 = null;
    target.authentication_iv2 = null;
    target.name_btn = null;
    target.authentication_et1 = null;
    target.authentication_et2 = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    viewNameBtn.setOnClickListener(null);
    viewNameBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSide1.setOnClickListener(null);
    viewSide1 = null;
    viewSide2.setOnClickListener(null);
    viewSide2 = null;
  }
}
