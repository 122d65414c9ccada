/*
 * Produces the Retrofit binding from two inputs. get() resolves the Retrofit.Builder first and the
 * OkHttpClient second, because Java evaluates arguments left to right. It then passes both to
 * HttpModule.provideRetrofit and throws a NullPointerException if that returns null.
 */
package com.zennelix.site.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * Both providers are read on each get(), so two calls may combine different builders or clients
   * unless the providers return shared instances.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideRetrofitFactory(
      HttpModule module, 
      Provider<Retrofit.Builder> builderProvider, 
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override 
  public Retrofit get() {  
    return Preconditions.checkNotNull(
    module.provideRetrofit(builderProvider.get(), clientProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      HttpModule module, 
      Provider<Retrofit.Builder> builderProvider, 
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * For callers that already hold a builder and a client: no provider lookups and no null check.
   */
  public static Retrofit proxyProvideRetrofit(HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
    return instance.provideRetrofit(builder, client);
  }
}
