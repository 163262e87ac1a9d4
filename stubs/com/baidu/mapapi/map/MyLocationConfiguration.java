// Stand-in for the Baidu map SDK's MyLocationConfiguration (the SDK is not served here), part of the
// plain renderer stand-in: how the my-location point is shown.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        FOLLOWING
    }

    public final LocationMode locationMode;
    public final BitmapDescriptor customMarker;

    /**
     * enableDirection is ignored here.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.customMarker = customMarker;
    }
}
