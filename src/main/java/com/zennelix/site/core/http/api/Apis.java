/*
 * Declares the HTTP calls the app makes as a Retrofit interface: each method maps to one request
 * and returns an RxJava Observable carrying the parsed response bean. Relative paths such as
 * interface.ashx are joined to the base URL the Retrofit instance is built with, while methods
 * given a full URL bypass it, so one interface reaches both the site's own API and outside
 * geocoding and login services. Callers pass request parameters whole as an ArrayMap.
 */
package com.zennelix.site.core.http.api;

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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * No request is sent until a returned Observable is subscribed to, and each new subscription sends
 * the request again.
 */
public interface Apis {

    // 签名
    @POST("interface.ashx?api=upload_sign")
    Observable<SignResponse> uploadSign();

    String HOST = "http://www.angler-site.example/ifs/";

    /**
     * 首页-天气信息
     */
    @POST("http://www.angler-site.example/wapapi/weather.ashx")
    Observable<WeatherResponse> weather();

    /**
     * 首页-搜索框 获取
     */
    @FormUrlEncoded
    @POST("http://www.angler-site.example/wapapi/search.ashx")
    Observable<SearchResponse> addSearch(
            @FieldMap ArrayMap<String, Object> params);


    /**
     * 首页-鱼点列表
     */
    @FormUrlEncoded
    @POST("http://www.angler-site.example/wapapi/fish.ashx")
    Observable<FishResponse> fish(
            @FieldMap ArrayMap<String, Object> params);

    /**
     * Reverse geocoding: coordinates in the map come back as an address. Each map entry becomes a
     * query parameter, with values turned into strings.
     */
    @GET("http://api.map.baidu.com/geocoder/v2/")
    Observable<LocationToAddressResponse> locationToAddress(@QueryMap ArrayMap<String, Object> params);


    @GET("https://restapi.amap.com/v3/geocode/geo?parameters")
    Observable<AddressToLocationResponse> addressToLocation(@QueryMap ArrayMap<String, Object> params);

    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<VersionResponse> updataApk(@FieldMap ArrayMap<String, Object> params);


    /**
     * 上传用户坐标位置
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<BaseResponse> pushLocation(
            @FieldMap ArrayMap<String, Object> params);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<BaseResponse> sendSms(
            @FieldMap ArrayMap<String, Object> params);


    /**
     * 手机登录
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<LoginResponse> loginPhone(
            @FieldMap ArrayMap<String, Object> params);

    /**
     * 第三方登录 微信登录
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<LoginResponse> oauth(
            @FieldMap ArrayMap<String, Object> params);

    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<LoginResponse> reg(
            @FieldMap ArrayMap<String, Object> params);

    /**
     * 登录设置密码
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<BaseResponse> loginsetpwd(
            @FieldMap ArrayMap<String, Object> params);



    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<UserResponse> userInfo(
            @FieldMap ArrayMap<String, Object> params);

    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<UpdateInfoResponse> userUpdate(
            @FieldMap ArrayMap<String, Object> params);


    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<BaseResponse> bdPhone(
            @FieldMap ArrayMap<String, Object> params);

    /**
     * Password recovery; only the params contents set it apart from loginsetpwd or bdPhone.
     */
    @FormUrlEncoded
    @POST("interface.ashx")
    Observable<BaseResponse> pwdFind(
            @FieldMap ArrayMap<String, Object> params);


    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WXOpenIDBean> accessToken(@QueryMap ArrayMap<String, Object> params);


    /**
     * Profile lookup on the third-party login service, by full URL, so the site host is never
     * involved.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserBean> wxUserInfo(@QueryMap ArrayMap<String, Object> params);

}
