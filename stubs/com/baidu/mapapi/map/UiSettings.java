// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.UiSettings (the SDK is not served by any
// registry here). No map is drawn, so there are no gestures to switch.
package com.baidu.mapapi.map;

public class UiSettings {
    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
