/*
 * Empty contract for a SQLite helper that declares no operations.
 */
package com.zennelix.site.core.sqlite;

public interface SQLiteHelper {

}
