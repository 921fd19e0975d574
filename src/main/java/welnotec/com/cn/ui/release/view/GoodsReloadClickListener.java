package welnotec.com.cn.ui.release.view;

import android.view.View;

/**
 * Calls D() and then g() on the activity's timePicker, in that order.
 */
class GoodsReloadClickListener implements View.OnClickListener {
    final GoodsReleaseActivity activity;

    GoodsReloadClickListener(GoodsReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timePicker.D();
        activity.timePicker.g();
    }
}
