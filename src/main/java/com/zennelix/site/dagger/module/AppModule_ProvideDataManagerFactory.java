/*
 * Builds a DataManager on demand by pulling one HttpHelper, PreferenceHelper and SQLiteHelper from
 * their providers and passing them to AppModule.provideDataManager. get() keeps no instance, so
 * each call runs the module method again; sharing a single instance needs a wrapper such as
 * DoubleCheck. proxyProvideDataManager calls the module directly with ready helpers and skips the
 * null check.
 */
package com.zennelix.site.dagger.module;

import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.http.HttpHelper;
import com.zennelix.site.core.prefs.PreferenceHelper;
import com.zennelix.site.core.sqlite.SQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<PreferenceHelper> preferencesHelperProvider;

  private final Provider<SQLiteHelper> sqLiteHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module, 
      Provider<HttpHelper> httpHelperProvider, 
      Provider<PreferenceHelper> preferencesHelperProvider, 
      Provider<SQLiteHelper> sqLiteHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sqLiteHelperProvider = sqLiteHelperProvider;
  }

  @Override 
  public DataManager get() {  
    // Providers are called in parameter order (HTTP, then preferences, then SQLite). A null result
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
    module.provideDataManager(httpHelperProvider.get(), preferencesHelperProvider.get(), sqLiteHelperProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      AppModule module, 
      Provider<HttpHelper> httpHelperProvider, 
      Provider<PreferenceHelper> preferencesHelperProvider, 
      Provider<SQLiteHelper> sqLiteHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, preferencesHelperProvider, sqLiteHelperProvider);
  }

  public static DataManager proxyProvideDataManager(AppModule instance, HttpHelper httpHelper, PreferenceHelper preferencesHelper, SQLiteHelper sqLiteHelper) {
    return instance.provideDataManager(httpHelper, preferencesHelper, sqLiteHelper);
  }
}
