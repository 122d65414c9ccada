// Stand-in for the Baidu map SDK's BitmapDescriptor: the drawable a marker would show (the stand-in draws none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
