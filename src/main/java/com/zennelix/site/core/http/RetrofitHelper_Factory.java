/*
 * Builds RetrofitHelper instances for Dagger: each get() asks the Provider for an Apis and
 * constructs a new RetrofitHelper around it, so nothing is cached here.
 */
package com.zennelix.site.core.http;

import com.zennelix.site.core.http.api.Apis;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see RetrofitHelper
 */
public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<Apis> apisProvider;

  public RetrofitHelper_Factory(Provider<Apis> apisProvider) {
    this.apisProvider = apisProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(apisProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor.
   */
  public static Factory<RetrofitHelper> create(Provider<Apis> apisProvider) {
    return new RetrofitHelper_Factory(apisProvider);
  }
}
