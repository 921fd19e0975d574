package welnotec.com.cn.ui.release.view;

import android.view.View;

/**
 * Calls returnData() and then dismiss() on the activity's pickerView, in that order.
 */
class ShipMessageRetryClickListener implements View.OnClickListener {
    final ShipMessageActivity activity;

    ShipMessageRetryClickListener(ShipMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerView.returnData();
        activity.pickerView.dismiss();
    }
}
