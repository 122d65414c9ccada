package com.zennelix.site.core.http;

import android.util.ArrayMap;

import com.zennelix.site.core.bean.AddressToLocationResponse;
import com.zennelix.site.core.bean.LocationToAddressResponse;
import com.zennelix.site.core.bean.response.BaseResponse;
import com.zennelix.site.core.bean.response.FishResponse;
import com.zennelix.site.core.bean.response.LoginResponse;
import com.zennelix.site.core.bean.response.SearchResponse;
import com.zennelix.site.core.bean.response.SignResponse;
import com.zennelix.site.core.bean.response.UpdateInfoResponse;
import com.zennelix.site.core.bean.response.UserResponse;
import com.zennelix.site.core.bean.response.VersionResponse;
import com.zennelix.site.core.bean.response.WeatherResponse;
import com.zennelix.site.core.bean.third.WXOpenIDBean;
import com.zennelix.site.core.bean.third.WXUserBean;
import com.zennelix.site.core.http.api.Apis;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Implements HttpHelper by passing every call straight to the injected Apis. It adds no threading,
 * caching or error handling of its own.
 */
public class RetrofitHelper implements HttpHelper {
    private Apis mApis;

    /**
     * Dagger supplies Apis through this constructor. RetrofitHelper_Factory calls it.
     */
    @Inject
    public RetrofitHelper(Apis apis) {
        this.mApis = apis;
    }

    /**
     * Each override returns the Observable from Apis untouched. Scheduling and error handling are
     * left to whoever subscribes.
     */
    @Override
    public Observable<BaseResponse> pushLocation(ArrayMap<String, Object> objects) {
        // The map goes through unchanged, so callers must put in every parameter the endpoint
        // needs.
        return mApis.pushLocation(objects);
    }

    @Override
    public Observable<BaseResponse> sendSms(ArrayMap<String, Object> objects) {
        return mApis.sendSms(objects);
    }

    @Override
    public Observable<LoginResponse> reg(ArrayMap<String, Object> objects) {
        return mApis.reg(objects);
    }

    @Override
    public Observable<LoginResponse> loginPhone(ArrayMap<String, Object> objects) {
        return mApis.loginPhone(objects);
    }

    @Override
    public Observable<LoginResponse> oauth(ArrayMap<String, Object> objects) {
        return mApis.oauth(objects);
    }

    @Override
    public Observable<BaseResponse> pwdFind(ArrayMap<String, Object> objects) {
        return mApis.pwdFind(objects);
    }

    @Override
    public Observable<BaseResponse> bdPhone(ArrayMap<String, Object> objects) {
        return mApis.bdPhone(objects);
    }

    @Override
    public Observable<BaseResponse> loginsetpwd(ArrayMap<String, Object> objects) {
        return mApis.loginsetpwd(objects);
    }

    @Override
    public Observable<UserResponse> userInfo(ArrayMap<String, Object> objects) {
        return mApis.userInfo(objects);
    }

    @Override
    public Observable<UpdateInfoResponse> userUpdate(ArrayMap<String, Object> objects) {
        return mApis.userUpdate(objects);
    }

    @Override
    public Observable<SignResponse> uploadSign() {
        return mApis.uploadSign();
    }

    @Override
    public Observable<VersionResponse> updataApk(ArrayMap<String, Object> objects) {
        return mApis.updataApk(objects);
    }

    @Override
    public Observable<SearchResponse> addSearch(ArrayMap<String, Object> objects) {
        return mApis.addSearch(objects);
    }

    @Override
    public Observable<WeatherResponse> weather() {
        return mApis.weather();
    }

    @Override
    public Observable<FishResponse> fish(ArrayMap<String, Object> objects) {
        return mApis.fish(objects);
    }

    /**
     * These two return their bean types directly, without a BaseResponse wrapper, so callers read
     * the fields straight off the result.
     */
    @Override
    public Observable<WXOpenIDBean> accessToken(ArrayMap<String, Object> objects) {
        return mApis.accessToken(objects);
    }

    @Override
    public Observable<WXUserBean> wxUserInfo(ArrayMap<String, Object> objects) {
        return mApis.wxUserInfo(objects);
    }

    @Override
    public Observable<AddressToLocationResponse> addressToLocation(ArrayMap<String, Object> objects) {
        return mApis.addressToLocation(objects);
    }

    @Override
    public Observable<LocationToAddressResponse> locationToAddress(ArrayMap<String, Object> objects) {
        return mApis.locationToAddress(objects);
    }

}
