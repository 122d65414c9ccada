package com.zennelix.site.event;

/**
 * The WeChat user that WXEntryActivity fetched after the sign-in; LoginActivity logs in with it.
 */
public class WXBindEvent {
    private String openid;
    private String union_id;
    private String nickname;
    private String headimg;

    public WXBindEvent(String openid, String union_id, String nickname, String headimg) {
        this.openid = openid;
        this.union_id = union_id;
        this.nickname = nickname;
        this.headimg = headimg;
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }
}
