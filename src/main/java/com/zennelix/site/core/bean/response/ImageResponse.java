/*
 * Adds a data object to the base reply fields; read it only after those report success.
 */
package com.zennelix.site.core.bean.response;

public class ImageResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // 上传后图片的地址
        private String img;

        public String getImg() {
            return img;
        }
    }
}
