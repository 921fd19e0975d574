package welnotec.com.cn.d.b.address;

import android.view.View;

/**
 * ShipAdapter calls this with the tapped checkbox and the holder's layout position.
 */
public interface ClickListener {
    void onItemClick(View v, int position);
}
