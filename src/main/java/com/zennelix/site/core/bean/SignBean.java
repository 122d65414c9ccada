/*
 * Single read-only string field holding a signature.
 */
package com.zennelix.site.core.bean;

public class SignBean {
    // 视频上传签名
    private String sign;

    public String getSign() {
        return sign;
    }
}
