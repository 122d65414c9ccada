/*
 * Implements HttpHelper by forwarding every call, with its parameter map unchanged, to the
 * matching Apis method and returning that Observable as is. No scheduling, retry, mapping or error
 * handling happens here, so subscribers see exactly what Apis emits. The Apis instance comes in
 * through the injected constructor, which RetrofitHelper_Factory calls with an Apis from its
 * Provider.
 */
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

public class RetrofitHelper implements HttpHelper {
    /**
     * Set once by the constructor and read by every method; null is not checked here, so a null
     * Apis fails with NullPointerException on the first call.
     */
    private Apis mApis;

    /**
     * RetrofitHelper_Factory calls this constructor, passing the Apis its Provider returns.
     */
    @Inject
    public RetrofitHelper(Apis apis) {
        this.mApis = apis;
    }

    @Override
    public Observable<BaseResponse> pushLocation(ArrayMap<String, Object> params) {
        return mApis.pushLocation(params);
    }

    @Override
    public Observable<BaseResponse> sendSms(ArrayMap<String, Object> params) {
        return mApis.sendSms(params);
    }

    @Override
    public Observable<LoginResponse> reg(ArrayMap<String, Object> params) {
        return mApis.reg(params);
    }

    @Override
    public Observable<LoginResponse> loginPhone(ArrayMap<String, Object> params) {
        return mApis.loginPhone(params);
    }

    @Override
    public Observable<LoginResponse> oauth(ArrayMap<String, Object> params) {
        return mApis.oauth(params);
    }

    @Override
    public Observable<BaseResponse> pwdFind(ArrayMap<String, Object> params) {
        return mApis.pwdFind(params);
    }

    @Override
    public Observable<BaseResponse> bdPhone(ArrayMap<String, Object> params) {
        return mApis.bdPhone(params);
    }

    @Override
    public Observable<BaseResponse> loginsetpwd(ArrayMap<String, Object> params) {
        return mApis.loginsetpwd(params);
    }

    @Override
    public Observable<UserResponse> userInfo(ArrayMap<String, Object> params) {
        return mApis.userInfo(params);
    }

    @Override
    public Observable<UpdateInfoResponse> userUpdate(ArrayMap<String, Object> params) {
        return mApis.userUpdate(params);
    }

    /**
     * uploadSign and weather forward no arguments because their Apis counterparts take none.
     */
    @Override
    public Observable<SignResponse> uploadSign() {
        return mApis.uploadSign();
    }

    @Override
    public Observable<VersionResponse> updataApk(ArrayMap<String, Object> params) {
        return mApis.updataApk(params);
    }

    @Override
    public Observable<SearchResponse> addSearch(ArrayMap<String, Object> params) {
        return mApis.addSearch(params);
    }

    @Override
    public Observable<WeatherResponse> weather() {
        return mApis.weather();
    }

    @Override
    public Observable<FishResponse> fish(ArrayMap<String, Object> params) {
        return mApis.fish(params);
    }

    @Override
    public Observable<WXOpenIDBean> accessToken(ArrayMap<String, Object> params) {
        return mApis.accessToken(params);
    }

    @Override
    public Observable<WXUserBean> wxUserInfo(ArrayMap<String, Object> params) {
        return mApis.wxUserInfo(params);
    }

    /**
     * These overrides drop the QueryMap annotation that HttpHelper declares; the map still reaches
     * Apis unchanged.
     */
    @Override
    public Observable<AddressToLocationResponse> addressToLocation(ArrayMap<String, Object> params) {
        return mApis.addressToLocation(params);
    }

    @Override
    public Observable<LocationToAddressResponse> locationToAddress(ArrayMap<String, Object> params) {
        return mApis.locationToAddress(params);
    }

}
