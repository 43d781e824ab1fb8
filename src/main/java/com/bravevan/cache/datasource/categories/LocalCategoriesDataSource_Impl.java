/*
 * Keeps the database for a data source that declares no queries, so it has nothing else to
 * implement.
 */
package com.bravevan.cache.datasource.categories;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCategoriesDataSource_Impl implements LocalCategoriesDataSource {
  private final RoomDatabase __db;

  public LocalCategoriesDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
