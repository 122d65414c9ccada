package com.zennelix.site.core.bean.response;

/**
 * interface.ashx 以 resultcode（"0" 成功，"40107" token 失效）和 resultmsg 作答；
 * wapapi/*.ashx 以 status（"0" 成功）作答
 */
public class BaseResponse {
    private String resultcode;
    private String resultmsg;
    private String status;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public String getStatus() {
        return status;
    }
}
