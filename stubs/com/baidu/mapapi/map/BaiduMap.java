// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (the SDK is not served by any
// registry here). Nothing is drawn: it keeps the overlays added, the map status and the status
// listener, and reports each setMapStatus to the listener as a move made by the app's code.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    /** The reason the listener gets for a move made through setMapStatus (1 is a user gesture). */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, Float.NaN);
    private OnMapStatusChangeListener statusListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Applies the target and zoom the update sets; the others keep their current values. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.mapStatus;
        mapStatus = new MapStatus(next.target != null ? next.target : mapStatus.target,
                Float.isNaN(next.zoom) ? mapStatus.zoom : next.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(mapStatus, REASON_DEVELOPER_ANIMATION);
            statusListener.onMapStatusChange(mapStatus);
            statusListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** There is no location layer to switch. */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
