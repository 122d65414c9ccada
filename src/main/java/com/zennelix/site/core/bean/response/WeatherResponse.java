/*
 * Response returned by HttpHelper.weather, holding a list of WeatherBean results in its Data
 * field.
 */
package com.zennelix.site.core.bean.response;

import com.zennelix.site.core.bean.WeatherBean;

import java.util.List;

/**
 * <p class="note">天气返回的结果</p>
 */
public class WeatherResponse extends BaseResponse {
    private List<WeatherBean> Data;

    public List<WeatherBean> getData() {
        return Data;
    }

    public void setData(List<WeatherBean> data) {
        Data = data;
    }
}
