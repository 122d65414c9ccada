/*
 * Dagger factory that produces a new SQLiteHelperImpl on each get(); create() always returns the
 * same shared factory instance.
 */
package com.zennelix.site.core.sqlite;

import dagger.internal.Factory;

public final class SQLiteHelperImpl_Factory implements Factory<SQLiteHelperImpl> {
  private static final SQLiteHelperImpl_Factory INSTANCE = new SQLiteHelperImpl_Factory();

  @Override
  public SQLiteHelperImpl get() {
    return new SQLiteHelperImpl();
  }

  public static Factory<SQLiteHelperImpl> create() {
    return INSTANCE;
  }
}
