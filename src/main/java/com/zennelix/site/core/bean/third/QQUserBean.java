/*
 * Parsed QQ profile: nickname and one avatar address, figureurl_qq_2.
 */
package com.zennelix.site.core.bean.third;

/**
 * QQ UserInfo.getUserInfo 回调的 JSON
 */
public class QQUserBean {
    private String nickname;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
