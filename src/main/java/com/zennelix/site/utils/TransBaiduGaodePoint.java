/*
 * Converts points between the Tencent map SDK's LatLng (GCJ-02) and Baidu's LatLng (BD-09). Each
 * direction works in polar form: it adjusts the radius and angle by small sine and cosine terms of
 * X_PI and applies the fixed offsets 0.006 and 0.0065, adding them toward Baidu and removing them
 * first on the way back.
 */
package com.zennelix.site.utils;

/**
 * 百度坐标（BD-09）与高德/腾讯坐标（GCJ-02）互转
 */
public class TransBaiduGaodePoint {

    /**
     * π × 3000 / 180, the factor inside the sine and cosine perturbation terms.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 高德/腾讯 -> 百度
     */
    public static com.baidu.mapapi.model.LatLng gaode_to_baidu(com.tencent.tencentmap.mapsdk.maps.model.LatLng gd) {
        double x = gd.longitude;
        double y = gd.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // Baidu's LatLng takes latitude first. The sine part plus 0.006 gives latitude and the
        // cosine part plus 0.0065 gives longitude.
        return new com.baidu.mapapi.model.LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * 百度 -> 高德/腾讯
     */
    public static com.tencent.tencentmap.mapsdk.maps.model.LatLng baidu_to_gaode(com.baidu.mapapi.model.LatLng bd) {
        // The inverse removes the offsets first and then subtracts the perturbations. Since those
        // are computed from the shifted values, a round trip comes back close to the start but not
        // exactly to it.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new com.tencent.tencentmap.mapsdk.maps.model.LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
