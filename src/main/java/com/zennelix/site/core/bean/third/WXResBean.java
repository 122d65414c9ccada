package com.zennelix.site.core.bean.third;

/**
 * 微信授权登录的回应（SendAuth.Resp 转成 JSON 后读取）
 */
public class WXResBean {
    private String code;

    public String getCode() {
        return code;
    }
}
