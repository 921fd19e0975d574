/*
 * Click handler that puts goods release date picking into mode 2 and restyles three tabs so the
 * first is shown again, the second looks unselected and the third selected.
 */
package welnotec.com.cn.ui.release.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import welnotec.com.cn.R;

class GoodsTabTwoClickListener implements View.OnClickListener {
    final GoodsReleaseActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    GoodsTabTwoClickListener(GoodsReleaseActivity activity,
                             TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @SuppressLint({"ResourceType"})
    @Override
    public void onClick(View v) {
        // The copy runs the other way from the tab-one listener: start text and date overwrite the
        // end ones, so both ends hold the current start.
        activity.endDateText = activity.startDateText;
        activity.loadEndDate = activity.loadStartDate;
        activity.setPickMode(2);
        firstTab.setVisibility(View.VISIBLE);
        secondTab.setBackgroundColor(v.getResources().getColor(R.color.tab_bg_unselected));
        thirdTab.setBackground(v.getResources().getDrawable(R.drawable.tab_selected_bg));
    }
}
