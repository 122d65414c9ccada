/*
 * QQ login result: openid and access_token identify the user, and expires_in is read as a long.
 */
package com.zennelix.site.core.bean.third;

/**
 * QQ 登录成功回调的 JSON
 */
public class QQBean {
    private String openid;
    private String access_token;
    private long expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
