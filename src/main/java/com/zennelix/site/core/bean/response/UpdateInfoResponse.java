/*
 * Response returned by HttpHelper.userUpdate, carrying one UpdateInfoBean in its data field.
 */
package com.zennelix.site.core.bean.response;

import com.zennelix.site.core.bean.UpdateInfoBean;

public class UpdateInfoResponse extends BaseResponse {
    private UpdateInfoBean data;

    public UpdateInfoBean getData() {
        return data;
    }

    public void setData(UpdateInfoBean data) {
        this.data = data;
    }
}
