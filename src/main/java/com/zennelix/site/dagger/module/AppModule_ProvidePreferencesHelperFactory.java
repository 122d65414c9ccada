/*
 * Lets AppModule.providePreferencesHelper act as a provider: get() pulls a PreferenceHelperImpl
 * and returns it through the module as a PreferenceHelper, throwing if the module yields null.
 * proxyProvidePreferencesHelper makes the same module call without the provider or the null check.
 */
package com.zennelix.site.dagger.module;

import com.zennelix.site.core.prefs.PreferenceHelper;
import com.zennelix.site.core.prefs.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  private final Provider<PreferenceHelperImpl> implPreferencesHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(
      AppModule module, 
      Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    this.module = module;
    this.implPreferencesHelperProvider = implPreferencesHelperProvider;
  }

  @Override 
  public PreferenceHelper get() {  
    // Nothing is cached here; each get() asks implPreferencesHelperProvider again, so whether
    // callers share one instance depends on that provider.
    return Preconditions.checkNotNull(
    module.providePreferencesHelper(implPreferencesHelperProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceHelper> create(
      AppModule module, 
      Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, implPreferencesHelperProvider);
  }

  public static PreferenceHelper proxyProvidePreferencesHelper(AppModule instance, PreferenceHelperImpl preferenceHelper) {
    return instance.providePreferencesHelper(preferenceHelper);
  }
}
