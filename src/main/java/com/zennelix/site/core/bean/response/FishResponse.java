/*
 * Response entity adding a Data list of FishBean items to BaseResponse; HttpHelper.fish returns
 * it.
 */
package com.zennelix.site.core.bean.response;

import com.zennelix.site.core.bean.FishBean;

import java.util.List;

/**
 * <p class="note">鱼种查询返回响应实体</p>
 */
public class FishResponse extends BaseResponse {
    private List<FishBean> Data;

    /**
     * With Gson's default naming this list is read from the JSON key spelled Data.
     */
    public List<FishBean> getData() {
        return Data;
    }

    public void setData(List<FishBean> data) {
        Data = data;
    }
}
