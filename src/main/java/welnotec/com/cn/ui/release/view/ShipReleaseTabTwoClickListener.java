/*
 * Counterpart of the tab-one listener. After the same throttle check keyed on the clicked view's
 * id, the start date and text overwrite the end ones, setDateTarget(2) runs, the first tab is
 * shown again and the third tab gets the selected background.
 */
package welnotec.com.cn.ui.release.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import welnotec.com.cn.R;

class ShipReleaseTabTwoClickListener implements View.OnClickListener {
    final ShipReleaseActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    ShipReleaseTabTwoClickListener(ShipReleaseActivity activity,
                                   TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @SuppressLint({"ResourceType"})
    @Override
    public void onClick(View v) {
        if (activity.clickGuard.shouldThrottle(v.getId())) return;
        // After these two copies the start and end agree, so target 2 begins from the current
        // start date.
        activity.endDateText = activity.startDateText;
        activity.endDate = activity.startDate;
        activity.setDateTarget(2);
        firstTab.setVisibility(View.VISIBLE);
        secondTab.setBackgroundColor(v.getResources().getColor(R.color.tab_bg_unselected));
        thirdTab.setBackground(v.getResources().getDrawable(R.drawable.tab_selected_bg));
    }
}
