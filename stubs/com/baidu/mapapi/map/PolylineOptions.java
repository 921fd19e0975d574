// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PolylineOptions (the SDK is not served by
// any registry here): builds a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int width;
    private int color;
    private boolean dottedLine;
    private PolylineDottedLineType dottedLineType;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions dottedLineType(PolylineDottedLineType dottedLineType) {
        this.dottedLineType = dottedLineType;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Any number of points is accepted here, even none, while the Baidu SDK throws
        // IllegalStateException for fewer than two.
        return new Polyline(points, width, color, dottedLine, dottedLineType);
    }
}
