/*
 * Response returned by HttpHelper.uploadSign, carrying one SignBean.
 */
package com.zennelix.site.core.bean.response;

import com.zennelix.site.core.bean.SignBean;
import com.google.gson.annotations.SerializedName;

public class SignResponse extends BaseResponse {
    /**
     * Gson reads this field from the JSON key data rather than from its own name.
     */
    @SerializedName("data")
    private SignBean signBean;

    public SignBean getSignBean() {
        return signBean;
    }

    public void setSignBean(SignBean signBean) {
        this.signBean = signBean;
    }
}
