// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Polyline (the SDK is not served by any
// registry here): a line through points, with the values its PolylineOptions set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width;
    private final int color;
    private final boolean dottedLine;
    private final PolylineDottedLineType dottedLineType;

    Polyline(List<LatLng> points, int width, int color, boolean dottedLine,
            PolylineDottedLineType dottedLineType) {
        this.points = points;
        this.width = width;
        this.color = color;
        this.dottedLine = dottedLine;
        this.dottedLineType = dottedLineType;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public PolylineDottedLineType getDottedLineType() {
        return dottedLineType;
    }
}
