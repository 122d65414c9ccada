/*
 * Declares the app's network calls as methods that return RxJava Observables of typed response
 * beans. RetrofitHelper implements each one by handing the call to Apis. Most calls take their
 * request parameters as an ArrayMap of names to values; uploadSign and weather take none.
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

import io.reactivex.Observable;

import retrofit2.http.QueryMap;

public interface HttpHelper {
    Observable<BaseResponse> pushLocation(ArrayMap<String, Object> params);

    Observable<BaseResponse> sendSms(ArrayMap<String, Object> params);

    /**
     * reg, loginPhone and oauth all share the LoginResponse result type.
     */
    Observable<LoginResponse> reg(ArrayMap<String, Object> params);

    Observable<LoginResponse> loginPhone(ArrayMap<String, Object> params);

    Observable<LoginResponse> oauth(ArrayMap<String, Object> params);

    Observable<BaseResponse> pwdFind(ArrayMap<String, Object> params);

    Observable<BaseResponse> bdPhone(ArrayMap<String, Object> params);

    Observable<BaseResponse> loginsetpwd(ArrayMap<String, Object> params);

    Observable<UserResponse> userInfo(ArrayMap<String, Object> params);

    Observable<UpdateInfoResponse> userUpdate(ArrayMap<String, Object> params);

    /**
     * Takes no parameters; the resulting SignBean is read from the JSON key data, as SignResponse
     * maps it.
     */
    Observable<SignResponse> uploadSign();

    Observable<VersionResponse> updataApk(ArrayMap<String, Object> params);

    Observable<SearchResponse> addSearch(ArrayMap<String, Object> params);

    Observable<WeatherResponse> weather();

    Observable<FishResponse> fish(ArrayMap<String, Object> params);

    /**
     * These two return types from the bean.third package rather than from bean.response.
     */
    Observable<WXOpenIDBean> accessToken(ArrayMap<String, Object> params);

    Observable<WXUserBean> wxUserInfo(ArrayMap<String, Object> params);

    /**
     * Only these two carry QueryMap, which in Retrofit marks each map entry as a URL query
     * parameter; RetrofitHelper's overrides omit it and forward the map to Apis.
     */
    Observable<AddressToLocationResponse> addressToLocation(@QueryMap ArrayMap<String, Object> params);

    Observable<LocationToAddressResponse> locationToAddress(@QueryMap ArrayMap<String, Object> params);
}
