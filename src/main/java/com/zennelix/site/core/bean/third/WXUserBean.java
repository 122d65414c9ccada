/*
 * Parsed WeChat profile: two user identifiers, openid and unionid, plus nickname and avatar
 * address.
 */
package com.zennelix.site.core.bean.third;

/**
 * 微信 sns/userinfo 的回答
 */
public class WXUserBean {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
