/*
 * Update-check reply: data gives the server's version code, a name and the APK address.
 */
package com.zennelix.site.core.bean.response;

public class VersionResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // 服务器上的版本号，与本机 versionCode 比较
        private String code;
        private String name;
        private String apkurl;

        /**
         * A String, so it has to be parsed to an integer before it can be compared with
         * versionCode.
         */
        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getApkurl() {
            return apkurl;
        }
    }
}
