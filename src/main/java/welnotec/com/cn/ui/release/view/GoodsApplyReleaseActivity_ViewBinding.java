/*
 * Binds GoodsApplyReleaseActivity's form to its inflated layout: eighteen fields covering text
 * views, eight text inputs, a CheckBox, the release button and a ScrollView. It also attaches
 * debounced click forwarding to six views. Every listener calls the activity's single onClick,
 * which has to tell the sources apart by view id. The six clickable views are kept privately so
 * that unbind can detach their listeners after it nulls all the fields, and unbind can succeed
 * only once.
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

/**
 * The target is held between construction and unbind. The six private View fields exist only so
 * their listeners can be removed later.
 */
public class GoodsApplyReleaseActivity_ViewBinding implements Unbinder {
  private GoodsApplyReleaseActivity target;

  private View releaseButtonView;

  private View backView;

  /**
   * Despite its name, this holds view R.id.start_goods_rl, and endTimeView holds
   * R.id.end_goods_rl.
   */
  private View startTimeView;

  private View endTimeView;

  /**
   * This holds view R.id.goods_start_time_rl, and agreementView holds R.id.goods_end_time_rl, not
   * the goods_agreement text view.
   */
  private View goodsLayoutView;

  private View agreementView;

  public GoodsApplyReleaseActivity_ViewBinding(final GoodsApplyReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the view and checks its class. It throws with the quoted
    // field name if the id is missing or the type differs, so a layout edit shows up on the first
    // bind.
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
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
    // selectIv must be a CheckBox in the layout, or this lookup throws.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", CheckBox.class);
    // One lookup serves both the release button field and its click listener.
    view = Utils.findRequiredView(source, R.id.goods_release_btn, "field 'goods_release_btn' and method 'onClick'");
    target.goods_release_btn = Utils.castView(view, R.id.goods_release_btn, "field 'goods_release_btn'", Button.class);
    releaseButtonView = view;
    // The debounced listener drops rapid repeat taps and passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ScrollView is bound after the release button's listener. Nothing here depends on that
    // order, because listeners fire only on later clicks.
    target.release_slv = Utils.findRequiredViewAsType(source, R.id.release_slv, "field 'release_slv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // R.id.start_goods_rl, R.id.end_goods_rl, R.id.goods_start_time_rl and R.id.goods_end_time_rl are click-only, so no field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.start_goods_rl, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_goods_rl, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start_time_rl, "method 'onClick'");
    goodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_end_time_rl, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsApplyReleaseActivity target = this.target;
    // Makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the eighteen fields releases the views held by the activity.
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

    // Each of the six listeners is removed so that none of them can call onClick on the released
    // activity.
    releaseButtonView.setOnClickListener(null);
    releaseButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    goodsLayoutView.setOnClickListener(null);
    goodsLayoutView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
