/*
 * ButterKnife binder for MyWebActivity2. It fills the title text and web container fields and
 * forwards backView clicks to onViewClicked. unbind clears both fields, detaches the listener, and
 * throws if called a second time.
 */
package welnotec.com.cn.ui.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class MyWebActivity2_ViewBinding implements Unbinder {
  private MyWebActivity2 target;

  private View backView;

  public MyWebActivity2_ViewBinding(final MyWebActivity2 target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // A WebView must exist at this id; a missing or differently typed view throws here while
    // binding.
    target.activity_my_web = Utils.findRequiredViewAsType(source, R.id.activity_my_web, "field 'activity_my_web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWebActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.importTitlebarMsgText = null;
    target.activity_my_web = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
