/*
 * Parsed geocoding reply; status is a string, and geocodes is a list because one address can give
 * several candidates.
 */
package com.zennelix.site.core.bean;

import java.util.List;

/**
 * 高德地理编码（地址转坐标）的回答，status "1" 为成功
 */
public class AddressToLocationResponse {
    private String status;
    /**
     * Left as parsed, so it can be null.
     */
    private List<GeocodesBean> geocodes;

    public String getStatus() {
        return status;
    }

    public List<GeocodesBean> getGeocodes() {
        return geocodes;
    }

    public static class GeocodesBean {
        // "经度,纬度"
        private String location;

        public String getLocation() {
            return location;
        }
    }
}
