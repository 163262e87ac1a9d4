// Stand-in for the Baidu map SDK's BaiduMap (the SDK is not served here; part of a plain renderer
// stand-in): the map's state (centre, zoom, markers, my-location) that its MapView draws.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng center = new LatLng(0, 0);
    float zoom = 12;
    private float minZoom = 4;
    private float maxZoom = 21;
    boolean myLocationEnabled;
    MyLocationConfiguration locationConfiguration;
    MyLocationData locationData;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        view.invalidate();
    }

    /** Limits the zoom to the range between the two levels (taken in either order). */
    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = Math.max(max, min);
        minZoom = Math.min(max, min);
        setZoom(zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            setZoom(update.zoom);
        }
        view.invalidate();
    }

    /** No animation in this stand-in: the status is applied at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Sets the location fix; in FOLLOWING mode the map centre moves to it. */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        if (locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            center = new LatLng(data.latitude, data.longitude);
        }
        view.invalidate();
    }

    /** Adds a marker for MarkerOptions (the only overlay kind here) and returns it. */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void setZoom(float value) {
        zoom = Math.max(minZoom, Math.min(maxZoom, value));
        view.invalidate();
    }
}
