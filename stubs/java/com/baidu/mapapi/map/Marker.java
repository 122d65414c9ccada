// Stand-in for the Baidu map SDK's Marker: a marker BaiduMap holds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final int period;
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        period = options.period;
        position = options.position;
        icon = options.icon;
    }

    public int getPeriod() {
        return period;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
