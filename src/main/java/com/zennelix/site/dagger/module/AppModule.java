/*
 * Supplies the application-wide objects: the APP instance given to the constructor, and a
 * DataManager assembled from the HTTP, preferences and SQLite helpers. Each helper interface is
 * bound by returning, unchanged, the concrete object the method receives.
 */
package com.zennelix.site.dagger.module;

import com.zennelix.site.app.APP;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.http.HttpHelper;
import com.zennelix.site.core.http.RetrofitHelper;
import com.zennelix.site.core.prefs.PreferenceHelper;
import com.zennelix.site.core.prefs.PreferenceHelperImpl;
import com.zennelix.site.core.sqlite.SQLiteHelper;
import com.zennelix.site.core.sqlite.SQLiteHelperImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    /**
     * Returned as-is by provideApplicationContext; the constructor does not check it for null.
     */
    private final APP mApplication;

    public AppModule(APP application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    APP provideApplicationContext() {
        return mApplication;
    }

    /**
     * 提供数据中心
     *
     * @param httpHelper        网络请求协识
     * @param preferencesHelper SharedPreferences封装协识
     * @param sqliteHelper      SQLite封装协识
     */
    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, PreferenceHelper preferencesHelper, SQLiteHelper sqliteHelper) {
        // Under @Singleton, a component with that scope calls this at most once and shares the
        // result.
        return new DataManager(httpHelper, preferencesHelper, sqliteHelper);
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    PreferenceHelper providePreferencesHelper(PreferenceHelperImpl preferenceHelper) {
        return preferenceHelper;
    }

    @Provides
    @Singleton
    SQLiteHelper provideSQLiteHelper(SQLiteHelperImpl sqliteHelper) {
        return sqliteHelper;
    }
}
