/*
 * Presenter for the home screen: it loads fish records near a point, fetches weather, and reports
 * the device position. fish and getWeather run DataManager requests through RxUtils' scheduler
 * helper, register them with addSubscribe, and pass data to mView only when the status is "0".
 * pushLocation sends the token and coordinates and ignores every outcome. fish passes its
 * parameters through the map shared on the APP instance, while pushLocation builds its own
 * ArrayMap.
 */
package com.zennelix.site.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.zennelix.site.app.APP;
import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.FishResponse;
import com.zennelix.site.core.bean.response.WeatherResponse;
import com.zennelix.site.mvp.contract.HomeContract;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.RxUtils;
import com.zennelix.site.weight.BaseObserver;
import com.google.gson.Gson;

import io.reactivex.observers.ResourceObserver;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    DataManager mDataManager;

    @Inject
    HomePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void fish(String lng, String lat) {
        // The page is fixed at "1" and distance at "all", so only the first page is asked for; lng
        // and lat pass through as the given strings.
        APP.getInstance().setArrayMap(true, "ac", "loadFish", "lng", lng, "lat", lat,"page","1","distance","all");
        addSubscribe(mDataManager.fish(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<FishResponse>(mView) {
                    @Override
                    public void onNext(FishResponse fishResponse) {
                        super.onNext(fishResponse);
                        LogUtil.e("fish---",new Gson().toJson(fishResponse));
                        // Any status other than "0" leads to no view call here.
                        if ("0".equals(fishResponse.getStatus())) {
                            mView.setFishLocal(fishResponse.getData());
                        }
                    }
                }));
    }

    /*获取天气*/
    @Override
    public void getWeather() {

        addSubscribe(mDataManager.weather()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<WeatherResponse>(mView) {
                    @Override
                    public void onNext(WeatherResponse weatherResponse) {
                        super.onNext(weatherResponse);

                        if (TextUtils.equals("0", weatherResponse.getStatus())) {
                            // Only the first weather entry reaches the view; a null or empty list
                            // is skipped, so get(0) cannot throw.
                            if (weatherResponse.getData() != null && weatherResponse.getData().size() > 0) {
                                mView.setWeather(weatherResponse.getData().get(0));
                            }
                        }
                    }
                }));
    }


    @Override
    public void pushLocation(String lng, String lat) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("token", mDataManager.getToken());
        arrayMap.put("api", "getlocation");
        arrayMap.put("lng", lng);
        arrayMap.put("lat", lat);
        // This request goes straight from the local map, not through the shared APP map.
        addSubscribe(mDataManager.pushLocation(arrayMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<Object>() {
                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
