/*
 * Looks up the title and two text views of AboutActivity from the root view and sends back-view
 * clicks to its onClick; unbind reverses it all once, and a second unbind throws
 * IllegalStateException.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw here, at bind time.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.about_tv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'about_tv'", TextView.class);
    target.about_tv2 = Utils.findRequiredViewAsType(source, R.id.about_tv2, "field 'about_tv2'", TextView.class);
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
    AboutActivity target = this.target;
    // Nulling target first is what makes a second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.about_tv = null;
    target.about_tv2 = null;

    // Detaching the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
