/*
 * Setter-only holder turned into JSON for the page: status and message describe the outcome,
 * result the position and a readable address.
 */
package com.zennelix.site.core.bean;

/**
 * 交给网页 rzObj.getLocation 的定位结果（Gson 转成 JSON）
 */
public class LocationBean {
    private String message;
    private int status;
    private ResultBean result;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested, so longitude, latitude and address appear inside "result"; all three are strings.
     */
    public static class ResultBean {
        private String longitude;
        private String latitude;
        private String address;

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
