// Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK is not served here), part of the
// plain renderer stand-in: a new centre and/or zoom, either left null when unchanged.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
