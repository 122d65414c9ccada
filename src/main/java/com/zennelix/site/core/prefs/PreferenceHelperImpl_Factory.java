/*
 * Dagger factory that builds a fresh PreferenceHelperImpl on every get(); create() returns one
 * shared factory instance that holds no state.
 */
package com.zennelix.site.core.prefs;

import dagger.internal.Factory;

public final class PreferenceHelperImpl_Factory implements Factory<PreferenceHelperImpl> {
  private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();

  @Override
  public PreferenceHelperImpl get() {
    return new PreferenceHelperImpl();
  }

  public static Factory<PreferenceHelperImpl> create() {
    return INSTANCE;
  }
}
