/*
 * Pairs an access_token with the openid it was issued for.
 */
package com.zennelix.site.core.bean.third;

/**
 * 微信 sns/oauth2/access_token 的回答
 */
public class WXOpenIDBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
