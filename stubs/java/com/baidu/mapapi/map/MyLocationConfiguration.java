// Stand-in for the Baidu map SDK's MyLocationConfiguration. Only the mode matters to the stand-in
// (FOLLOWING centres the map on the location data); icon and colours are drawing details it has none of.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        FOLLOWING
    }

    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.locationMode = mode;
    }
}
