/*
 * Destination coordinates, kept as strings; parse them before use.
 */
package com.zennelix.site.core.bean;

/**
 * 网页 goMapNavigation 传来的目的地（百度坐标）
 */
public class GPSBean {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
