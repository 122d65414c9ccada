// Stand-in for the Tencent map SDK's Marker: a marker a TencentMap holds; showInfoWindow asks the map
// to show the marker's title window, remove asks it to drop the marker.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class Marker {
    private final TencentMap map;
    private final LatLng position;
    private final String title;
    private final Object tag;

    public Marker(TencentMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        tag = options.tag;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    /** Takes the marker, and its info window if open, off the map. */
    public void remove() {
        map.removeMarker(this);
    }
}
