/*
 * Implements the HTTP, preference and SQLite helper interfaces by forwarding each call to the
 * matching injected helper, so callers use one object for network requests and stored values such
 * as the token and user JSON. Network results come back as the HTTP helper's RxJava Observables,
 * untouched. Two methods add work of their own: getRzShopUser parses the stored user JSON with
 * Gson and reads one property by reflection, and clearUserData also removes the JPush alias before
 * wiping preferences. mSQLiteHelper is stored but not called by any method in this class.
 */
package com.zennelix.site.core;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.jpush.android.api.JPushInterface;

import com.zennelix.site.app.APP;
import com.zennelix.site.core.bean.AddressToLocationResponse;
import com.zennelix.site.core.bean.LocationToAddressResponse;
import com.zennelix.site.core.bean.UserBean;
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
import com.zennelix.site.core.http.HttpHelper;
import com.zennelix.site.core.prefs.PreferenceHelper;
import com.zennelix.site.core.sqlite.SQLiteHelper;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * 管理数据类
 */
public class DataManager implements HttpHelper, PreferenceHelper, SQLiteHelper {
    private HttpHelper mHttpHelper;
    private PreferenceHelper mPreferenceHelper;
    private SQLiteHelper mSQLiteHelper;
    /**
     * All three helpers are stored as given without null checks; a null helper fails only when a
     * method that delegates to it is called.
     */
    public DataManager(HttpHelper mHttpHelper, PreferenceHelper mPreferenceHelper, SQLiteHelper mSQLiteHelper) {
        this.mHttpHelper = mHttpHelper;
        this.mPreferenceHelper = mPreferenceHelper;
        this.mSQLiteHelper = mSQLiteHelper;
    }

//====================================================SharedPref======================================================
    @Override
    public void saveJSIndex(String json) {
        // Preference methods in this section pass straight through to the preference helper;
        // getRzShopUser and clearUserData are the only ones that add logic.
        mPreferenceHelper.saveJSIndex(json);
    }

    @Override
    public String getJSIndex() {
        return mPreferenceHelper.getJSIndex();
    }

    @Override
    public void saveSplash(boolean splash) {
        mPreferenceHelper.saveSplash(splash);
    }

    @Override
    public boolean getSplash() {
        return mPreferenceHelper.getSplash();
    }

    @Override
    public void saveRzShopUser(String user) {
        mPreferenceHelper.saveRzShopUser(user);
    }

    @Override
    public String getRzShopUser(String propertyName) {
        // propertyName names a property of UserBean. Its getter is found by upper-casing the
        // first letter and adding "get", e.g. "phone" calls getPhone().
        String user = mPreferenceHelper.getRzShopUser(propertyName);
        // An absent or empty stored value returns "" before any parsing.
        if (TextUtils.isEmpty(user)) {
            return "";
        }

        try {
            // Malformed JSON makes Gson throw, and a stored literal null gives a null bean; both
            // end in the catch and return "".
            UserBean userBean = new Gson().fromJson(user, UserBean.class);
            // substring(1, length) keeps the rest unchanged, so "nickName" becomes getNickName and
            // a one-letter name "x" becomes getX; an empty name throws inside the try, and a name
            // with no public no-argument getter throws NoSuchMethodException, both returning "".
            Object data = userBean.getClass().getMethod("get".concat(propertyName.substring(0, 1).toUpperCase().concat(propertyName.substring(1, propertyName.length())))).invoke(userBean);
            if (data == null) {
                return "";
            } else {
                // String.valueOf turns non-string properties into text, e.g. an Integer 3 becomes
                // "3" and a Boolean true becomes "true".
                return String.valueOf(data);
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers cannot tell a failed lookup from
            // an empty property.
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void saveToken(String token) {
        mPreferenceHelper.saveToken(token);
    }

    @Override
    public String getToken() {
        return mPreferenceHelper.getToken();
    }

    @Override
    public void clearUserData() {
        // The JPush alias is deleted first, using the application instance from APP and sequence
        // 0, then stored user data is cleared.
        JPushInterface.deleteAlias(APP.getInstance(), 0);
        mPreferenceHelper.clearUserData();
    }

    @Override
    public void saveUserSplash() {
        mPreferenceHelper.saveUserSplash();
    }

    @Override
    public boolean getUserSplash() {
        return mPreferenceHelper.getUserSplash();
    }

//====================================================Retrofit======================================================

    @Override
    public Observable<BaseResponse> pushLocation(ArrayMap<String, Object> params) {
        // Every network method below returns the HTTP helper's Observable unchanged, adding no
        // scheduling, retry or error mapping.
        return mHttpHelper.pushLocation(params);
    }

    @Override
    public Observable<BaseResponse> sendSms(ArrayMap<String, Object> params) {
        return mHttpHelper.sendSms(params);
    }

    @Override
    public Observable<LoginResponse> reg(ArrayMap<String, Object> params) {
        return mHttpHelper.reg(params);
    }

    @Override
    public Observable<LoginResponse> loginPhone(ArrayMap<String, Object> params) {
        return mHttpHelper.loginPhone(params);
    }

    @Override
    public Observable<LoginResponse> oauth(ArrayMap<String, Object> params) {
        return mHttpHelper.oauth(params);
    }

    @Override
    public Observable<BaseResponse> pwdFind(ArrayMap<String, Object> params) {
        return mHttpHelper.pwdFind(params);
    }

    @Override
    public Observable<BaseResponse> bdPhone(ArrayMap<String, Object> params) {
        return mHttpHelper.bdPhone(params);
    }

    @Override
    public Observable<BaseResponse> loginsetpwd(ArrayMap<String, Object> params) {
        return mHttpHelper.loginsetpwd(params);
    }

    @Override
    public Observable<UserResponse> userInfo(ArrayMap<String, Object> params) {
        return mHttpHelper.userInfo(params);
    }

    @Override
    public Observable<UpdateInfoResponse> userUpdate(ArrayMap<String, Object> params) {
        return mHttpHelper.userUpdate(params);
    }

    /**
     * uploadSign and weather take no parameters; the others hand the caller's ArrayMap straight to
     * the helper.
     */
    @Override
    public Observable<SignResponse> uploadSign() {
        return mHttpHelper.uploadSign();
    }

    @Override
    public Observable<VersionResponse> updataApk(ArrayMap<String, Object> params) {
        return mHttpHelper.updataApk(params);
    }

    @Override
    public Observable<SearchResponse> addSearch(ArrayMap<String, Object> params) {
        return mHttpHelper.addSearch(params);
    }

    @Override
    public Observable<WeatherResponse> weather() {
        return mHttpHelper.weather();
    }

    @Override
    public Observable<FishResponse> fish(ArrayMap<String, Object> params) {
        return mHttpHelper.fish(params);
    }

    @Override
    public Observable<WXOpenIDBean> accessToken(ArrayMap<String, Object> params) {
        return mHttpHelper.accessToken(params);
    }

    @Override
    public Observable<WXUserBean> wxUserInfo(ArrayMap<String, Object> params) {
        return mHttpHelper.wxUserInfo(params);
    }

    @Override
    public Observable<AddressToLocationResponse> addressToLocation(ArrayMap<String, Object> params) {
        return mHttpHelper.addressToLocation(params);
    }

    @Override
    public Observable<LocationToAddressResponse> locationToAddress(ArrayMap<String, Object> params) {
        return mHttpHelper.locationToAddress(params);
    }
}
