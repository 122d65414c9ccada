// Stand-in for the Tencent map SDK's CameraPosition: where the map is centred (null before any move).
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
