/*
 * Click handler on the ship release screen that first checks the activity's click guard for this
 * view id. If the click passes, it copies the end date and text into the start ones, calls
 * setDateTarget(1), hides the first tab, and styles the second tab as selected and the third as
 * unselected.
 */
package welnotec.com.cn.ui.release.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import welnotec.com.cn.R;

class ShipReleaseTabOneClickListener implements View.OnClickListener {
    final ShipReleaseActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    ShipReleaseTabOneClickListener(ShipReleaseActivity activity,
                                   TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @SuppressLint({"ResourceType"})
    @Override
    public void onClick(View v) {
        // A throttled click returns at once, leaving dates, date target and tab styles unchanged.
        if (activity.clickGuard.shouldThrottle(v.getId())) return;
        activity.startDate = activity.endDate;
        activity.startDateText = activity.endDateText;
        activity.setDateTarget(1);
        firstTab.setVisibility(View.GONE);
        secondTab.setBackground(v.getResources().getDrawable(R.drawable.tab_selected_bg));
        thirdTab.setBackgroundColor(v.getResources().getColor(R.color.tab_bg_unselected));
    }
}
