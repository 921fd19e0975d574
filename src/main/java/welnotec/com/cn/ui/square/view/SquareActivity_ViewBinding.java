/*
 * Binds SquareActivity's title text, refresh layout and article list to their views and sends
 * back-button clicks to its onClick; unbind clears them, detaches the listener and may run only
 * once.
 */
package welnotec.com.cn.ui.square.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class SquareActivity_ViewBinding implements Unbinder {
  private SquareActivity target;

  private View backBtnView;

  public SquareActivity_ViewBinding(final SquareActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.square_rv = Utils.findRequiredViewAsType(source, R.id.square_rv, "field 'square_rv'", RecyclerView.class);
    // Only the back button is wired here; the header tiles get their listeners from the activity
    // itself.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SquareActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.smartRefreshLayout = null;
    target.square_rv = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

  }
}
