/*
 * Holds the database for a data source that declares no queries, leaving nothing else to
 * implement.
 */
package com.bravevan.cache.datasource.stories;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalStoriesDataSource_Impl implements LocalStoriesDataSource {
  private final RoomDatabase __db;

  public LocalStoriesDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
