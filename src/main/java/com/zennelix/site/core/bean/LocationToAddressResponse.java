/*
 * Reverse geocoding reply; here status is an int, unlike the string status of other replies.
 */
package com.zennelix.site.core.bean;

/**
 * 百度逆地理编码（坐标转地址）的回答，status 0 为成功
 */
public class LocationToAddressResponse {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Field names keep their underscores and spelling as written; renaming them changes which
         * values are read.
         */
        private String formatted_address;
        private String sematic_description;

        public String getFormatted_address() {
            return formatted_address;
        }

        public String getSematic_description() {
            return sematic_description;
        }
    }
}
