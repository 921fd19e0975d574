/*
 * Connects MessageActivity's view fields to views found under the source view, and sends clicks on
 * the title-bar right area and the back view to the activity's onClick. The constructor does every
 * lookup and listener setup. unbind undoes it once, clearing the fields and detaining no
 * listeners. Each description string passed to Utils is the text ButterKnife puts in its error
 * when a required view is missing or has the wrong type.
 */
package welnotec.com.cn.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;
import welnotec.com.cn.widget.recyclerview.BCRefreshHeader;

/**
 * 消息聊天
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings were already cleared.
   */
  private MessageActivity target;

  /**
   * Keeps the title_right_ll3 view so unbind can remove its click listener after the activity
   * field is nulled.
   */
  private View view1;

  /**
   * Keeps the back view, which has no activity field, so this reference is the only way unbind can
   * reach it.
   */
  private View view2;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    // The view is looked up once and then cast, because the same instance serves as both the field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.title_right_ll3, "field 'title_right_ll3' and method 'onClick'");
    target.title_right_ll3 = Utils.castView(view, R.id.title_right_ll3, "field 'title_right_ll3'", LinearLayout.class);
    view1 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
    // activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", BCRefreshHeader.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.bottom_view1 = Utils.findRequiredView(source, R.id.bottom_view1, "field 'bottom_view1'");
    target.bottom_view2 = Utils.findRequiredView(source, R.id.bottom_view2, "field 'bottom_view2'");
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    target.rl_multi_and_send = Utils.findRequiredViewAsType(source, R.id.rl_multi_and_send, "field 'rl_multi_and_send'", RelativeLayout.class);
    // Back is bound to the method only, so nothing is assigned on the target.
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
    MessageActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.title_right_ll3 = null;
    target.smartRefreshLayout = null;
    target.header = null;
    target.recycleView = null;
    target.et_content = null;
    target.bottom_view1 = null;
    target.bottom_view2 = null;
    target.btn_send = null;
    target.rl_multi_and_send = null;

    // Removing the listeners breaks the reference from each view back to the target held by the
    // anonymous listener classes.
    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
