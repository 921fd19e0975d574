package welnotec.com.cn.ui.release.view;

import android.view.View;

/**
 * Calls returnData() and then dismiss() on the activity's timePicker, in that order.
 */
class GoodsReloadClickListener implements View.OnClickListener {
    final GoodsReleaseActivity activity;

    GoodsReloadClickListener(GoodsReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timePicker.returnData();
        activity.timePicker.dismiss();
    }
}
