/*
 * Wires MessageCenterActivity's views: it fills the title, refresh layout, two clickable rows,
 * content, time and rad_tv fields. Clicks on rows rl1 and rl3 and on the back view all go to the
 * activity's onClick. Row rl2 is bound as a field only, with no click handler. unbind clears the
 * fields and the three listeners once. A second call throws.
 */
package welnotec.com.cn.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, so it doubles as the "already unbound" flag.
   */
  private MessageCenterActivity target;

  /**
   * Holds the message_conter_rl1 view so its listener can be cleared in unbind.
   */
  private View view1;

  /**
   * Holds the message_conter_rl3 view for the same purpose.
   */
  private View view2;

  /**
   * Holds the back view, which has a click binding but no activity field.
   */
  private View view3;

  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Looked up once with a description naming both the field and the method, then cast, because
    // the view is also a click target.
    view = Utils.findRequiredView(source, R.id.message_conter_rl1, "field 'message_conter_rl1' and method 'onClick'");
    target.message_conter_rl1 = Utils.castView(view, R.id.message_conter_rl1, "field 'message_conter_rl1'", RelativeLayout.class);
    view1 = view;
    // Debounced listener; the activity's onClick tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.message_conter_content = Utils.findRequiredViewAsType(source, R.id.message_conter_content, "field 'message_conter_content'", TextView.class);
    target.message_conter_time = Utils.findRequiredViewAsType(source, R.id.message_conter_time, "field 'message_conter_time'", TextView.class);
    target.rad_tv = Utils.findRequiredViewAsType(source, R.id.rad_tv, "field 'rad_tv'", TextView.class);
    // rl2 gets no listener, so taps on it reach onClick only if the activity sets one itself.
    target.message_conter_rl2 = Utils.findRequiredViewAsType(source, R.id.message_conter_rl2, "field 'message_conter_rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.message_conter_rl3, "field 'message_conter_rl3' and method 'onClick'");
    target.message_conter_rl3 = Utils.castView(view, R.id.message_conter_rl3, "field 'message_conter_rl3'", RelativeLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Prevents double unbinding, which would otherwise dereference the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.smartRefreshLayout = null;
    target.message_conter_rl1 = null;
    target.message_conter_content = null;
    target.message_conter_time = null;
    target.rad_tv = null;
    target.message_conter_rl2 = null;
    target.message_conter_rl3 = null;

    // Listeners are cleared after the fields are nulled; the view1 to view3 references stay valid
    // until this point.
    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;

    view3.setOnClickListener(null);
    view3 = null;
  }
}
