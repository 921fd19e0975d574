/*
 * Connects the activity's annotated fields and click handler to views in the inflated layout and
 * disconnects them again. The constructor looks up each view by id and keeps the two clickable
 * views so that unbind can detach their listeners. unbind can succeed once per binding.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

/**
 * Binds three fields and routes clicks on login_login_btn and on view R.id.import_back_relayout to the activity's
 * onClick. unbind undoes both.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View loginButtonView;

  private View backView;

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws with the quoted field and
    // method names, so a layout change fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.login_login_btn, "field 'login_login_btn' and method 'onClick'");
    target.login_login_btn = Utils.castView(view, R.id.login_login_btn, "field 'login_login_btn'", Button.class);
    loginButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession and passes
    // the clicked view on to onClick, which tells sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.importTitlebarMsgText = Utils.findRequiredViewAsType(source, R.id.import_titlebar_msg_text, "field 'importTitlebarMsgText'", TextView.class);
    target.repairDetailPhotoRecycleView = Utils.findRequiredViewAsType(source, R.id.repair_detail_photo_recycle_view, "field 'repairDetailPhotoRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.import_back_relayout, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_login_btn = null;
    target.importTitlebarMsgText = null;
    target.repairDetailPhotoRecycleView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
