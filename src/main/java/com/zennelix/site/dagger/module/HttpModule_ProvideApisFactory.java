/*
 * Supplies the Apis binding from a Retrofit instance. get() pulls a Retrofit from its provider,
 * hands it to HttpModule.provideApis and refuses a null result with a NullPointerException. The
 * static create builds the factory, and proxyProvideApis lets a caller that already holds a
 * Retrofit skip both the provider and the check.
 */
package com.zennelix.site.dagger.module;

import com.zennelix.site.core.http.api.Apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideApisFactory implements Factory<Apis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideApisFactory(
      HttpModule module, 
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public Apis get() {  
    return Preconditions.checkNotNull(
    module.provideApis(retrofitProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Apis> create(
      HttpModule module, 
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideApisFactory(module, retrofitProvider);
  }

  public static Apis proxyProvideApis(HttpModule instance, Retrofit retrofit) {
    return instance.provideApis(retrofit);
  }
}
