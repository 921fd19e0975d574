// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (the SDK is not served by any
// registry here): a marker with the values its MarkerOptions set.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final Bundle extraInfo;
    private final int yOffset;
    private final boolean perspective;

    Marker(LatLng position, BitmapDescriptor icon, Bundle extraInfo, int yOffset, boolean perspective) {
        this.position = position;
        this.icon = icon;
        this.extraInfo = extraInfo;
        this.yOffset = yOffset;
        this.perspective = perspective;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getYOffset() {
        return yOffset;
    }

    public boolean isPerspective() {
        return perspective;
    }
}
