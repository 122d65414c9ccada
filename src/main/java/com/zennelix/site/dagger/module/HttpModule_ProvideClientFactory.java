/*
 * Turns an OkHttpClient.Builder into the OkHttpClient binding. Each get() takes a builder from
 * builderProvider and passes it to HttpModule.provideClient, throwing a NullPointerException if
 * the client comes back null.
 */
package com.zennelix.site.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * Asked once per get(), so each client starts from a new or a shared builder depending on what
   * this provider returns.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(
      HttpModule module, 
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override 
  public OkHttpClient get() {  
    return Preconditions.checkNotNull(
    module.provideClient(builderProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      HttpModule module, 
      Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }

  /**
   * Uses the given builder directly, with no provider lookup and no null check.
   */
  public static OkHttpClient proxyProvideClient(HttpModule instance, OkHttpClient.Builder builder) {
    return instance.provideClient(builder);
  }
}
