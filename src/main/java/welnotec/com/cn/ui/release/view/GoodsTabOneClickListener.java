/*
 * Click handler that puts goods release date picking into mode 1 and restyles three tabs so the
 * first is hidden, the second looks selected and the third unselected.
 */
package welnotec.com.cn.ui.release.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import welnotec.com.cn.R;

class GoodsTabOneClickListener implements View.OnClickListener {
    final GoodsReleaseActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;

    GoodsTabOneClickListener(GoodsReleaseActivity activity,
                             TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @SuppressLint({"ResourceType"})
    @Override
    public void onClick(View v) {
        // End values overwrite the start ones, so both dates and both texts match after the click,
        // before setPickMode(1) runs.
        activity.loadStartDate = activity.loadEndDate;
        activity.startDateText = activity.endDateText;
        activity.setPickMode(1);
        firstTab.setVisibility(View.GONE);
        secondTab.setBackground(v.getResources().getDrawable(R.drawable.tab_selected_bg));
        thirdTab.setBackgroundColor(v.getResources().getColor(R.color.tab_bg_unselected));
    }
}
