// Stand-in for the Tencent map SDK's BitmapDescriptor: the drawable a marker would show (the stand-in draws none).
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {
}
