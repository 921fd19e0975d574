/*
 * Binds CommonActivity's title text and RecyclerView from the root view and forwards back-view
 * clicks to its onClick; unbind clears both fields and the listener and throws if called again.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  private View backView;

  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // Throws at bind time if the layout lacks recyclerView or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    CommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.recyclerView = null;

    // backView is nulled after detaching, so this step runs only on the first unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
