/*
 * Lets AppModule.provideSQLiteHelper act as a provider: get() pulls a SQLiteHelperImpl and returns
 * it through the module as a SQLiteHelper, failing on a null result. The static proxy calls the
 * module directly and skips that check.
 */
package com.zennelix.site.dagger.module;

import com.zennelix.site.core.sqlite.SQLiteHelper;
import com.zennelix.site.core.sqlite.SQLiteHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSQLiteHelperFactory implements Factory<SQLiteHelper> {
  private final AppModule module;

  private final Provider<SQLiteHelperImpl> implSqLiteHelperProvider;

  public AppModule_ProvideSQLiteHelperFactory(
      AppModule module, 
      Provider<SQLiteHelperImpl> implSqLiteHelperProvider) {
    this.module = module;
    this.implSqLiteHelperProvider = implSqLiteHelperProvider;
  }

  @Override 
  public SQLiteHelper get() {  
    // No caching here; each get() calls implSqLiteHelperProvider again, so instance sharing
    // depends on that provider.
    return Preconditions.checkNotNull(
    module.provideSQLiteHelper(implSqLiteHelperProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteHelper> create(
      AppModule module, 
      Provider<SQLiteHelperImpl> implSqLiteHelperProvider) {
    return new AppModule_ProvideSQLiteHelperFactory(module, implSqLiteHelperProvider);
  }

  public static SQLiteHelper proxyProvideSQLiteHelper(AppModule instance, SQLiteHelperImpl sqliteHelper) {
    return instance.provideSQLiteHelper(sqliteHelper);
  }
}
