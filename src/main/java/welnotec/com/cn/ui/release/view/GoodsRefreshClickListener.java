package welnotec.com.cn.ui.release.view;

import android.view.View;

/**
 * Calls only dismiss() on the timePicker, without the returnData() call that the reload listener makes first.
 */
class GoodsRefreshClickListener implements View.OnClickListener {
    final GoodsReleaseActivity activity;

    GoodsRefreshClickListener(GoodsReleaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.timePicker.dismiss();
    }
}
