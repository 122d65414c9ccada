/*
 * Read-only holder with no setters: a signed payment string plus two pages to open afterwards.
 */
package com.zennelix.site.core.bean;

/**
 * 网页 aliPay 传来的订单：签名后的支付串和支付成功、失败后打开的页面
 */
public class AliPayEntity {
    private String alipySignUrlStr;
    private String returnUrl;
    private String quitUrl;

    public String getAlipySignUrlStr() {
        return alipySignUrlStr;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getQuitUrl() {
        return quitUrl;
    }
}
