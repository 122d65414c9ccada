/*
 * Builds the application-wide graph. AppModule supplies the APP and the helpers that the
 * DataManager is assembled from, and HttpModule supplies the network stack. initialize chains
 * their providers so that each stage feeds the next: OkHttpClient.Builder into OkHttpClient, then
 * that and a Retrofit.Builder into Retrofit. Retrofit then feeds Apis, Apis feeds RetrofitHelper,
 * and RetrofitHelper feeds HttpHelper. The HttpHelper, PreferenceHelper and SQLiteHelper together
 * give the DataManager. Most stages are wrapped in DoubleCheck, so each is created on first use
 * and then reused for the component's life.
 */
package com.zennelix.site.dagger.component;

import com.zennelix.site.app.APP;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.http.HttpHelper;
import com.zennelix.site.core.http.RetrofitHelper;
import com.zennelix.site.core.http.RetrofitHelper_Factory;
import com.zennelix.site.core.http.api.Apis;
import com.zennelix.site.core.prefs.PreferenceHelper;
import com.zennelix.site.core.prefs.PreferenceHelperImpl;
import com.zennelix.site.core.prefs.PreferenceHelperImpl_Factory;
import com.zennelix.site.core.sqlite.SQLiteHelper;
import com.zennelix.site.core.sqlite.SQLiteHelperImpl;
import com.zennelix.site.core.sqlite.SQLiteHelperImpl_Factory;
import com.zennelix.site.dagger.module.AppModule;
import com.zennelix.site.dagger.module.AppModule_ProvideApplicationContextFactory;
import com.zennelix.site.dagger.module.AppModule_ProvideDataManagerFactory;
import com.zennelix.site.dagger.module.AppModule_ProvideHttpHelperFactory;
import com.zennelix.site.dagger.module.AppModule_ProvidePreferencesHelperFactory;
import com.zennelix.site.dagger.module.AppModule_ProvideSQLiteHelperFactory;
import com.zennelix.site.dagger.module.HttpModule;
import com.zennelix.site.dagger.module.HttpModule_ProvideClientFactory;
import com.zennelix.site.dagger.module.HttpModule_ProvideApisFactory;
import com.zennelix.site.dagger.module.HttpModule_ProvideRetrofitFactory;
import com.zennelix.site.dagger.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.zennelix.site.dagger.module.HttpModule_ProvideRetrofitBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Apis> provideApisProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<APP> provideApplicationContextProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<PreferenceHelper> providePreferencesHelperProvider;

  private Provider<SQLiteHelper> provideSQLiteHelperProvider;

  /**
   * Cached DataManager provider; every getDataManager() call reads from it.
   */
  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory captures the provider fields
   * passed to it when it is created. Assigning provideClientProvider after
   * provideRetrofitProvider, for example, would hand the Retrofit factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApisFactory.create(
                builder.httpModule, provideRetrofitProvider));
    // This factory is not wrapped in DoubleCheck, so the RetrofitHelper binding itself is not
    // cached here.
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideApisProvider);
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));
    // PreferenceHelperImpl_Factory is passed without a cache; caching comes only from the
    // DoubleCheck around the AppModule provider.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, PreferenceHelperImpl_Factory.create()));
    this.provideSQLiteHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideSQLiteHelperFactory.create(
                builder.appModule, SQLiteHelperImpl_Factory.create()));
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule,
                provideHttpHelperProvider,
                providePreferencesHelperProvider,
                provideSQLiteHelperProvider));
  }

  @Override
  public DataManager getDataManager() {
    // The first call runs the AppModule DataManager provider; every later call returns that same
    // object.
    return provideDataManagerProvider.get();
  }

  /**
   * Builds a new RetrofitHelper on each call but passes in the cached Apis, so the helpers differ
   * while the Apis behind them is shared.
   */
  @Override
  public RetrofitHelper retrofitHelper() {
    return new RetrofitHelper(provideApisProvider.get());
  }

  @Override
  public PreferenceHelperImpl preferencesHelper() {
    /* Returns a new PreferenceHelperImpl on every call. */
    return new PreferenceHelperImpl();
  }

  @Override
  public SQLiteHelperImpl sqLiteHelper() {
    /* Returns a new SQLiteHelperImpl on every call. */
    return new SQLiteHelperImpl();
  }

  @Override
  public APP getContext() {
    // Returns the APP from AppModule, cached after the first call.
    return provideApplicationContextProvider.get();
  }

  /**
   * AppModule is required, while HttpModule is optional.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing HttpModule is replaced with a new default one, so builder().appModule(m).build()
      // works without a call to httpModule(...).
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here at the setter, before build() is reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
