// Stand-in for the Baidu map SDK's Marker: a marker BaiduMap holds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final int period;
    private final LatLng position;

    Marker(MarkerOptions options) {
        period = options.period;
        position = options.position;
    }

    public int getPeriod() {
        return period;
    }

    public LatLng getPosition() {
        return position;
    }
}
