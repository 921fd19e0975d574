/*
 * Connects a GoodsReleaseActivity to the views inside a given root. The constructor finds each
 * view by resource ID, casts it, stores it in the activity's matching field, and routes taps on
 * seven views to the activity's single onClick(View). The views that have listeners are also kept
 * here, so unbind() can detach those listeners and null every activity field it set. The
 * constructor must run before unbind(), and unbind() may run only once.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class GoodsReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * is detected.
   */
  private GoodsReleaseActivity target;

  /**
   * Views kept only so unbind() can remove the click listeners set on them. selectIvView and
   * goodsReleaseBtnView are also stored in activity fields; the clickView fields are not.
   */
  private View selectIvView;

  private View goodsReleaseBtnView;

  /**
   * clickView1 to clickView5 hold, in order, the back layout, the start and end goods rows, and
   * the start and end time rows. These have click handling but no activity field.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  public GoodsReleaseActivity_ViewBinding(GoodsReleaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is not of the named class.
    // The quoted string only names the member in that error message.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_goods_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_goods_tv, "field 'endTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_goods_tv, "field 'timeTv'", TextView.class);
    target.timeEndTv = Utils.findRequiredViewAsType(source, R.id.time_end_tv, "field 'timeEndTv'", TextView.class);
    target.goods_agreement = Utils.findRequiredViewAsType(source, R.id.goods_agreement, "field 'goods_agreement'", TextView.class);
    target.goods_et1 = Utils.findRequiredViewAsType(source, R.id.goods_et1, "field 'goods_et1'", EditText.class);
    target.goods_et2 = Utils.findRequiredViewAsType(source, R.id.goods_et2, "field 'goods_et2'", EditText.class);
    target.goods_et3 = Utils.findRequiredViewAsType(source, R.id.goods_et3, "field 'goods_et3'", EditText.class);
    target.goods_et4 = Utils.findRequiredViewAsType(source, R.id.goods_et4, "field 'goods_et4'", EditText.class);
    target.goods_et5 = Utils.findRequiredViewAsType(source, R.id.goods_et5, "field 'goods_et5'", EditText.class);
    target.goods_et6 = Utils.findRequiredViewAsType(source, R.id.goods_et6, "field 'goods_et6'", EditText.class);
    target.goods_et7 = Utils.findRequiredViewAsType(source, R.id.goods_et7, "field 'goods_et7'", EditText.class);
    target.goods_et8 = Utils.findRequiredViewAsType(source, R.id.goods_et8, "field 'goods_et8'", EditText.class);
    target.goods_tv_price = Utils.findRequiredViewAsType(source, R.id.goods_tv_price, "field 'goods_tv_price'", TextView.class);
    // One local reference is reused for every view that gets a listener. Each value is copied into
    // its own field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.select_iv, "field 'selectIv' and method 'onClick'");
    // Found once as a plain View and then cast to CheckBox, so the same instance is both the
    // activity field and the click source.
    target.selectIv = Utils.castView(view, R.id.select_iv, "field 'selectIv'", CheckBox.class);
    selectIvView = view;
    // Taps pass through a debouncing listener before reaching the activity's shared onClick, which
    // must tell the sources apart by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_release_btn, "field 'goods_release_btn' and method 'onClick'");
    target.goods_release_btn = Utils.castView(view, R.id.goods_release_btn, "field 'goods_release_btn'", Button.class);
    goodsReleaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", ScrollView.class);
    // These layouts only get a click listener; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_goods_rl, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_goods_rl, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start_time_rl, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_end_time_rl, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling this.target first makes a repeated unbind() fail fast
    // with IllegalStateException instead of clearing again.
    GoodsReleaseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the views can be
    // collected with the layout.
    target.importTitlebarMsgText = null;
    target.startTv = null;
    target.endTv = null;
    target.timeTv = null;
    target.timeEndTv = null;
    target.goods_agreement = null;
    target.goods_et1 = null;
    target.goods_et2 = null;
    target.goods_et3 = null;
    target.goods_et4 = null;
    target.goods_et5 = null;
    target.goods_et6 = null;
    target.goods_et7 = null;
    target.goods_et8 = null;
    target.goods_tv_price = null;
    target.selectIv = null;
    target.goods_release_btn = null;
    target.release_slv = null;

    // Detaching each listener breaks the chain from view to listener to activity, because the
    // anonymous listeners capture target.
    selectIvView.setOnClickListener(null);
    selectIvView = null;
    goodsReleaseBtnView.setOnClickListener(null);
    goodsReleaseBtnView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
  }
}
