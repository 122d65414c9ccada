/*
 * Wraps AppModule.provideApplicationContext as a Factory of APP for Dagger. Each get() asks the
 * module again and rejects a null result with a NullPointerException.
 * proxyProvideApplicationContext reaches the module directly and returns whatever it gives, null
 * included.
 */
package com.zennelix.site.dagger.module;

import com.zennelix.site.app.APP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<APP> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override 
  public APP get() {  
    return Preconditions.checkNotNull(
    module.provideApplicationContext(), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<APP> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static APP proxyProvideApplicationContext(AppModule instance) {
    return instance.provideApplicationContext();
  }
}
