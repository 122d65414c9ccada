/*
 * Sets SplashActivity's mDataManager field from a provider. injectMembers fetches one DataManager
 * per call and writes it straight to the field, which must therefore not be private.
 * injectMDataManager assigns an instance the caller has already obtained.
 */
package com.zennelix.site.mvp.ui;

import com.zennelix.site.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  public SplashActivity_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DataManager> mDataManagerProvider) {
    return new SplashActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(SplashActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
