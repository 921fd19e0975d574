/*
 * Callback receiving a tapped view and its position, used by ShipAdapter.
 */
package welnotec.com.cn.ui.release.adapter;

import android.view.View;

public interface ClickListener {
    void onItemClick(View v, int position);
}
