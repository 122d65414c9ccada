/*
 * Holds the payment success and failure page URLs as mutable static strings that other code can
 * reassign.
 */
package com.zennelix.site.app;

/**
 * 支付结果页：aliPay 会用订单里的地址覆盖，微信支付沿用这里的默认页
 */
public class HtmlParams {
    public static String PAY_SUCCESS = "http://www.shop-site.example/webapp06/pay_success.aspx";
    public static String PAY_FAIL = "http://www.shop-site.example/webapp06/pay_fail.aspx";
}
