package welnotec.com.cn.ui.order.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import welnotec.com.cn.R;

public class OrderGoodsActivity_ViewBinding implements Unbinder {
  private OrderGoodsActivity target;

  private View titleRightView;

  private View titleBackView;

  public OrderGoodsActivity_ViewBinding(final OrderGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_ll2, "field 'title_right_ll2' and method 'onClick'");
    target.title_right_ll2 = Utils.castView(view, R.id.title_right_ll2, "field 'title_right_ll2'", LinearLayout.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.activityMyIndentTablayout = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_tablayout, "field 'activityMyIndentTablayout'", TabLayout.class);
    target.activityMyIndentPager = Utils.findRequiredViewAsType(source, R.id.activity_my_indent_pager, "field 'activityMyIndentPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.importTitlebarMsgText = null;
    target.title_right_ll2 = null;
    target.activityMyIndentTablayout = null;
    target.activityMyIndentPager = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
