/*
 * Backs the preference contract with three private SharedPreferences files, each opened once from
 * the application instance when the object is built. User-scoped values (script index, shop user,
 * token) share one file, so clearUserData can wipe them together. The splash flag lives in a
 * second file and the user-splash flag in a third, so a user clear leaves both. Every write uses
 * apply(), which queues the disk write asynchronously. Every string read returns an empty string
 * when nothing is stored.
 */
package com.zennelix.site.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennelix.site.app.APP;

import javax.inject.Inject;

public class PreferenceHelperImpl implements PreferenceHelper {
    private final SharedPreferences mUserPreferences;
    private static final String USER_SHARED_PREFERENCE = "user_shared_preference";
    private static final String APP_SHARED_PREFERENCE = "app_shared_preference";
    private static final String APP_STATIC_SHARED_PREFERENCE ="app_static_shared_preference";
    private final SharedPreferences mAppPreferences ;
    private final SharedPreferences mAppStaticPreferences;

    @Inject
    public PreferenceHelperImpl() {
        // APP.getInstance() must already return a usable Context here, or construction throws.
        mUserPreferences = APP.getInstance().getSharedPreferences(USER_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        mAppPreferences = APP.getInstance().getSharedPreferences(APP_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        mAppStaticPreferences = APP.getInstance().getSharedPreferences(APP_STATIC_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    @Override
    public void saveJSIndex(String jsIndex) {
        mUserPreferences.edit().putString("js_index", jsIndex).apply();
    }

    @Override
    public String getJSIndex() {
        return mUserPreferences.getString("js_index", "");

    }

    @Override
    public void saveSplash(boolean splash) {
        mAppPreferences.edit().putBoolean("splash", splash).apply();
    }

    @Override
    public boolean getSplash() {
        return mAppPreferences.getBoolean("splash", false);
    }

    @Override
    public void saveRzShopUser(String shopUser) {
        mUserPreferences.edit().putString("rz_shop_user", shopUser).apply();
    }

    @Override
    public String getRzShopUser(String propertyName) {
        // Reads the single rz_shop_user entry and returns an empty string when nothing has been
        // saved.
        return mUserPreferences.getString("rz_shop_user", "");
    }

    @Override
    public void saveToken(String token) {
        mUserPreferences.edit().putString("user_token", token).apply();
    }

    @Override
    public String getToken() {
        return mUserPreferences.getString("user_token", "");
    }

    @Override
    public void clearUserData() {
        // Removes every key in the user file (script index, shop user, token); both splash flags
        // sit in other files and are kept.
        mUserPreferences.edit().clear().apply();
    }

    @Override
    public void saveUserSplash() {
        // This only ever stores true, and clearUserData does not touch this file, so the flag
        // persists once it is set.
        mAppStaticPreferences.edit().putBoolean("user_splash",true).apply();
    }

    @Override
    public boolean getUserSplash() {
        return mAppStaticPreferences.getBoolean("user_splash",false);
    }
}
