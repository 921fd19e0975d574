// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay (the SDK is not served by any
// registry here): something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private int zIndex;

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }
}
