/*
 * Home screen contract pairing a view with a presenter. The presenter takes coordinates as strings
 * in lng, lat order, while view callbacks take doubles in lat, lng order. HomePresenter sends
 * weather results back through setWeather and fish results through setFishLocal.
 */
package com.zennelix.site.mvp.contract;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;
import com.zennelix.site.core.bean.FishBean;
import com.zennelix.site.core.bean.WeatherBean;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {

        void setPosition(double lat, double lng);

        void location();

        void setWeather(WeatherBean weather);

        void setFishLocal(List<FishBean> list);

        void showCenterClickPosition(double lat, double lng);
    }

    interface Presenter extends AbstractPresenter<View> {


        void pushLocation(String lng, String lat);


        void getWeather();

        void fish(String lng, String lat);

    }

}
