/*
 * Sets up the cache database on Room. It builds an open helper whose callback creates, drops and
 * checks the categories and campaigns tables at schema version 1. It also builds an invalidation
 * tracker over those two tables, a transactional clear of both, and one lazily made instance of
 * each data source. Room drives the callback when the file opens: it creates tables on a fresh
 * file, brackets migrations with the pre- and post-migrate hooks, and calls onOpen, which stores
 * the database and starts tracking before the registered callbacks run.
 */
package com.bravevan.cache.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravevan.cache.datasource.categories.LocalCategoriesDataSource;
import com.bravevan.cache.datasource.categories.LocalCategoriesDataSource_Impl;
import com.bravevan.cache.datasource.compains.LocalCampaignDataSource;
import com.bravevan.cache.datasource.compains.LocalCampaignDataSource_Impl;
import com.bravevan.cache.datasource.stories.LocalStoriesDataSource;
import com.bravevan.cache.datasource.stories.LocalStoriesDataSource_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a data source built under the lock is seen fully by threads that read it on the
  // unlocked fast path.
  private volatile LocalStoriesDataSource _localStoriesDataSource;

  private volatile LocalCampaignDataSource _localCampaignDataSource;

  private volatile LocalCategoriesDataSource _localCategoriesDataSource;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, which Room compares with the file's version to choose between
    // creating, migrating or simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `parentId` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`position` INTEGER NOT NULL, `campaign` TEXT NOT NULL, PRIMARY KEY(`position`))");
        // The master table row records this schema's identity hash; on later opens Room reads it
        // back and refuses a file whose hash matches neither hash passed to the helper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d0b7f3c2a9e4c61b8f1e0a7d3c2b915')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `campaigns`");
        // Registered callbacks learn of the destructive migration only after both tables are
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and tracking is set up before callbacks run, so a callback that
        // queries through this class finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(5);
        // The arguments are name, type, not-null flag, primary-key position and default. id is the
        // first and only key column (1), the rest have 0, and parentId and url may be null.
        _columnsCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        // The first table that differs, for example by a missing column or a changed type, returns
        // its expected and found layouts, and Room then refuses to open the file.
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.bravevan.cache.database.entities.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCampaigns = new HashMap<String, TableInfo.Column>(2);
        _columnsCampaigns.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("campaign", new TableInfo.Column("campaign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCampaigns = new TableInfo("campaigns", _columnsCampaigns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCampaigns = TableInfo.read(_db, "campaigns");
        if (!_infoCampaigns.equals(_existingCampaigns)) {
          return new RoomOpenHelper.ValidationResult(false, "campaigns(com.bravevan.cache.database.entities.campaign.CampaignRecord).\n"
                  + " Expected:\n" + _infoCampaigns + "\n"
                  + " Found:\n" + _existingCampaigns);
        }
        // Both tables matched, so the file is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d0b7f3c2a9e4c61b8f1e0a7d3c2b915", "a41c9e07b2d84f3a9c6e15b7d0f2e846");
    // SupportSQLiteOpenHelper treats a null name as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only writes to the two named tables mark observers
    // invalid.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories","campaigns");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `campaigns`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends. VACUUM is skipped while an outer
      // transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalStoriesDataSource topStoriesDao() {
    // Double-checked creation: the unlocked check serves the common case, and the second check
    // under the lock stops two racing threads from making two instances.
    if (_localStoriesDataSource != null) {
      return _localStoriesDataSource;
    } else {
      synchronized(this) {
        if(_localStoriesDataSource == null) {
          _localStoriesDataSource = new LocalStoriesDataSource_Impl(this);
        }
        return _localStoriesDataSource;
      }
    }
  }

  @Override
  public LocalCampaignDataSource campaignDao() {
    // Same double-checked creation as the stories data source.
    if (_localCampaignDataSource != null) {
      return _localCampaignDataSource;
    } else {
      synchronized(this) {
        if(_localCampaignDataSource == null) {
          _localCampaignDataSource = new LocalCampaignDataSource_Impl(this);
        }
        return _localCampaignDataSource;
      }
    }
  }

  @Override
  public LocalCategoriesDataSource categoriesDao() {
    // Same double-checked creation as the stories data source.
    if (_localCategoriesDataSource != null) {
      return _localCategoriesDataSource;
    } else {
      synchronized(this) {
        if(_localCategoriesDataSource == null) {
          _localCategoriesDataSource = new LocalCategoriesDataSource_Impl(this);
        }
        return _localCategoriesDataSource;
      }
    }
  }
}
