/*
 * Converts between addresses and map coordinates for the map view. addressToLocation sends an
 * address and, when the status is "1" with at least one geocode, places a marker at the first
 * result. locationToAddress sends a "lat,lng" string and shows the returned description. Both use
 * plain ResourceObservers, so neither shows a loading view, and any error becomes the same
 * not-found tip.
 */
package com.zennelix.site.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.AddressToLocationResponse;
import com.zennelix.site.core.bean.LocationToAddressResponse;
import com.zennelix.site.mvp.contract.MapContract;
import com.zennelix.site.utils.RxUtils;

import io.reactivex.observers.ResourceObserver;

import javax.inject.Inject;

public class MapPresenter extends BasePresenter<MapContract.View> implements MapContract.Presenter {

    DataManager mDataManager;

    @Inject
    MapPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /*地址转坐标（高德地理编码），结果作为新的标记位置*/
    @Override
    public void addressToLocation(String address) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("address", address);
        arrayMap.put("output", "JSON");
        addSubscribe(mDataManager.addressToLocation(arrayMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<AddressToLocationResponse>() {
                    @Override
                    public void onNext(AddressToLocationResponse response) {
                        // 高德的 status "1" 为成功，location 是 "经度,纬度"
                        if ("1".equals(response.getStatus()) && response.getGeocodes() != null
                                && response.getGeocodes().size() > 0) {
                            // Only the first geocode is used. Its location is split on the comma
                            // and the parts are swapped: for "120.5,30.2", lngLat[0] is "120.5"
                            // and lngLat[1] is "30.2", so placeMarker receives 30.2 first and
                            // 120.5 second.
                            String[] lngLat = response.getGeocodes().get(0).getLocation().split(",");
                            mView.placeMarker(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
                        } else {
                            mView.showTip("没有找到检索结果");
                        }
                    }

                    // A failed request shows the same tip as an empty result, so the view cannot
                    // tell the two apart.
                    @Override
                    public void onError(Throwable e) {
                        mView.showTip("没有找到检索结果");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /*坐标转地址（百度逆地理编码，status 0 为成功），优先显示语义化描述*/
    @Override
    public void locationToAddress(String lat, String lng) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // Latitude comes first here, the reverse of the geocoding result's order: lat "30.2" and
        // lng "120.5" give "30.2,120.5".
        arrayMap.put("location", lat + "," + lng);
        arrayMap.put("output", "json");
        addSubscribe(mDataManager.locationToAddress(arrayMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<LocationToAddressResponse>() {
                    @Override
                    public void onNext(LocationToAddressResponse response) {
                        // The status is compared as a number here, while addressToLocation
                        // compares a string.
                        if (response.getStatus() == 0 && response.getResult() != null) {
                            String sematic = response.getResult().getSematic_description();
                            // A non-empty semantic description wins; otherwise the formatted
                            // address is shown as it is, empty or null included.
                            mView.setLocationString(TextUtils.isEmpty(sematic)
                                    ? response.getResult().getFormatted_address() : sematic);
                        } else {
                            mView.showTip("没有找到检索结果");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showTip("没有找到检索结果");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
