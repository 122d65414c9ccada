/*
 * Lists the app-wide objects that the singleton graph built from AppModule and HttpModule exposes,
 * so a dependent component such as ActivityComponent can read them, chiefly the DataManager.
 */
package com.zennelix.site.dagger.component;

import com.zennelix.site.app.APP;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.http.RetrofitHelper;
import com.zennelix.site.core.prefs.PreferenceHelperImpl;
import com.zennelix.site.core.sqlite.SQLiteHelperImpl;
import com.zennelix.site.dagger.module.AppModule;
import com.zennelix.site.dagger.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface AppComponent {

  DataManager getDataManager();

  RetrofitHelper retrofitHelper();

  PreferenceHelperImpl preferencesHelper();

  SQLiteHelperImpl sqLiteHelper();

  APP getContext();
}
