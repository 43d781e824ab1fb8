/*
 * Sets up the app's SQLite storage: on a fresh file it creates ten tables plus room_master_table,
 * on a destructive migration it drops the ten tables, and on every open it checks that each table
 * still has exactly the columns, types, nullability and primary keys the code expects.
 * RoomOpenHelper drives this by calling into the delegate built in createOpenHelper at create,
 * open, pre-migrate, validate and post-migrate time, and the delegate forwards create, open and
 * destructive-migration events to any registered callbacks. The same ten table names appear in the
 * CREATE and DROP statements, the validation maps, the invalidation tracker and clearAllTables, so
 * adding, renaming or reshaping a table means changing every one of those places together. Three
 * data-source objects are created lazily, at most one of each per database instance, and each is
 * given this database instance when it is built.
 */
package com.bravevan.data.restructure.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravevan.data.restructure.datasource.categories.LocalCategoriesDataSource;
import com.bravevan.data.restructure.datasource.categories.LocalCategoriesDataSource_Impl;
import com.bravevan.data.restructure.datasource.configuration.LocalConfigurationDataSource;
import com.bravevan.data.restructure.datasource.configuration.LocalConfigurationDataSource_Impl;
import com.bravevan.data.restructure.datasource.stories.LocalStoriesDataSource;
import com.bravevan.data.restructure.datasource.stories.LocalStoriesDataSource_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The concrete database handed out at runtime: the parent AppDatabase declares the three
 * data-source getters implemented at the bottom, and the base class calls createOpenHelper and
 * createInvalidationTracker to obtain the helper and tracker built here. Each instance keeps its
 * own cached data sources in the volatile fields below, so two instances of this class never share
 * data-source objects.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for categoriesDao(); null until the first call. It is volatile so that a thread reading
   * it outside the lock sees a fully built object once another thread has assigned it, which the
   * double-checked getter depends on.
   */
  private volatile LocalCategoriesDataSource _localCategoriesDataSource;

  /**
   * Cache for topStoriesDao(), filled once under the instance lock and then read without locking;
   * null until the first call.
   */
  private volatile LocalStoriesDataSource _localStoriesDataSource;

  /**
   * Cache for configurationDao(), following the same lazy, lock-once rule as the other two cached
   * data sources.
   */
  private volatile LocalConfigurationDataSource _localConfigurationDataSource;

  /**
   * Builds the SupportSQLiteOpenHelper whose callback is a RoomOpenHelper wrapping the delegate
   * below, so the delegate's methods run later, while the database file is being opened, not while
   * this method executes. The returned helper is what the base class uses for every read and
   * write.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 15 passed to the delegate is the schema version for this code; RoomOpenHelper compares
    // it with the version stored in the file to decide between creating, migrating or just
    // opening. The two strings after the delegate are the identity values it checks against
    // room_master_table; the first must equal the one inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Runs only when the file is new, or right after dropAllTables during a destructive
      // migration. IF NOT EXISTS on each statement means running it on a file where some tables
      // already exist skips those tables instead of failing, but it does not reshape a table that
      // exists with different columns.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The configuration table has 55 columns with only id declared NOT NULL, so rows with any
        // missing setting still insert. Its column names, types and nullability must stay
        // identical to the map built for it in onValidateSchema, otherwise the very next open
        // fails validation even though this CREATE succeeded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`id` INTEGER NOT NULL, `adSplashscreen` INTEGER, `adInriverAfter` INTEGER, `appName` TEXT, `audienceExtract` TEXT, `timeZone` TEXT, `geoIpLookup` INTEGER, `lrPublisherId` TEXT, `configurationCheckInterval` TEXT, `phoneChannelPremium` INTEGER, `twitterConsumerKey` TEXT, `adNetworkId` TEXT, `facebookString` TEXT, `notificationArticleSavedMsg` TEXT, `pushNotificationAppId` TEXT, `feedbackAddress` TEXT, `notificationOfflineMsg` TEXT, `googlePlusClientId` TEXT, `pushChannels` TEXT, `facebookAppId` TEXT, `adSplashscreenDelay` TEXT, `facebookAppApiKey` TEXT, `configurationUrl` TEXT, `maxFeedEntries` TEXT, `adApproach` TEXT, `configurationLastChecked` TEXT, `audienceCollect` TEXT, `adIntermediate` INTEGER, `affiliate` TEXT, `name` TEXT, `adBannerRefreshInterval` TEXT, `phoneChannelFree` INTEGER, `tabletChannelPremium` INTEGER, `pushNotificationKey` TEXT, `adInriverSpsrAfter` TEXT, `burtTrackingKey` TEXT, `feedbackOn` INTEGER, `parselyKey` TEXT, `tabletChannelFree` INTEGER, `matherCustomerId` TEXT, `adAffiliateAbr` TEXT, `feedbackSubject` TEXT, `adIndex` TEXT, `pushNotificationId` TEXT, `googleTrackingId` TEXT, `twitterConsumerSecret` TEXT, `omnitureAppName` TEXT, `adResponseTimeout` TEXT, `reportTrackServer` TEXT, `adIntermediateAfter` TEXT, `matherMarket` TEXT, `matherOn` INTEGER, `twitterString` TEXT, `reportSuiteId` TEXT, `notificationArticleRemovedMsg` TEXT, PRIMARY KEY(`id`))");
        // Five columns keyed by an INTEGER id; every other column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `breaking_news_feed` (`id` INTEGER NOT NULL, `contentUrl` TEXT, `comScoreTitle` TEXT, `blogName` TEXT, `blogUrl` TEXT, PRIMARY KEY(`id`))");
        // The consumer_revenue table has 36 columns keyed by an INTEGER id; loginPromptAfter is
        // its only INTEGER column besides the key and everything else is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `consumer_revenue` (`id` INTEGER NOT NULL, `bodyText` TEXT, `headerText1` TEXT, `offerTextColor` TEXT, `button1BgColor` TEXT, `button1TextColor` TEXT, `button1Text` TEXT, `buttonBgColor` TEXT, `headerText1Color` TEXT, `buttonText` TEXT, `headerTextColor` TEXT, `headerText` TEXT, `headerBgColor` TEXT, `bodyTextColor` TEXT, `offerText1` TEXT, `offerText2` TEXT, `offerText2Color` TEXT, `offerText1Color` TEXT, `offerText` TEXT, `buttonTextColor` TEXT, `promoButton1Text` TEXT, `promoHeaderText1` TEXT, `promoBodyText` TEXT, `promoBodyText1` TEXT, `promoButtonText` TEXT, `promoHeaderText` TEXT, `promo1HeaderText` TEXT, `promo1HeaderText1` TEXT, `promo1BodyText` TEXT, `promo1BodyText1` TEXT, `promo1ButtonText` TEXT, `promo1Button1Text` TEXT, `loginPromptAfter` INTEGER, `bodyTextAndroid` TEXT, `offersNoteAndroid` TEXT, `crConfiguration` TEXT, PRIMARY KEY(`id`))");
        // consumerRevenueId is NOT NULL but carries no FOREIGN KEY clause, so the database does
        // not check that the referenced consumer_revenue row exists and deleting that row leaves
        // these offer rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`id` INTEGER NOT NULL, `offerText2` TEXT, `iapIdIos` TEXT, `offerType` TEXT, `bodyTextIos` TEXT, `bodyTextAndroid` TEXT, `offerText` TEXT, `headerText1` TEXT, `offerText1` TEXT, `headerText` TEXT, `iapIdAndroid` TEXT, `iapPeriod` TEXT, `termIdAndroid` TEXT, `promoId` TEXT, `offerId` TEXT, `consumerRevenueId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same linking pattern as offers: a NOT NULL consumerRevenueId with no foreign-key
        // constraint, so nothing cascades on delete and nothing rejects an id with no matching
        // consumer_revenue row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promotions` (`id` INTEGER NOT NULL, `button1Text` TEXT, `button1Action` TEXT, `buttonText` TEXT, `buttonAction` TEXT, `headerText1` TEXT, `headerText` TEXT, `bodyText` TEXT, `bodyText1` TEXT, `nameId` TEXT, `consumerRevenueId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike most tables here the key is TEXT, and name, enabled and subCategories are NOT
        // NULL, so inserting a row with any of them null raises a constraint failure rather than
        // storing the row. subCategories and parentId are kept as plain TEXT values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `subCategories` TEXT NOT NULL, `parentId` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id; isPremium is the only INTEGER column and all other 41 columns are
        // nullable TEXT, including structured fields such as authors, tags, elements and items,
        // which are therefore stored as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` TEXT NOT NULL, `type` TEXT, `url` TEXT, `summary` TEXT, `publishedDate` TEXT, `displayDate` TEXT, `authors` TEXT, `isPremium` INTEGER, `label` TEXT, `tags` TEXT, `image` TEXT, `content` TEXT, `elements` TEXT, `additionalProperties` TEXT, `caption` TEXT, `items` TEXT, `subtitle` TEXT, `leadItem` TEXT, `secondaryItems` TEXT, `publishDate` TEXT, `ctaHeadline` TEXT, `ctaUrl` TEXT, `categoryId` TEXT, `topStoryType` TEXT, `websiteUrl` TEXT, `creditsIds` TEXT, `byLine` TEXT, `embed_html` TEXT, `embed_type` TEXT, `embed_url` TEXT, `_creditsby` TEXT, `_taxonomytagsEntity` TEXT, `_taxonomytopicsEntity` TEXT, `_taxonomyauxiliariesEntity` TEXT, `_taxonomykeywordsEntity` TEXT, `_taxonomysectionsEntity` TEXT, `headlines_basic` TEXT, `headlines_mobile` TEXT, `headlines_print` TEXT, `headlines_tablet` TEXT, `headlines_web` TEXT, `headlines_metaTitle` TEXT, `description_basic` TEXT, PRIMARY KEY(`id`))");
        // Ten columns keyed by an INTEGER id, with each of the nine lists held as a nullable TEXT
        // value in a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topStories` (`id` INTEGER NOT NULL, `elements` TEXT, `latest` TEXT, `curated_topStories` TEXT, `curated_news` TEXT, `curated_sports` TEXT, `curated_lifeAndCulture` TEXT, `auto_news` TEXT, `auto_sports` TEXT, `auto_lifeAndCulture` TEXT, PRIMARY KEY(`id`))");
        // Seven columns; consumerRevenueId is NOT NULL and, as in offers, refers to
        // consumer_revenue only by value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `single_offer` (`id` INTEGER NOT NULL, `bodyText1` TEXT, `buttonText` TEXT, `headerText` TEXT, `bodyText` TEXT, `bestOffer` TEXT, `consumerRevenueId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Mirrors single_offer's shape with button1Text in place of bestOffer; consumerRevenueId
        // is again NOT NULL without a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `single_promo` (`id` INTEGER NOT NULL, `button1Text` TEXT, `buttonText` TEXT, `headerText` TEXT, `bodyText` TEXT, `bodyText1` TEXT, `consumerRevenueId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table sits outside the ten app tables: it is not dropped by dropAllTables,
        // not validated by onValidateSchema, not tracked and not cleared by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always uses id 42, and INSERT OR REPLACE overwrites it, so the table keeps a
        // single row even if createAllTables runs again after a destructive migration. The stored
        // value is the same string passed to RoomOpenHelper after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9664cc26979c3e2fecdcc6f71fcb446a')");
      }

      // Drops each of the ten app tables, then notifies each callback through
      // onDestructiveMigration, so callbacks only ever see the data already gone. IF EXISTS keeps
      // the drops from failing on a file where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `configuration`");
        _db.execSQL("DROP TABLE IF EXISTS `breaking_news_feed`");
        _db.execSQL("DROP TABLE IF EXISTS `consumer_revenue`");
        _db.execSQL("DROP TABLE IF EXISTS `offers`");
        _db.execSQL("DROP TABLE IF EXISTS `promotions`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `stories`");
        _db.execSQL("DROP TABLE IF EXISTS `topStories`");
        _db.execSQL("DROP TABLE IF EXISTS `single_offer`");
        _db.execSQL("DROP TABLE IF EXISTS `single_promo`");
        // mCallbacks is null when no callbacks were registered. The loop reads the size once
        // before iterating, so a callback that removes entries from the list during notification
        // would make a later get go out of range.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards to the callbacks; no rows
      // are inserted, so every table starts empty until other code writes to it.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called every time the file is opened, including right after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection before anything else, so the tracker setup on the next line
        // and any callback work that goes back through this database find a connection already in
        // place.
        mDatabase = _db;
        // Sets up change tracking on this connection before the callbacks run, so writes a
        // callback makes can already be observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration statement; DBUtil removes FTS sync triggers from the file. None
      // of the ten tables created here is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected definition of each table in memory, reads the actual definition from
      // the open file with TableInfo.read, and compares the two with equals. The first mismatch
      // returns a failed result and later tables are not checked; only if all ten match does the
      // method report success, and RoomOpenHelper refuses to open the database on a failed result.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized to the 55 columns put into it. Each Column takes the name, declared SQL
        // type, a not-null flag, its position in the primary key (1 for the single key column, 0
        // for all others), a default value (none here) and a marker that the definition comes from
        // an entity.
        final HashMap<String, TableInfo.Column> _columnsConfigurationEntity = new HashMap<String, TableInfo.Column>(55);
        // The only not-null, key column of configuration, matching `id` INTEGER NOT NULL and
        // PRIMARY KEY(`id`) in the CREATE statement.
        _columnsConfigurationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Every column after id in this map is nullable with key position 0; flipping any flag
        // here or in the entity without a migration makes equals fail on the next open.
        _columnsConfigurationEntity.put("adSplashscreen", new TableInfo.Column("adSplashscreen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adInriverAfter", new TableInfo.Column("adInriverAfter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("audienceExtract", new TableInfo.Column("audienceExtract", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("geoIpLookup", new TableInfo.Column("geoIpLookup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("lrPublisherId", new TableInfo.Column("lrPublisherId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("configurationCheckInterval", new TableInfo.Column("configurationCheckInterval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("phoneChannelPremium", new TableInfo.Column("phoneChannelPremium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("twitterConsumerKey", new TableInfo.Column("twitterConsumerKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adNetworkId", new TableInfo.Column("adNetworkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("facebookString", new TableInfo.Column("facebookString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("notificationArticleSavedMsg", new TableInfo.Column("notificationArticleSavedMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("pushNotificationAppId", new TableInfo.Column("pushNotificationAppId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("feedbackAddress", new TableInfo.Column("feedbackAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("notificationOfflineMsg", new TableInfo.Column("notificationOfflineMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("googlePlusClientId", new TableInfo.Column("googlePlusClientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("pushChannels", new TableInfo.Column("pushChannels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("facebookAppId", new TableInfo.Column("facebookAppId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adSplashscreenDelay", new TableInfo.Column("adSplashscreenDelay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("facebookAppApiKey", new TableInfo.Column("facebookAppApiKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("configurationUrl", new TableInfo.Column("configurationUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("maxFeedEntries", new TableInfo.Column("maxFeedEntries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adApproach", new TableInfo.Column("adApproach", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("configurationLastChecked", new TableInfo.Column("configurationLastChecked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("audienceCollect", new TableInfo.Column("audienceCollect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adIntermediate", new TableInfo.Column("adIntermediate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("affiliate", new TableInfo.Column("affiliate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adBannerRefreshInterval", new TableInfo.Column("adBannerRefreshInterval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("phoneChannelFree", new TableInfo.Column("phoneChannelFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("tabletChannelPremium", new TableInfo.Column("tabletChannelPremium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("pushNotificationKey", new TableInfo.Column("pushNotificationKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adInriverSpsrAfter", new TableInfo.Column("adInriverSpsrAfter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("burtTrackingKey", new TableInfo.Column("burtTrackingKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("feedbackOn", new TableInfo.Column("feedbackOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("parselyKey", new TableInfo.Column("parselyKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("tabletChannelFree", new TableInfo.Column("tabletChannelFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("matherCustomerId", new TableInfo.Column("matherCustomerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adAffiliateAbr", new TableInfo.Column("adAffiliateAbr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("feedbackSubject", new TableInfo.Column("feedbackSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adIndex", new TableInfo.Column("adIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("pushNotificationId", new TableInfo.Column("pushNotificationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("googleTrackingId", new TableInfo.Column("googleTrackingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("twitterConsumerSecret", new TableInfo.Column("twitterConsumerSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("omnitureAppName", new TableInfo.Column("omnitureAppName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adResponseTimeout", new TableInfo.Column("adResponseTimeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("reportTrackServer", new TableInfo.Column("reportTrackServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("adIntermediateAfter", new TableInfo.Column("adIntermediateAfter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("matherMarket", new TableInfo.Column("matherMarket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("matherOn", new TableInfo.Column("matherOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("twitterString", new TableInfo.Column("twitterString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("reportSuiteId", new TableInfo.Column("reportSuiteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurationEntity.put("notificationArticleRemovedMsg", new TableInfo.Column("notificationArticleRemovedMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty: the expected table declares no foreign keys and no indices. If a
        // migration added an index to the live table without adding it here as well, the
        // comparison would report a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigurationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigurationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigurationEntity = new TableInfo("configuration", _columnsConfigurationEntity, _foreignKeysConfigurationEntity, _indicesConfigurationEntity);
        // Reads the definition of the table as it currently exists in the open file, for
        // comparison with the expected definition just assembled.
        final TableInfo _existingConfigurationEntity = TableInfo.read(_db, "configuration");
        // A different type, nullability or key position on any column, or an extra or missing
        // column, makes the two definitions unequal.
        if (!_infoConfigurationEntity.equals(_existingConfigurationEntity)) {
          // The message names the table and the entity class, then prints the expected and found
          // definitions, so a failure can be traced to the field whose entity declaration and this
          // map disagree.
          return new RoomOpenHelper.ValidationResult(false, "configuration(com.bravevan.data.restructure.entities.configuration.ConfigurationEntity).\n"
                  + " Expected:\n" + _infoConfigurationEntity + "\n"
                  + " Found:\n" + _existingConfigurationEntity);
        }
        // Same check for breaking_news_feed: five columns, where id is the only not-null column
        // and the sole key column.
        final HashMap<String, TableInfo.Column> _columnsBreakingNewsFeedEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsBreakingNewsFeedEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakingNewsFeedEntity.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakingNewsFeedEntity.put("comScoreTitle", new TableInfo.Column("comScoreTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakingNewsFeedEntity.put("blogName", new TableInfo.Column("blogName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreakingNewsFeedEntity.put("blogUrl", new TableInfo.Column("blogUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBreakingNewsFeedEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBreakingNewsFeedEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBreakingNewsFeedEntity = new TableInfo("breaking_news_feed", _columnsBreakingNewsFeedEntity, _foreignKeysBreakingNewsFeedEntity, _indicesBreakingNewsFeedEntity);
        final TableInfo _existingBreakingNewsFeedEntity = TableInfo.read(_db, "breaking_news_feed");
        if (!_infoBreakingNewsFeedEntity.equals(_existingBreakingNewsFeedEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "breaking_news_feed(com.bravevan.data.restructure.entities.configuration.BreakingNewsFeedEntity).\n"
                  + " Expected:\n" + _infoBreakingNewsFeedEntity + "\n"
                  + " Found:\n" + _existingBreakingNewsFeedEntity);
        }
        // Check for consumer_revenue with its 36 columns; only id is not-null.
        final HashMap<String, TableInfo.Column> _columnsConsumerRevenueEntity = new HashMap<String, TableInfo.Column>(36);
        _columnsConsumerRevenueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("bodyText", new TableInfo.Column("bodyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("headerText1", new TableInfo.Column("headerText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("offerTextColor", new TableInfo.Column("offerTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("button1BgColor", new TableInfo.Column("button1BgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("button1TextColor", new TableInfo.Column("button1TextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("button1Text", new TableInfo.Column("button1Text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("buttonBgColor", new TableInfo.Column("buttonBgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("headerText1Color", new TableInfo.Column("headerText1Color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("headerTextColor", new TableInfo.Column("headerTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("headerBgColor", new TableInfo.Column("headerBgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("bodyTextColor", new TableInfo.Column("bodyTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("offerText1", new TableInfo.Column("offerText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("offerText2", new TableInfo.Column("offerText2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("offerText2Color", new TableInfo.Column("offerText2Color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("offerText1Color", new TableInfo.Column("offerText1Color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("offerText", new TableInfo.Column("offerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("buttonTextColor", new TableInfo.Column("buttonTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promoButton1Text", new TableInfo.Column("promoButton1Text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promoHeaderText1", new TableInfo.Column("promoHeaderText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promoBodyText", new TableInfo.Column("promoBodyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promoBodyText1", new TableInfo.Column("promoBodyText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promoButtonText", new TableInfo.Column("promoButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promoHeaderText", new TableInfo.Column("promoHeaderText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promo1HeaderText", new TableInfo.Column("promo1HeaderText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promo1HeaderText1", new TableInfo.Column("promo1HeaderText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promo1BodyText", new TableInfo.Column("promo1BodyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promo1BodyText1", new TableInfo.Column("promo1BodyText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promo1ButtonText", new TableInfo.Column("promo1ButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("promo1Button1Text", new TableInfo.Column("promo1Button1Text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // loginPromptAfter is the one INTEGER column in consumer_revenue apart from the key; a
        // type change on either side fails validation.
        _columnsConsumerRevenueEntity.put("loginPromptAfter", new TableInfo.Column("loginPromptAfter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("bodyTextAndroid", new TableInfo.Column("bodyTextAndroid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("offersNoteAndroid", new TableInfo.Column("offersNoteAndroid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumerRevenueEntity.put("crConfiguration", new TableInfo.Column("crConfiguration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumerRevenueEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumerRevenueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumerRevenueEntity = new TableInfo("consumer_revenue", _columnsConsumerRevenueEntity, _foreignKeysConsumerRevenueEntity, _indicesConsumerRevenueEntity);
        final TableInfo _existingConsumerRevenueEntity = TableInfo.read(_db, "consumer_revenue");
        if (!_infoConsumerRevenueEntity.equals(_existingConsumerRevenueEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "consumer_revenue(com.bravevan.data.restructure.entities.configuration.consumerrevenue.ConsumerRevenueEntity).\n"
                  + " Expected:\n" + _infoConsumerRevenueEntity + "\n"
                  + " Found:\n" + _existingConsumerRevenueEntity);
        }
        // Check for offers: 16 columns, two of them not-null.
        final HashMap<String, TableInfo.Column> _columnsOfferEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsOfferEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("offerText2", new TableInfo.Column("offerText2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("iapIdIos", new TableInfo.Column("iapIdIos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("offerType", new TableInfo.Column("offerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("bodyTextIos", new TableInfo.Column("bodyTextIos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("bodyTextAndroid", new TableInfo.Column("bodyTextAndroid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("offerText", new TableInfo.Column("offerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("headerText1", new TableInfo.Column("headerText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("offerText1", new TableInfo.Column("offerText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("iapIdAndroid", new TableInfo.Column("iapIdAndroid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("iapPeriod", new TableInfo.Column("iapPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("termIdAndroid", new TableInfo.Column("termIdAndroid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("promoId", new TableInfo.Column("promoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferEntity.put("offerId", new TableInfo.Column("offerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null but key position 0, matching `consumerRevenueId` INTEGER NOT NULL in the CREATE
        // statement; it belongs to the row, not to the primary key.
        _columnsOfferEntity.put("consumerRevenueId", new TableInfo.Column("consumerRevenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferEntity = new TableInfo("offers", _columnsOfferEntity, _foreignKeysOfferEntity, _indicesOfferEntity);
        final TableInfo _existingOfferEntity = TableInfo.read(_db, "offers");
        if (!_infoOfferEntity.equals(_existingOfferEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "offers(com.bravevan.data.restructure.entities.configuration.consumerrevenue.OfferEntity).\n"
                  + " Expected:\n" + _infoOfferEntity + "\n"
                  + " Found:\n" + _existingOfferEntity);
        }
        // Check for promotions: 11 columns, with id and consumerRevenueId as the only not-null
        // ones.
        final HashMap<String, TableInfo.Column> _columnsPromotionEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsPromotionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("button1Text", new TableInfo.Column("button1Text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("button1Action", new TableInfo.Column("button1Action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("buttonAction", new TableInfo.Column("buttonAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("headerText1", new TableInfo.Column("headerText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("bodyText", new TableInfo.Column("bodyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("bodyText1", new TableInfo.Column("bodyText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionEntity.put("nameId", new TableInfo.Column("nameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same not-null, non-key link column as in offers; changing its nullability here alone
        // would break validation of every existing file.
        _columnsPromotionEntity.put("consumerRevenueId", new TableInfo.Column("consumerRevenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionEntity = new TableInfo("promotions", _columnsPromotionEntity, _foreignKeysPromotionEntity, _indicesPromotionEntity);
        final TableInfo _existingPromotionEntity = TableInfo.read(_db, "promotions");
        if (!_infoPromotionEntity.equals(_existingPromotionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "promotions(com.bravevan.data.restructure.entities.configuration.consumerrevenue.PromotionEntity).\n"
                  + " Expected:\n" + _infoPromotionEntity + "\n"
                  + " Found:\n" + _existingPromotionEntity);
        }
        // Check for categories: six columns, four of them not-null.
        final HashMap<String, TableInfo.Column> _columnsCategoryEntity = new HashMap<String, TableInfo.Column>(6);
        // The key here is TEXT, not INTEGER as in most tables; changing the entity's id type
        // without a migration would fail this comparison.
        _columnsCategoryEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // name, enabled and subCategories are marked not-null here and in the CREATE statement;
        // the two declarations have to agree column by column.
        _columnsCategoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("subCategories", new TableInfo.Column("subCategories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // parentId and url are the only nullable columns in categories.
        _columnsCategoryEntity.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryEntity = new TableInfo("categories", _columnsCategoryEntity, _foreignKeysCategoryEntity, _indicesCategoryEntity);
        final TableInfo _existingCategoryEntity = TableInfo.read(_db, "categories");
        if (!_infoCategoryEntity.equals(_existingCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.bravevan.data.restructure.entities.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategoryEntity + "\n"
                  + " Found:\n" + _existingCategoryEntity);
        }
        // Check for stories: 43 columns with a TEXT key.
        final HashMap<String, TableInfo.Column> _columnsStoryItemEntity = new HashMap<String, TableInfo.Column>(43);
        // Not-null TEXT key at position 1, matching `id` TEXT NOT NULL and PRIMARY KEY(`id`).
        _columnsStoryItemEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("displayDate", new TableInfo.Column("displayDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("authors", new TableInfo.Column("authors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isPremium is the only INTEGER column in stories; every other non-key column is nullable
        // TEXT.
        _columnsStoryItemEntity.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("elements", new TableInfo.Column("elements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("additionalProperties", new TableInfo.Column("additionalProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("leadItem", new TableInfo.Column("leadItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("secondaryItems", new TableInfo.Column("secondaryItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("publishDate", new TableInfo.Column("publishDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("ctaHeadline", new TableInfo.Column("ctaHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("ctaUrl", new TableInfo.Column("ctaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("topStoryType", new TableInfo.Column("topStoryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("websiteUrl", new TableInfo.Column("websiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("creditsIds", new TableInfo.Column("creditsIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("byLine", new TableInfo.Column("byLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("embed_html", new TableInfo.Column("embed_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("embed_type", new TableInfo.Column("embed_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("embed_url", new TableInfo.Column("embed_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Names starting with an underscore are used exactly as spelled; the map key, the Column
        // name and the SQL column name are compared as strings, so any spelling change has to be
        // made in all of them together.
        _columnsStoryItemEntity.put("_creditsby", new TableInfo.Column("_creditsby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("_taxonomytagsEntity", new TableInfo.Column("_taxonomytagsEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("_taxonomytopicsEntity", new TableInfo.Column("_taxonomytopicsEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("_taxonomyauxiliariesEntity", new TableInfo.Column("_taxonomyauxiliariesEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("_taxonomykeywordsEntity", new TableInfo.Column("_taxonomykeywordsEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("_taxonomysectionsEntity", new TableInfo.Column("_taxonomysectionsEntity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The headlines_ and description_ columns follow the same nullable TEXT pattern as the
        // rest of the table.
        _columnsStoryItemEntity.put("headlines_basic", new TableInfo.Column("headlines_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("headlines_mobile", new TableInfo.Column("headlines_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("headlines_print", new TableInfo.Column("headlines_print", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("headlines_tablet", new TableInfo.Column("headlines_tablet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("headlines_web", new TableInfo.Column("headlines_web", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("headlines_metaTitle", new TableInfo.Column("headlines_metaTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryItemEntity.put("description_basic", new TableInfo.Column("description_basic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryItemEntity = new TableInfo("stories", _columnsStoryItemEntity, _foreignKeysStoryItemEntity, _indicesStoryItemEntity);
        final TableInfo _existingStoryItemEntity = TableInfo.read(_db, "stories");
        if (!_infoStoryItemEntity.equals(_existingStoryItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "stories(com.bravevan.data.restructure.entities.topstories.StoryItemEntity).\n"
                  + " Expected:\n" + _infoStoryItemEntity + "\n"
                  + " Found:\n" + _existingStoryItemEntity);
        }
        // Check for topStories: ten columns, with id as the only not-null column and the key.
        final HashMap<String, TableInfo.Column> _columnsStoriesWrapperEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsStoriesWrapperEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("elements", new TableInfo.Column("elements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("latest", new TableInfo.Column("latest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("curated_topStories", new TableInfo.Column("curated_topStories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("curated_news", new TableInfo.Column("curated_news", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("curated_sports", new TableInfo.Column("curated_sports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("curated_lifeAndCulture", new TableInfo.Column("curated_lifeAndCulture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("auto_news", new TableInfo.Column("auto_news", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("auto_sports", new TableInfo.Column("auto_sports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoriesWrapperEntity.put("auto_lifeAndCulture", new TableInfo.Column("auto_lifeAndCulture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoriesWrapperEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoriesWrapperEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoriesWrapperEntity = new TableInfo("topStories", _columnsStoriesWrapperEntity, _foreignKeysStoriesWrapperEntity, _indicesStoriesWrapperEntity);
        final TableInfo _existingStoriesWrapperEntity = TableInfo.read(_db, "topStories");
        if (!_infoStoriesWrapperEntity.equals(_existingStoriesWrapperEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "topStories(com.bravevan.data.restructure.entities.topstories.StoriesWrapperEntity).\n"
                  + " Expected:\n" + _infoStoriesWrapperEntity + "\n"
                  + " Found:\n" + _existingStoriesWrapperEntity);
        }
        // Check for single_offer: seven columns, with id and consumerRevenueId not-null.
        final HashMap<String, TableInfo.Column> _columnsSingleOfferEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsSingleOfferEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleOfferEntity.put("bodyText1", new TableInfo.Column("bodyText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleOfferEntity.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleOfferEntity.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleOfferEntity.put("bodyText", new TableInfo.Column("bodyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleOfferEntity.put("bestOffer", new TableInfo.Column("bestOffer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleOfferEntity.put("consumerRevenueId", new TableInfo.Column("consumerRevenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleOfferEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleOfferEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleOfferEntity = new TableInfo("single_offer", _columnsSingleOfferEntity, _foreignKeysSingleOfferEntity, _indicesSingleOfferEntity);
        final TableInfo _existingSingleOfferEntity = TableInfo.read(_db, "single_offer");
        if (!_infoSingleOfferEntity.equals(_existingSingleOfferEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "single_offer(com.bravevan.data.restructure.entities.configuration.consumerrevenue.SingleOfferEntity).\n"
                  + " Expected:\n" + _infoSingleOfferEntity + "\n"
                  + " Found:\n" + _existingSingleOfferEntity);
        }
        // Check for single_promo: seven columns, with the same two not-null columns as
        // single_offer.
        final HashMap<String, TableInfo.Column> _columnsSinglePromoEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsSinglePromoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePromoEntity.put("button1Text", new TableInfo.Column("button1Text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePromoEntity.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePromoEntity.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePromoEntity.put("bodyText", new TableInfo.Column("bodyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePromoEntity.put("bodyText1", new TableInfo.Column("bodyText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePromoEntity.put("consumerRevenueId", new TableInfo.Column("consumerRevenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSinglePromoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSinglePromoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSinglePromoEntity = new TableInfo("single_promo", _columnsSinglePromoEntity, _foreignKeysSinglePromoEntity, _indicesSinglePromoEntity);
        final TableInfo _existingSinglePromoEntity = TableInfo.read(_db, "single_promo");
        if (!_infoSinglePromoEntity.equals(_existingSinglePromoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "single_promo(com.bravevan.data.restructure.entities.configuration.consumerrevenue.SinglePromoEntity).\n"
                  + " Expected:\n" + _infoSinglePromoEntity + "\n"
                  + " Found:\n" + _existingSinglePromoEntity);
        }
        // Reached only after all ten tables matched; the null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs after migrations; it does nothing, so the FTS triggers removed in onPreMigrate are
      // not recreated here, and this schema declares no FTS tables for which to recreate them.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "9664cc26979c3e2fecdcc6f71fcb446a", "366a411aaa2ef45a0009a47ece20277c");
    // The configuration carries the context and file name from Room's configuration, and the
    // RoomOpenHelper is registered as the callback, which is how the delegate's methods get
    // invoked during opening. A null name yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete SQLite implementation; this class
    // depends only on the SupportSQLiteOpenHelper interface it returns.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the ten tables whose writes the tracker watches. The shadow-table map and view map are
   * empty because the schema declares neither FTS tables nor views. A table left out of this list
   * would not notify observers when it changes, and room_master_table is deliberately not among
   * them.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "configuration","breaking_news_feed","consumer_revenue","offers","promotions","categories","stories","topStories","single_offer","single_promo");
  }

  /**
   * Deletes every row from the ten app tables while keeping the tables themselves, then shrinks
   * the file.
   */
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread; the deletes, the checkpoint and VACUUM all run
    // synchronously on the caller's thread.
    super.assertNotMainThread();
    // Fetching the writable database opens the file if it is not open yet, which runs the
    // delegate's create, migrate, validate and open steps first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction, so an exception part-way rolls back the ones
      // already done instead of leaving some tables empty and others full.
      super.beginTransaction();
      // The order of the deletes does not matter because no table declares a foreign key.
      _db.execSQL("DELETE FROM `configuration`");
      _db.execSQL("DELETE FROM `breaking_news_feed`");
      _db.execSQL("DELETE FROM `consumer_revenue`");
      _db.execSQL("DELETE FROM `offers`");
      _db.execSQL("DELETE FROM `promotions`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `stories`");
      _db.execSQL("DELETE FROM `topStories`");
      _db.execSQL("DELETE FROM `single_offer`");
      _db.execSQL("DELETE FROM `single_promo`");
      // Marks the transaction as successful only after every DELETE has run without an exception.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception: it commits if setTransactionSuccessful was reached and rolls
      // back otherwise.
      super.endTransaction();
      // A full checkpoint writes the committed deletions from the write-ahead log into the main
      // file; the returned cursor is closed straight away because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller held an outer
      // transaction that endTransaction did not close; otherwise VACUUM rebuilds the file and
      // releases the space the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached object on the common path,
   * and the second null check inside the lock stops duplicates: if threads A and B both see null,
   * A enters the lock and assigns, then B enters, finds the field set and returns A's object.
   */
  @Override
  public LocalCategoriesDataSource categoriesDao() {
    if (_localCategoriesDataSource != null) {
      return _localCategoriesDataSource;
    } else {
      synchronized(this) {
        if(_localCategoriesDataSource == null) {
          // Built with this database instance, so the data source works through the same open
          // helper and tracker as the rest of this class.
          _localCategoriesDataSource = new LocalCategoriesDataSource_Impl(this);
        }
        return _localCategoriesDataSource;
      }
    }
  }

  /**
   * Same double-checked pattern as categoriesDao, and it locks on the same object, so first-time
   * creation of any one of the three data sources briefly blocks first-time creation of the
   * others.
   */
  @Override
  public LocalStoriesDataSource topStoriesDao() {
    if (_localStoriesDataSource != null) {
      return _localStoriesDataSource;
    } else {
      synchronized(this) {
        if(_localStoriesDataSource == null) {
          // Created at most once per database instance, with this instance passed in.
          _localStoriesDataSource = new LocalStoriesDataSource_Impl(this);
        }
        return _localStoriesDataSource;
      }
    }
  }

  /**
   * Same double-checked pattern again; once the field is set, callers never take the lock.
   */
  @Override
  public LocalConfigurationDataSource configurationDao() {
    if (_localConfigurationDataSource != null) {
      return _localConfigurationDataSource;
    } else {
      synchronized(this) {
        if(_localConfigurationDataSource == null) {
          // Created at most once per database instance, with this instance passed in, exactly as
          // the other two data sources are.
          _localConfigurationDataSource = new LocalConfigurationDataSource_Impl(this);
        }
        return _localConfigurationDataSource;
      }
    }
  }
}
