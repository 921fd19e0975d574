// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (the SDK is not served by any
// registry here). No map is drawn: it is an empty FrameLayout that layouts can hold, and its
// BaiduMap keeps the state the app sets.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** There is no scale bar to show or hide. */
    public void showScaleControl(boolean show) {
    }

    /** There are no zoom buttons to show or hide. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
