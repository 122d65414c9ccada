/*
 * Empty implementation of the SQLite helper that Dagger can construct through injection.
 */
package com.zennelix.site.core.sqlite;

import javax.inject.Inject;

public class SQLiteHelperImpl implements SQLiteHelper {
    @Inject
    public SQLiteHelperImpl() {

    }
}
