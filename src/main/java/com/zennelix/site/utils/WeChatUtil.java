/*
 * Builds requests for the WeChat SDK and sends them through the app-wide APP.sIWXAPI. One is a
 * login authorisation request with user-info scope; the other is a payment request filled field by
 * field from a JSON string.
 */
package com.zennelix.site.utils;

import android.content.Context;
import android.widget.Toast;

import com.zennelix.site.app.APP;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录授权与微信支付的请求；结果由 WXEntryActivity / WXPayEntryActivity 接收
 */
public class WeChatUtil {

    public static void sendAuthReq(Context context, String state) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for a code that can also fetch the user's profile, not only the
        // openid.
        req.scope = "snsapi_userinfo";
        // WeChat returns the state unchanged in its response, so the receiving screen can match
        // the answer to this request.
        req.state = state;
        // sendReq returns false when the request could not be handed to WeChat; the toast is shown
        // only in that case.
        if (!APP.sIWXAPI.sendReq(req)) {
            Toast.makeText(context, "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * result: the page's JSON with the prepay order (appid, partnerid, prepayid, noncestr,
     * timestamp, package, sign).
     */
    public static void sendPay(String result) {
        try {
            JSONObject json = new JSONObject(result);
            PayReq req = new PayReq();
            // getString throws on any missing key. So JSON that lacks any one of the seven fields
            // sends no payment at all and only logs the message.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            APP.sIWXAPI.sendReq(req);
        } catch (JSONException e) {
            LogUtil.e("sendPay", e.getMessage());
        }
    }
}
