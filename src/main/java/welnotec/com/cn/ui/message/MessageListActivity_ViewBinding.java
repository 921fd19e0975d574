/*
 * Binds MessageListActivity's title text, the right-hand title action, the refresh layout and the
 * list, and sends clicks on the title action and back to the activity's onClick. unbind clears the
 * four fields and both listeners. Calling it a second time throws.
 */
package welnotec.com.cn.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a non-null value means the bindings are still live.
   */
  private MessageListActivity target;

  /**
   * The title_right_tv2 view, kept so unbind can remove its click listener.
   */
  private View view1;

  /**
   * The back view, which has no activity field and is reachable only through this reference.
   */
  private View view2;

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // A single lookup serves both the field assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.title_right_tv2, "field 'title_right_tv2' and method 'onClick'");
    target.title_right_tv2 = Utils.castView(view, R.id.title_right_tv2, "field 'title_right_tv2'", TextView.class);
    view1 = view;
    // The debounced listener filters rapid repeats before the activity's own ThrottleGuard check
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Guards against double unbinding, which would otherwise call setOnClickListener on the
    // already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.title_right_tv2 = null;
    target.smartRefreshLayout = null;
    target.recycleView = null;

    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
