/*
 * Connects MaterialSupplyActivity's fields to views by id and sends three clickable views to its
 * onClick. The constructor looks up each required view in source, casts it to the field's type and
 * stores it on the activity. The three clickable views are also stored here, so unbind can remove
 * their listeners after it has cleared the activity's fields. unbind may run only once per
 * binding.
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import welnotec.com.cn.R;

public class MaterialSupplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call fails at the check in unbind.
   */
  private MaterialSupplyActivity target;

  /**
   * Same View instance as target.service_screen_tv, kept here because unbind clears the activity's
   * field before it detaches the listener.
   */
  private View serviceScreenView;

  /**
   * The back view has no field on the activity, so this is the only reference that lets unbind
   * remove its listener.
   */
  private View backView;

  private View titleBarActionView;

  public MaterialSupplyActivity_ViewBinding(final MaterialSupplyActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.activityMyIndentTablayout = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_tablayout, "field 'activityMyIndentTablayout'", TabLayout.class);
    target.activityMyIndentPager = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_pager, "field 'activityMyIndentPager'", ViewPager.class);
    target.serivce_banner = Utils.findRequiredViewAsType(source, R.id.serivce_banner, "field 'serivce_banner'", RoundedImageView.class);
    // The view is looked up once and then cast, so the field and the click source are the same
    // instance.
    view = Utils.findRequiredView(source, R.id.service_screen_tv, "field 'service_screen_tv' and method 'onClick'");
    target.service_screen_tv = Utils.castView(view, R.id.service_screen_tv, "field 'service_screen_tv'", TextView.class);
    serviceScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serivce_rl = Utils.findRequiredViewAsType(source, R.id.serivce_rl, "field 'serivce_rl'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // The back and title-bar action views are only listened to and are never stored on the
    // activity; all three listeners forward to the same onClick, which must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_right_rl, "method 'onClick'");
    titleBarActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialSupplyActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.activityMyIndentTablayout = null;
    target.activityMyIndentPager = null;
    target.serivce_banner = null;
    target.service_screen_tv = null;
    target.serivce_rl = null;
    target.appBar = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    serviceScreenView.setOnClickListener(null);
    serviceScreenView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleBarActionView.setOnClickListener(null);
    titleBarActionView = null;
  }
}
