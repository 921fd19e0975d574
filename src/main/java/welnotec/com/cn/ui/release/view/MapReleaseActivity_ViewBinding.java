/*
 * Connects a MapReleaseActivity to its layout. The constructor finds each view by resource ID,
 * stores six of them in the activity's fields, and routes taps on map_btn1, map_btn2 and map_btn3
 * through a debouncing listener to the activity's onClick(View). unbind() may be called only once;
 * it nulls those fields and detaches the three listeners.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import welnotec.com.cn.R;

public class MapReleaseActivity_ViewBinding implements Unbinder {
  private MapReleaseActivity target;

  private View mapBtn2View;

  private View mapBtn3View;

  /**
   * map_btn1 has click handling but no activity field, so this reference exists only for unbind().
   */
  private View backBtnView;

  public MapReleaseActivity_ViewBinding(MapReleaseActivity target, View source) {
    this.target = target;

    target.mapTV1 = Utils.findRequiredViewAsType(source, R.id.map_release_tv1, "field 'mapTV1'", TextView.class);
    target.mapTV2 = Utils.findRequiredViewAsType(source, R.id.map_release_tv2, "field 'mapTV2'", TextView.class);
    target.mapEt = Utils.findRequiredViewAsType(source, R.id.map_search_et, "field 'mapEt'", EditText.class);
    View view;
    // Looked up once as a View and then cast to TextView, so the same instance serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.map_btn2, "field 'map_btn2' and method 'onClick'");
    target.map_btn2 = Utils.castView(view, R.id.map_btn2, "field 'map_btn2'", TextView.class);
    mapBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_btn3, "field 'map_btn3' and method 'onClick'");
    target.map_btn3 = Utils.castView(view, R.id.map_btn3, "field 'map_btn3'", TextView.class);
    mapBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.map_btn1, "method 'onClick'");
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
    MapReleaseActivity target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mapTV1 = null;
    target.mapTV2 = null;
    target.mapEt = null;
    target.map_btn2 = null;
    target.map_btn3 = null;
    target.iv_location = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity.
    mapBtn2View.setOnClickListener(null);
    mapBtn2View = null;
    mapBtn3View.setOnClickListener(null);
    mapBtn3View = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
