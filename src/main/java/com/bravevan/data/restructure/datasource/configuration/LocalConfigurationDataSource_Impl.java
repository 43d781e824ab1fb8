/*
 * Stores and reads configuration data in a Room-managed SQLite database. The data is one
 * configuration row, breaking-news feed rows, one consumer-revenue row, and offer, promotion,
 * single-promo and single-offer rows that carry a consumerRevenueId. The constructor builds one
 * insertion adapter per table, pairing an INSERT OR REPLACE statement with a binder that copies
 * entity getters into placeholders by position. Each insert method runs its adapter inside a
 * database transaction through a coroutine. Each read method acquires a pooled query, maps cursor
 * columns back into entities and releases the query afterwards. Booleans are stored as 1 or 0 and
 * the push-channel list as converted text.
 */
package com.bravevan.data.restructure.datasource.configuration;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravevan.data.restructure.database.converters.StringListConverter;
import com.bravevan.data.restructure.entities.configuration.BreakingNewsFeedEntity;
import com.bravevan.data.restructure.entities.configuration.ConfigurationEntity;
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.ConsumerRevenueEntity;
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.OfferEntity;
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.PromotionEntity;
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SingleOfferEntity;
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SinglePromoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suppresses unchecked and deprecation warnings for every member of the class; it changes only
 * build diagnostics, and removing it leaves runtime behavior untouched.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalConfigurationDataSource_Impl implements LocalConfigurationDataSource {
  // The single database handle behind every adapter and every query in this class. Insert methods
  // open and close their transactions on it and read methods run their cursors against it, so a
  // write committed through one method is what later reads through the others see.
  private final RoomDatabase __db;

  // Converts the configuration's push-channel list to and from one text value. fromList runs while
  // binding placeholder 19 and fromString runs when a configuration row is read back, so both
  // directions must agree on one format or a stored list will not come back with the same
  // elements.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Writes ConfigurationEntity values into the configuration table. Its binder fills 55
  // placeholders in the order the column list names them, so the entity getters, the column list,
  // the bind indexes and the reader in getConfiguration form one mapping that must change
  // together.
  private final EntityInsertionAdapter<ConfigurationEntity> __insertionAdapterOfConfigurationEntity;

  // Writes BreakingNewsFeedEntity values into breaking_news_feed: an id and four nullable text
  // columns, bound at placeholders 1 to 5.
  private final EntityInsertionAdapter<BreakingNewsFeedEntity> __insertionAdapterOfBreakingNewsFeedEntity;

  // Writes ConsumerRevenueEntity values into consumer_revenue across 36 placeholders; all but two
  // columns are nullable text, the exceptions being the id and one nullable long at placeholder
  // 33.
  private final EntityInsertionAdapter<ConsumerRevenueEntity> __insertionAdapterOfConsumerRevenueEntity;

  // Writes OfferEntity values into offers over 16 placeholders; the last one carries
  // consumerRevenueId, which, like the id, is bound with no null branch.
  private final EntityInsertionAdapter<OfferEntity> __insertionAdapterOfOfferEntity;

  // Writes PromotionEntity values into promotions over 11 placeholders; nameId at placeholder 10
  // is the value getPromotion later matches with LIKE.
  private final EntityInsertionAdapter<PromotionEntity> __insertionAdapterOfPromotionEntity;

  // Writes SinglePromoEntity values into single_promo over 7 placeholders; id first and
  // consumerRevenueId last are both bound with bindLong and no null branch.
  private final EntityInsertionAdapter<SinglePromoEntity> __insertionAdapterOfSinglePromoEntity;

  // Writes SingleOfferEntity values into single_offer over 7 placeholders; its column order
  // differs from single_promo's even where the names overlap, so each binder follows only its own
  // SQL text.
  private final EntityInsertionAdapter<SingleOfferEntity> __insertionAdapterOfSingleOfferEntity;

  // Creates all seven adapters at once from the given database and stores them in final fields, so
  // every insert method finds its adapter ready and nothing later replaces one; each adapter runs
  // its SQL against this same database.
  public LocalConfigurationDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter below is an anonymous subclass that supplies two things: createQuery gives the
    // SQL with one question mark per column, and bind copies one entity's values into those
    // positions. The library calls bind once for each entity it inserts.
    this.__insertionAdapterOfConfigurationEntity = new EntityInsertionAdapter<ConfigurationEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing one on a unique
        // constraint does not fail: SQLite deletes the old row and inserts the new one. If id is
        // the table's key, calling insertConfiguration twice with the same id leaves one row
        // holding the second call's values.
        return "INSERT OR REPLACE INTO `configuration` (`id`,`adSplashscreen`,`adInriverAfter`,`appName`,`audienceExtract`,`timeZone`,`geoIpLookup`,`lrPublisherId`,`configurationCheckInterval`,`phoneChannelPremium`,`twitterConsumerKey`,`adNetworkId`,`facebookString`,`notificationArticleSavedMsg`,`pushNotificationAppId`,`feedbackAddress`,`notificationOfflineMsg`,`googlePlusClientId`,`pushChannels`,`facebookAppId`,`adSplashscreenDelay`,`facebookAppApiKey`,`configurationUrl`,`maxFeedEntries`,`adApproach`,`configurationLastChecked`,`audienceCollect`,`adIntermediate`,`affiliate`,`name`,`adBannerRefreshInterval`,`phoneChannelFree`,`tabletChannelPremium`,`pushNotificationKey`,`adInriverSpsrAfter`,`burtTrackingKey`,`feedbackOn`,`parselyKey`,`tabletChannelFree`,`matherCustomerId`,`adAffiliateAbr`,`feedbackSubject`,`adIndex`,`pushNotificationId`,`googleTrackingId`,`twitterConsumerSecret`,`omnitureAppName`,`adResponseTimeout`,`reportTrackServer`,`adIntermediateAfter`,`matherMarket`,`matherOn`,`twitterString`,`reportSuiteId`,`notificationArticleRemovedMsg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigurationEntity value) {
        // The id goes straight to bindLong with no null branch, unlike every nullable column after
        // it, so this binder never writes NULL at placeholder 1.
        stmt.bindLong(1, value.getId());
        // Nullable Booleans are stored as integers: the ternary maps TRUE to 1, FALSE to 0 and
        // null to null, and the null check then picks bindNull or bindLong. For example,
        // getAdSplashscreen() returning false binds 0 at placeholder 2, while null binds NULL.
        final Integer _tmp;
        _tmp = value.getAdSplashscreen() == null ? null : (value.getAdSplashscreen() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The one nullable Integer column in this binder: null binds NULL, otherwise the value is
        // unboxed and widened to long for bindLong, so 3 is stored as the integer 3.
        // getConfiguration restores it with an isNull check so that NULL does not come back as 0.
        if (value.getAdInriverAfter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAdInriverAfter());
        }
        // Text columns share one shape: the getter is checked for null first because
        // SupportSQLiteStatement.bindString does not accept null, and a null result is written as
        // SQL NULL rather than as an empty string. On the read side Cursor.getString returns that
        // NULL as null.
        if (value.getAppName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppName());
        }
        if (value.getAudienceExtract() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudienceExtract());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeZone());
        }
        final Integer _tmp_1;
        // Placeholder 7 uses the same Boolean-to-integer mapping as placeholder 2, giving 1, 0 or
        // NULL.
        _tmp_1 = value.getGeoIpLookup() == null ? null : (value.getGeoIpLookup() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getLrPublisherId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLrPublisherId());
        }
        // This interval is bound as text, not as a number; nothing in this class parses it, so
        // readers get back exactly the string that was stored.
        if (value.getConfigurationCheckInterval() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConfigurationCheckInterval());
        }
        final Integer _tmp_2;
        // Placeholder 10 is another three-way Boolean: TRUE as 1, FALSE as 0, null as NULL.
        _tmp_2 = value.getPhoneChannelPremium() == null ? null : (value.getPhoneChannelPremium() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getTwitterConsumerKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTwitterConsumerKey());
        }
        if (value.getAdNetworkId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAdNetworkId());
        }
        if (value.getFacebookString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFacebookString());
        }
        if (value.getNotificationArticleSavedMsg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNotificationArticleSavedMsg());
        }
        if (value.getPushNotificationAppId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPushNotificationAppId());
        }
        if (value.getFeedbackAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFeedbackAddress());
        }
        if (value.getNotificationOfflineMsg() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNotificationOfflineMsg());
        }
        if (value.getGooglePlusClientId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGooglePlusClientId());
        }
        // The list is not bound directly: fromList turns it into one string first, and only the
        // nullness of that string decides between bindNull and bindString at placeholder 19.
        // Whatever fromList returns for an empty or null list is what the table stores.
        final String _tmp_3;
        _tmp_3 = __stringListConverter.fromList(value.getPushChannels());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
        if (value.getFacebookAppId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFacebookAppId());
        }
        if (value.getAdSplashscreenDelay() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAdSplashscreenDelay());
        }
        if (value.getFacebookAppApiKey() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFacebookAppApiKey());
        }
        if (value.getConfigurationUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getConfigurationUrl());
        }
        // Like the interval at placeholder 9, this value is stored as text; no numeric range or
        // format check happens before binding.
        if (value.getMaxFeedEntries() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMaxFeedEntries());
        }
        if (value.getAdApproach() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAdApproach());
        }
        // Stored as plain text at placeholder 26; this class neither fills it in nor compares it,
        // it only copies what the entity holds.
        if (value.getConfigurationLastChecked() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getConfigurationLastChecked());
        }
        if (value.getAudienceCollect() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAudienceCollect());
        }
        final Integer _tmp_4;
        // Placeholder 28 repeats the Boolean mapping, so true becomes 1, false 0 and null NULL.
        _tmp_4 = value.getAdIntermediate() == null ? null : (value.getAdIntermediate() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_4);
        }
        if (value.getAffiliate() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAffiliate());
        }
        if (value.getName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getName());
        }
        if (value.getAdBannerRefreshInterval() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAdBannerRefreshInterval());
        }
        final Integer _tmp_5;
        // Placeholders 32 and 33 are consecutive Boolean columns mapped independently, so one may
        // hold 1 while the next holds NULL.
        _tmp_5 = value.getPhoneChannelFree() == null ? null : (value.getPhoneChannelFree() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_5);
        }
        final Integer _tmp_6;
        _tmp_6 = value.getTabletChannelPremium() == null ? null : (value.getTabletChannelPremium() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_6);
        }
        if (value.getPushNotificationKey() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPushNotificationKey());
        }
        if (value.getAdInriverSpsrAfter() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAdInriverSpsrAfter());
        }
        if (value.getBurtTrackingKey() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBurtTrackingKey());
        }
        final Integer _tmp_7;
        // Placeholder 37 is another Boolean mapped to 1, 0 or NULL.
        _tmp_7 = value.getFeedbackOn() == null ? null : (value.getFeedbackOn() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_7);
        }
        if (value.getParselyKey() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getParselyKey());
        }
        final Integer _tmp_8;
        // Placeholder 39 is the eighth Boolean column in this binder, using the same 1, 0 or NULL
        // mapping.
        _tmp_8 = value.getTabletChannelFree() == null ? null : (value.getTabletChannelFree() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_8);
        }
        if (value.getMatherCustomerId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getMatherCustomerId());
        }
        if (value.getAdAffiliateAbr() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getAdAffiliateAbr());
        }
        if (value.getFeedbackSubject() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getFeedbackSubject());
        }
        if (value.getAdIndex() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getAdIndex());
        }
        if (value.getPushNotificationId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPushNotificationId());
        }
        if (value.getGoogleTrackingId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getGoogleTrackingId());
        }
        if (value.getTwitterConsumerSecret() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getTwitterConsumerSecret());
        }
        if (value.getOmnitureAppName() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getOmnitureAppName());
        }
        if (value.getAdResponseTimeout() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getAdResponseTimeout());
        }
        if (value.getReportTrackServer() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getReportTrackServer());
        }
        if (value.getAdIntermediateAfter() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getAdIntermediateAfter());
        }
        if (value.getMatherMarket() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getMatherMarket());
        }
        final Integer _tmp_9;
        // Placeholder 52 is the ninth and last Boolean. Together with placeholders 2, 7, 10, 28,
        // 32, 33, 37 and 39, these are the columns that getConfiguration turns back into Booleans
        // with a non-zero test.
        _tmp_9 = value.getMatherOn() == null ? null : (value.getMatherOn() ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, _tmp_9);
        }
        if (value.getTwitterString() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getTwitterString());
        }
        if (value.getReportSuiteId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getReportSuiteId());
        }
        // Placeholder 55 is the last one and matches the 55th column name and the 55th question
        // mark. Adding a field therefore means extending the column list, the placeholders, this
        // binder and the reader in getConfiguration together.
        if (value.getNotificationArticleRemovedMsg() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getNotificationArticleRemovedMsg());
        }
      }
    };
    // insertBreakingNewsFeeds hands this adapter a whole list, and each element is bound in turn
    // into the same five placeholders.
    this.__insertionAdapterOfBreakingNewsFeedEntity = new EntityInsertionAdapter<BreakingNewsFeedEntity>(__db) {
      @Override
      public String createQuery() {
        // Five columns and five placeholders. Because of OR REPLACE, an element that collides on a
        // unique constraint, such as a key on id, overwrites the existing row instead of adding a
        // second one.
        return "INSERT OR REPLACE INTO `breaking_news_feed` (`id`,`contentUrl`,`comScoreTitle`,`blogName`,`blogUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreakingNewsFeedEntity value) {
        // The id is bound without a null branch; placeholders 2 to 5 are nullable text, each
        // written as NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getContentUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentUrl());
        }
        if (value.getComScoreTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComScoreTitle());
        }
        if (value.getBlogName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBlogName());
        }
        if (value.getBlogUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBlogUrl());
        }
      }
    };
    // insertConsumerRevenue passes one entity per call to this adapter.
    this.__insertionAdapterOfConsumerRevenueEntity = new EntityInsertionAdapter<ConsumerRevenueEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirty-six columns. With OR REPLACE, a value with an id already present replaces that
        // row; getConsumerRevenue reads back only one row of this table.
        return "INSERT OR REPLACE INTO `consumer_revenue` (`id`,`bodyText`,`headerText1`,`offerTextColor`,`button1BgColor`,`button1TextColor`,`button1Text`,`buttonBgColor`,`headerText1Color`,`buttonText`,`headerTextColor`,`headerText`,`headerBgColor`,`bodyTextColor`,`offerText1`,`offerText2`,`offerText2Color`,`offerText1Color`,`offerText`,`buttonTextColor`,`promoButton1Text`,`promoHeaderText1`,`promoBodyText`,`promoBodyText1`,`promoButtonText`,`promoHeaderText`,`promo1HeaderText`,`promo1HeaderText1`,`promo1BodyText`,`promo1BodyText1`,`promo1ButtonText`,`promo1Button1Text`,`loginPromptAfter`,`bodyTextAndroid`,`offersNoteAndroid`,`crConfiguration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumerRevenueEntity value) {
        stmt.bindLong(1, value.getId());
        // From placeholder 2 through 32 every column is nullable text with no type change; each
        // index follows the order of the column list in the SQL, not the order of the entity's
        // fields.
        if (value.getBodyText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBodyText());
        }
        if (value.getHeaderText1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeaderText1());
        }
        if (value.getOfferTextColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOfferTextColor());
        }
        if (value.getButton1BgColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getButton1BgColor());
        }
        if (value.getButton1TextColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getButton1TextColor());
        }
        if (value.getButton1Text() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getButton1Text());
        }
        if (value.getButtonBgColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getButtonBgColor());
        }
        if (value.getHeaderText1Color() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeaderText1Color());
        }
        if (value.getButtonText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getButtonText());
        }
        if (value.getHeaderTextColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHeaderTextColor());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHeaderText());
        }
        if (value.getHeaderBgColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHeaderBgColor());
        }
        if (value.getBodyTextColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBodyTextColor());
        }
        if (value.getOfferText1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOfferText1());
        }
        if (value.getOfferText2() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOfferText2());
        }
        if (value.getOfferText2Color() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOfferText2Color());
        }
        if (value.getOfferText1Color() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOfferText1Color());
        }
        if (value.getOfferText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOfferText());
        }
        if (value.getButtonTextColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getButtonTextColor());
        }
        if (value.getPromoButton1Text() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPromoButton1Text());
        }
        if (value.getPromoHeaderText1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPromoHeaderText1());
        }
        if (value.getPromoBodyText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPromoBodyText());
        }
        if (value.getPromoBodyText1() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPromoBodyText1());
        }
        if (value.getPromoButtonText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPromoButtonText());
        }
        if (value.getPromoHeaderText() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPromoHeaderText());
        }
        if (value.getPromo1HeaderText() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPromo1HeaderText());
        }
        if (value.getPromo1HeaderText1() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPromo1HeaderText1());
        }
        if (value.getPromo1BodyText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPromo1BodyText());
        }
        if (value.getPromo1BodyText1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPromo1BodyText1());
        }
        if (value.getPromo1ButtonText() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPromo1ButtonText());
        }
        if (value.getPromo1Button1Text() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPromo1Button1Text());
        }
        // Placeholder 33 is the only numeric column after the id: null binds NULL, otherwise
        // bindLong stores the value. getConsumerRevenue reads it into a nullable Long, which keeps
        // an unset value distinct from 0.
        if (value.getLoginPromptAfter() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getLoginPromptAfter());
        }
        if (value.getBodyTextAndroid() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getBodyTextAndroid());
        }
        if (value.getOffersNoteAndroid() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getOffersNoteAndroid());
        }
        // Placeholder 36, the last text column, closes the list; its index matches the 36th
        // question mark.
        if (value.getCrConfiguration() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCrConfiguration());
        }
      }
    };
    // insertOffers passes a list to this adapter, and each element is bound into the same 16
    // placeholders.
    this.__insertionAdapterOfOfferEntity = new EntityInsertionAdapter<OfferEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns. promoId and offerId are ordinary text columns, separate from the
        // integer id at placeholder 1; getOffer and getOffersBy search by those text values, while
        // replacement on insert depends on the table's unique constraints.
        return "INSERT OR REPLACE INTO `offers` (`id`,`offerText2`,`iapIdIos`,`offerType`,`bodyTextIos`,`bodyTextAndroid`,`offerText`,`headerText1`,`offerText1`,`headerText`,`iapIdAndroid`,`iapPeriod`,`termIdAndroid`,`promoId`,`offerId`,`consumerRevenueId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getOfferText2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOfferText2());
        }
        if (value.getIapIdIos() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIapIdIos());
        }
        if (value.getOfferType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOfferType());
        }
        if (value.getBodyTextIos() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyTextIos());
        }
        if (value.getBodyTextAndroid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBodyTextAndroid());
        }
        if (value.getOfferText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOfferText());
        }
        if (value.getHeaderText1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHeaderText1());
        }
        if (value.getOfferText1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOfferText1());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeaderText());
        }
        // iapIdAndroid at placeholder 11 is the value getTermId searches by, and termIdAndroid at
        // placeholder 13 is the value it returns, so the two columns are read as a pair.
        if (value.getIapIdAndroid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIapIdAndroid());
        }
        if (value.getIapPeriod() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIapPeriod());
        }
        if (value.getTermIdAndroid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTermIdAndroid());
        }
        // promoId at placeholder 14 is what getOffer matches with LIKE, and offerId at placeholder
        // 15 is what getOffersBy matches with equality; a NULL in either column cannot match its
        // lookup.
        if (value.getPromoId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPromoId());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOfferId());
        }
        // consumerRevenueId at placeholder 16 is bound with bindLong and no null branch; nothing
        // in this class checks that a consumer_revenue row with that id exists.
        stmt.bindLong(16, value.getConsumerRevenueId());
      }
    };
    // insertPromotions passes its list to this adapter, and each element fills the same 11
    // placeholders.
    this.__insertionAdapterOfPromotionEntity = new EntityInsertionAdapter<PromotionEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns. The button texts and their actions are separate text columns, bound in
        // the order the SQL lists them: button1Text, button1Action, buttonText, buttonAction.
        return "INSERT OR REPLACE INTO `promotions` (`id`,`button1Text`,`button1Action`,`buttonText`,`buttonAction`,`headerText1`,`headerText`,`bodyText`,`bodyText1`,`nameId`,`consumerRevenueId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromotionEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getButton1Text() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getButton1Text());
        }
        if (value.getButton1Action() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getButton1Action());
        }
        if (value.getButtonText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getButtonText());
        }
        if (value.getButtonAction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getButtonAction());
        }
        if (value.getHeaderText1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeaderText1());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeaderText());
        }
        if (value.getBodyText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBodyText());
        }
        if (value.getBodyText1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBodyText1());
        }
        // nameId at placeholder 10 is what getPromotion matches with LIKE. A NULL nameId never
        // satisfies a LIKE test, so such a row can be reached only through getPromotions.
        if (value.getNameId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNameId());
        }
        // consumerRevenueId is bound with bindLong and no null branch, completing the 11
        // placeholders.
        stmt.bindLong(11, value.getConsumerRevenueId());
      }
    };
    // insertSinglePromotion passes one entity per call to this adapter.
    this.__insertionAdapterOfSinglePromoEntity = new EntityInsertionAdapter<SinglePromoEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven columns. A repeated id replaces its row, but rows with different ids accumulate,
        // and getSinglePromotion returns only the first row its query yields.
        return "INSERT OR REPLACE INTO `single_promo` (`id`,`button1Text`,`buttonText`,`headerText`,`bodyText`,`bodyText1`,`consumerRevenueId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SinglePromoEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getButton1Text() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getButton1Text());
        }
        if (value.getButtonText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getButtonText());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderText());
        }
        if (value.getBodyText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyText());
        }
        if (value.getBodyText1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBodyText1());
        }
        // consumerRevenueId fills placeholder 7 with no null branch, matching the primitive read
        // in getSinglePromotion.
        stmt.bindLong(7, value.getConsumerRevenueId());
      }
    };
    // insertSingleOffer passes one entity per call to this adapter.
    this.__insertionAdapterOfSingleOfferEntity = new EntityInsertionAdapter<SingleOfferEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven columns in an order of their own, with bodyText1 second and bestOffer sixth; the
        // bind indexes below follow exactly this list.
        return "INSERT OR REPLACE INTO `single_offer` (`id`,`bodyText1`,`buttonText`,`headerText`,`bodyText`,`bestOffer`,`consumerRevenueId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleOfferEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getBodyText1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBodyText1());
        }
        if (value.getButtonText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getButtonText());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderText());
        }
        if (value.getBodyText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyText());
        }
        // bestOffer is stored as text at placeholder 6 with no interpretation here; a null value
        // becomes NULL.
        if (value.getBestOffer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBestOffer());
        }
        // consumerRevenueId fills placeholder 7 with bindLong and no null branch.
        stmt.bindLong(7, value.getConsumerRevenueId());
      }
    };
  }

  // Seen from Java, this Kotlin suspend function takes its Continuation last and returns Object:
  // either the finished result, Unit here, or the marker saying the coroutine has suspended.
  // Kotlin callers simply await it.
  @Override
  public Object insertConfiguration(final ConfigurationEntity configuration,
      Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction dispatcher rather
    // than on the caller's thread; the callable still opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction runs as begin, write, mark successful, end; endTransaction commits only
        // if setTransactionSuccessful ran before it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfConfigurationEntity.insert(configuration);
          // Marked successful only after insert returns; if insert throws, this line is skipped
          // and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike, so no path through this method leaves the
          // transaction open on the shared database.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All elements are written under one transaction, so either every feed row is stored or, if any
  // insert throws, none is. An empty list writes nothing and still commits. If id is the table's
  // key, two elements sharing id 7 leave one row with the later element's values, since
  // replacement applies element by element in list order.
  @Override
  public Object insertBreakingNewsFeeds(final List<BreakingNewsFeedEntity> breakingNewsFeeds,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter walks the list itself, binding each element into the same statement and
          // executing it once per element.
          __insertionAdapterOfBreakingNewsFeedEntity.insert(breakingNewsFeeds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores a single consumer revenue entity. Because getConsumerRevenue reads with LIMIT 1, rows
  // with other ids may still be stored, but only one of them is ever returned.
  @Override
  public Object insertConsumerRevenue(final ConsumerRevenueEntity consumerRevenue,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A failure here skips setTransactionSuccessful, so the finally block rolls the row
          // back.
          __insertionAdapterOfConsumerRevenueEntity.insert(consumerRevenue);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores a list of offers in one transaction, so an exception on any element rolls back the
  // whole list, including elements that were already bound and executed.
  @Override
  public Object insertOffers(final List<OfferEntity> offers, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each offer is inserted in list order; with OR REPLACE, a later element that collides
          // on a unique constraint overwrites an earlier one from the same call.
          __insertionAdapterOfOfferEntity.insert(offers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores a list of PromotionEntity values in one transaction; an exception on any element rolls
  // back every element of this call.
  @Override
  public Object insertPromotions(final List<PromotionEntity> offers, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPromotionEntity.insert(offers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores one single-promo entity in its own transaction; a repeat id replaces the earlier row.
  @Override
  public Object insertSinglePromotion(final SinglePromoEntity promo, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSinglePromoEntity.insert(promo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores one single-offer entity in its own transaction; a repeat id replaces the earlier row.
  @Override
  public Object insertSingleOffer(final SingleOfferEntity offer, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSingleOfferEntity.insert(offer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the configuration row as an entity, or null when the table is empty. Every column is
  // read by name, and the Boolean and list columns are converted back from their stored forms.
  @Override
  public Object getConfiguration(Continuation<? super ConfigurationEntity> continuation) {
    // LIMIT 1 with no ORDER BY: if the table ever holds more than one row, SQLite decides which
    // one comes back.
    final String _sql = "SELECT * FROM configuration LIMIT 1";
    // Acquires a pooled statement with zero bind arguments on the caller's thread; the callable
    // captures it and releases it in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false selects Room's query dispatcher and no transaction; the read still runs off
    // the caller's thread.
    return CoroutinesRoom.execute(__db, false, new Callable<ConfigurationEntity>() {
      @Override
      public ConfigurationEntity call() throws Exception {
        // Runs the query and returns a cursor positioned before the first row; null is passed for
        // the cancellation signal, so none is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read, so the reader does
          // not depend on the table's physical column order. A name missing from the result makes
          // getColumnIndexOrThrow throw IllegalArgumentException, failing the whole call rather
          // than reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdSplashscreen = CursorUtil.getColumnIndexOrThrow(_cursor, "adSplashscreen");
          final int _cursorIndexOfAdInriverAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "adInriverAfter");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfAudienceExtract = CursorUtil.getColumnIndexOrThrow(_cursor, "audienceExtract");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfGeoIpLookup = CursorUtil.getColumnIndexOrThrow(_cursor, "geoIpLookup");
          final int _cursorIndexOfLrPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "lrPublisherId");
          final int _cursorIndexOfConfigurationCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationCheckInterval");
          final int _cursorIndexOfPhoneChannelPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneChannelPremium");
          final int _cursorIndexOfTwitterConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterConsumerKey");
          final int _cursorIndexOfAdNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "adNetworkId");
          final int _cursorIndexOfFacebookString = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookString");
          final int _cursorIndexOfNotificationArticleSavedMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArticleSavedMsg");
          final int _cursorIndexOfPushNotificationAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationAppId");
          final int _cursorIndexOfFeedbackAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackAddress");
          final int _cursorIndexOfNotificationOfflineMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationOfflineMsg");
          final int _cursorIndexOfGooglePlusClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlusClientId");
          final int _cursorIndexOfPushChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "pushChannels");
          final int _cursorIndexOfFacebookAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookAppId");
          final int _cursorIndexOfAdSplashscreenDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "adSplashscreenDelay");
          final int _cursorIndexOfFacebookAppApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookAppApiKey");
          final int _cursorIndexOfConfigurationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationUrl");
          final int _cursorIndexOfMaxFeedEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeedEntries");
          final int _cursorIndexOfAdApproach = CursorUtil.getColumnIndexOrThrow(_cursor, "adApproach");
          final int _cursorIndexOfConfigurationLastChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "configurationLastChecked");
          final int _cursorIndexOfAudienceCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "audienceCollect");
          final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
          final int _cursorIndexOfAffiliate = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAdBannerRefreshInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "adBannerRefreshInterval");
          final int _cursorIndexOfPhoneChannelFree = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneChannelFree");
          final int _cursorIndexOfTabletChannelPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletChannelPremium");
          final int _cursorIndexOfPushNotificationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationKey");
          final int _cursorIndexOfAdInriverSpsrAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "adInriverSpsrAfter");
          final int _cursorIndexOfBurtTrackingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "burtTrackingKey");
          final int _cursorIndexOfFeedbackOn = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackOn");
          final int _cursorIndexOfParselyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parselyKey");
          final int _cursorIndexOfTabletChannelFree = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletChannelFree");
          final int _cursorIndexOfMatherCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "matherCustomerId");
          final int _cursorIndexOfAdAffiliateAbr = CursorUtil.getColumnIndexOrThrow(_cursor, "adAffiliateAbr");
          final int _cursorIndexOfFeedbackSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackSubject");
          final int _cursorIndexOfAdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "adIndex");
          final int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationId");
          final int _cursorIndexOfGoogleTrackingId = CursorUtil.getColumnIndexOrThrow(_cursor, "googleTrackingId");
          final int _cursorIndexOfTwitterConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterConsumerSecret");
          final int _cursorIndexOfOmnitureAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "omnitureAppName");
          final int _cursorIndexOfAdResponseTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "adResponseTimeout");
          final int _cursorIndexOfReportTrackServer = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTrackServer");
          final int _cursorIndexOfAdIntermediateAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediateAfter");
          final int _cursorIndexOfMatherMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "matherMarket");
          final int _cursorIndexOfMatherOn = CursorUtil.getColumnIndexOrThrow(_cursor, "matherOn");
          final int _cursorIndexOfTwitterString = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterString");
          final int _cursorIndexOfReportSuiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportSuiteId");
          final int _cursorIndexOfNotificationArticleRemovedMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationArticleRemovedMsg");
          final ConfigurationEntity _result;
          // moveToFirst returns false on an empty result, which takes the else branch and yields
          // null rather than throwing.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // The id is read with getLong and no null check; a NULL stored there would read as 0.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Boolean _tmpAdSplashscreen;
            // Booleans need an explicit isNull test because getInt on a NULL column returns 0,
            // which would turn an unset flag into false. After the test, any non-zero value reads
            // as true: 1 and 2 both give true, 0 gives false and NULL gives null.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAdSplashscreen)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAdSplashscreen);
            }
            _tmpAdSplashscreen = _tmp == null ? null : _tmp != 0;
            final Integer _tmpAdInriverAfter;
            // The nullable Integer also checks isNull first for the same reason; without it NULL
            // would come back as 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfAdInriverAfter)) {
              _tmpAdInriverAfter = null;
            } else {
              _tmpAdInriverAfter = _cursor.getInt(_cursorIndexOfAdInriverAfter);
            }
            final String _tmpAppName;
            // Text columns need no null check: Cursor.getString returns null for a NULL column,
            // which matches the bindNull used when writing.
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpAudienceExtract;
            _tmpAudienceExtract = _cursor.getString(_cursorIndexOfAudienceExtract);
            final String _tmpTimeZone;
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            final Boolean _tmpGeoIpLookup;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGeoIpLookup)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfGeoIpLookup);
            }
            // The same three-way rule restores the Boolean at placeholder 7: NULL to null, 0 to
            // false, anything else to true.
            _tmpGeoIpLookup = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpLrPublisherId;
            _tmpLrPublisherId = _cursor.getString(_cursorIndexOfLrPublisherId);
            final String _tmpConfigurationCheckInterval;
            _tmpConfigurationCheckInterval = _cursor.getString(_cursorIndexOfConfigurationCheckInterval);
            final Boolean _tmpPhoneChannelPremium;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPhoneChannelPremium)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPhoneChannelPremium);
            }
            _tmpPhoneChannelPremium = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpTwitterConsumerKey;
            _tmpTwitterConsumerKey = _cursor.getString(_cursorIndexOfTwitterConsumerKey);
            final String _tmpAdNetworkId;
            _tmpAdNetworkId = _cursor.getString(_cursorIndexOfAdNetworkId);
            final String _tmpFacebookString;
            _tmpFacebookString = _cursor.getString(_cursorIndexOfFacebookString);
            final String _tmpNotificationArticleSavedMsg;
            _tmpNotificationArticleSavedMsg = _cursor.getString(_cursorIndexOfNotificationArticleSavedMsg);
            final String _tmpPushNotificationAppId;
            _tmpPushNotificationAppId = _cursor.getString(_cursorIndexOfPushNotificationAppId);
            final String _tmpFeedbackAddress;
            _tmpFeedbackAddress = _cursor.getString(_cursorIndexOfFeedbackAddress);
            final String _tmpNotificationOfflineMsg;
            _tmpNotificationOfflineMsg = _cursor.getString(_cursorIndexOfNotificationOfflineMsg);
            final String _tmpGooglePlusClientId;
            _tmpGooglePlusClientId = _cursor.getString(_cursorIndexOfGooglePlusClientId);
            final List<String> _tmpPushChannels;
            final String _tmp_3;
            // fromString rebuilds the push-channel list from the stored text. A NULL column
            // reaches the converter as null, so the converter decides what an absent list turns
            // into.
            _tmp_3 = _cursor.getString(_cursorIndexOfPushChannels);
            _tmpPushChannels = __stringListConverter.fromString(_tmp_3);
            final String _tmpFacebookAppId;
            _tmpFacebookAppId = _cursor.getString(_cursorIndexOfFacebookAppId);
            final String _tmpAdSplashscreenDelay;
            _tmpAdSplashscreenDelay = _cursor.getString(_cursorIndexOfAdSplashscreenDelay);
            final String _tmpFacebookAppApiKey;
            _tmpFacebookAppApiKey = _cursor.getString(_cursorIndexOfFacebookAppApiKey);
            final String _tmpConfigurationUrl;
            _tmpConfigurationUrl = _cursor.getString(_cursorIndexOfConfigurationUrl);
            final String _tmpMaxFeedEntries;
            _tmpMaxFeedEntries = _cursor.getString(_cursorIndexOfMaxFeedEntries);
            final String _tmpAdApproach;
            _tmpAdApproach = _cursor.getString(_cursorIndexOfAdApproach);
            final String _tmpConfigurationLastChecked;
            _tmpConfigurationLastChecked = _cursor.getString(_cursorIndexOfConfigurationLastChecked);
            final String _tmpAudienceCollect;
            _tmpAudienceCollect = _cursor.getString(_cursorIndexOfAudienceCollect);
            final Boolean _tmpAdIntermediate;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAdIntermediate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAdIntermediate);
            }
            // Same isNull-then-non-zero rule for the Boolean stored at placeholder 28.
            _tmpAdIntermediate = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpAffiliate;
            _tmpAffiliate = _cursor.getString(_cursorIndexOfAffiliate);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAdBannerRefreshInterval;
            _tmpAdBannerRefreshInterval = _cursor.getString(_cursorIndexOfAdBannerRefreshInterval);
            final Boolean _tmpPhoneChannelFree;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPhoneChannelFree)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfPhoneChannelFree);
            }
            // The two consecutive Booleans at placeholders 32 and 33 are restored independently;
            // one may come back null while the other is true.
            _tmpPhoneChannelFree = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpTabletChannelPremium;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTabletChannelPremium)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfTabletChannelPremium);
            }
            _tmpTabletChannelPremium = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpPushNotificationKey;
            _tmpPushNotificationKey = _cursor.getString(_cursorIndexOfPushNotificationKey);
            final String _tmpAdInriverSpsrAfter;
            _tmpAdInriverSpsrAfter = _cursor.getString(_cursorIndexOfAdInriverSpsrAfter);
            final String _tmpBurtTrackingKey;
            _tmpBurtTrackingKey = _cursor.getString(_cursorIndexOfBurtTrackingKey);
            final Boolean _tmpFeedbackOn;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFeedbackOn)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfFeedbackOn);
            }
            // Same three-way restore for the Boolean stored at placeholder 37.
            _tmpFeedbackOn = _tmp_7 == null ? null : _tmp_7 != 0;
            final String _tmpParselyKey;
            _tmpParselyKey = _cursor.getString(_cursorIndexOfParselyKey);
            final Boolean _tmpTabletChannelFree;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTabletChannelFree)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfTabletChannelFree);
            }
            _tmpTabletChannelFree = _tmp_8 == null ? null : _tmp_8 != 0;
            final String _tmpMatherCustomerId;
            _tmpMatherCustomerId = _cursor.getString(_cursorIndexOfMatherCustomerId);
            final String _tmpAdAffiliateAbr;
            _tmpAdAffiliateAbr = _cursor.getString(_cursorIndexOfAdAffiliateAbr);
            final String _tmpFeedbackSubject;
            _tmpFeedbackSubject = _cursor.getString(_cursorIndexOfFeedbackSubject);
            final String _tmpAdIndex;
            _tmpAdIndex = _cursor.getString(_cursorIndexOfAdIndex);
            final String _tmpPushNotificationId;
            _tmpPushNotificationId = _cursor.getString(_cursorIndexOfPushNotificationId);
            final String _tmpGoogleTrackingId;
            _tmpGoogleTrackingId = _cursor.getString(_cursorIndexOfGoogleTrackingId);
            final String _tmpTwitterConsumerSecret;
            _tmpTwitterConsumerSecret = _cursor.getString(_cursorIndexOfTwitterConsumerSecret);
            final String _tmpOmnitureAppName;
            _tmpOmnitureAppName = _cursor.getString(_cursorIndexOfOmnitureAppName);
            final String _tmpAdResponseTimeout;
            _tmpAdResponseTimeout = _cursor.getString(_cursorIndexOfAdResponseTimeout);
            final String _tmpReportTrackServer;
            _tmpReportTrackServer = _cursor.getString(_cursorIndexOfReportTrackServer);
            final String _tmpAdIntermediateAfter;
            _tmpAdIntermediateAfter = _cursor.getString(_cursorIndexOfAdIntermediateAfter);
            final String _tmpMatherMarket;
            _tmpMatherMarket = _cursor.getString(_cursorIndexOfMatherMarket);
            final Boolean _tmpMatherOn;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMatherOn)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfMatherOn);
            }
            // The ninth Boolean is restored last, completing the set written at placeholders 2, 7,
            // 10, 28, 32, 33, 37, 39 and 52.
            _tmpMatherOn = _tmp_9 == null ? null : _tmp_9 != 0;
            final String _tmpTwitterString;
            _tmpTwitterString = _cursor.getString(_cursorIndexOfTwitterString);
            final String _tmpReportSuiteId;
            _tmpReportSuiteId = _cursor.getString(_cursorIndexOfReportSuiteId);
            final String _tmpNotificationArticleRemovedMsg;
            _tmpNotificationArticleRemovedMsg = _cursor.getString(_cursorIndexOfNotificationArticleRemovedMsg);
            // Arguments reach the ConfigurationEntity constructor by position, in exactly the
            // column order. Swapping two adjacent values of the same type, such as two Strings,
            // would still compile and silently store each value in the other field.
            _result = new ConfigurationEntity(_tmpId,_tmpAdSplashscreen,_tmpAdInriverAfter,_tmpAppName,_tmpAudienceExtract,_tmpTimeZone,_tmpGeoIpLookup,_tmpLrPublisherId,_tmpConfigurationCheckInterval,_tmpPhoneChannelPremium,_tmpTwitterConsumerKey,_tmpAdNetworkId,_tmpFacebookString,_tmpNotificationArticleSavedMsg,_tmpPushNotificationAppId,_tmpFeedbackAddress,_tmpNotificationOfflineMsg,_tmpGooglePlusClientId,_tmpPushChannels,_tmpFacebookAppId,_tmpAdSplashscreenDelay,_tmpFacebookAppApiKey,_tmpConfigurationUrl,_tmpMaxFeedEntries,_tmpAdApproach,_tmpConfigurationLastChecked,_tmpAudienceCollect,_tmpAdIntermediate,_tmpAffiliate,_tmpName,_tmpAdBannerRefreshInterval,_tmpPhoneChannelFree,_tmpTabletChannelPremium,_tmpPushNotificationKey,_tmpAdInriverSpsrAfter,_tmpBurtTrackingKey,_tmpFeedbackOn,_tmpParselyKey,_tmpTabletChannelFree,_tmpMatherCustomerId,_tmpAdAffiliateAbr,_tmpFeedbackSubject,_tmpAdIndex,_tmpPushNotificationId,_tmpGoogleTrackingId,_tmpTwitterConsumerSecret,_tmpOmnitureAppName,_tmpAdResponseTimeout,_tmpReportTrackServer,_tmpAdIntermediateAfter,_tmpMatherMarket,_tmpMatherOn,_tmpTwitterString,_tmpReportSuiteId,_tmpNotificationArticleRemovedMsg);
          } else {
            // An empty table gives null, so callers must handle a configuration that was never
            // written.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement happens in finally, so both are
          // freed even when a column lookup throws; the released statement goes back to Room's
          // pool for later acquire calls.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every offers row, in whatever order SQLite yields them since there is no ORDER BY. An
  // empty table gives an empty list, not null.
  @Override
  public Object getOffers(Continuation<? super List<OfferEntity>> continuation) {
    final String _sql = "SELECT * FROM offers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<OfferEntity>>() {
      @Override
      public List<OfferEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfIapIdIos = CursorUtil.getColumnIndexOrThrow(_cursor, "iapIdIos");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfBodyTextIos = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextIos");
          final int _cursorIndexOfBodyTextAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextAndroid");
          final int _cursorIndexOfOfferText = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText");
          final int _cursorIndexOfHeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText1");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfIapIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "iapIdAndroid");
          final int _cursorIndexOfIapPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "iapPeriod");
          final int _cursorIndexOfTermIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "termIdAndroid");
          final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfConsumerRevenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerRevenueId");
          // The capacity comes from getCount, the number of result rows, so the list does not need
          // to grow while it fills.
          final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
          // moveToNext starts from before the first row and visits each row once; on an empty
          // cursor it returns false straight away, leaving the list empty.
          while(_cursor.moveToNext()) {
            final OfferEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpOfferText2;
            _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            final String _tmpIapIdIos;
            _tmpIapIdIos = _cursor.getString(_cursorIndexOfIapIdIos);
            final String _tmpOfferType;
            _tmpOfferType = _cursor.getString(_cursorIndexOfOfferType);
            final String _tmpBodyTextIos;
            _tmpBodyTextIos = _cursor.getString(_cursorIndexOfBodyTextIos);
            final String _tmpBodyTextAndroid;
            _tmpBodyTextAndroid = _cursor.getString(_cursorIndexOfBodyTextAndroid);
            final String _tmpOfferText;
            _tmpOfferText = _cursor.getString(_cursorIndexOfOfferText);
            final String _tmpHeaderText1;
            _tmpHeaderText1 = _cursor.getString(_cursorIndexOfHeaderText1);
            final String _tmpOfferText1;
            _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpIapIdAndroid;
            _tmpIapIdAndroid = _cursor.getString(_cursorIndexOfIapIdAndroid);
            final String _tmpIapPeriod;
            _tmpIapPeriod = _cursor.getString(_cursorIndexOfIapPeriod);
            final String _tmpTermIdAndroid;
            _tmpTermIdAndroid = _cursor.getString(_cursorIndexOfTermIdAndroid);
            final String _tmpPromoId;
            _tmpPromoId = _cursor.getString(_cursorIndexOfPromoId);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final long _tmpConsumerRevenueId;
            // consumerRevenueId is read into a primitive long, so a NULL stored there would come
            // back as 0.
            _tmpConsumerRevenueId = _cursor.getLong(_cursorIndexOfConsumerRevenueId);
            _item = new OfferEntity(_tmpId,_tmpOfferText2,_tmpIapIdIos,_tmpOfferType,_tmpBodyTextIos,_tmpBodyTextAndroid,_tmpOfferText,_tmpHeaderText1,_tmpOfferText1,_tmpHeaderText,_tmpIapIdAndroid,_tmpIapPeriod,_tmpTermIdAndroid,_tmpPromoId,_tmpOfferId,_tmpConsumerRevenueId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the first offers row whose offerId equals the argument, as one entity, or null when
  // nothing matches.
  @Override
  public Object getOffersBy(final String offerId, Continuation<? super OfferEntity> continuation) {
    // Equality test: a null argument binds NULL, and offerId = NULL is never true in SQL, so a
    // null argument always yields a null result.
    final String _sql = "SELECT * FROM offers WHERE offerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based; the single question mark in the SQL is index 1.
    int _argIndex = 1;
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OfferEntity>() {
      @Override
      public OfferEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfIapIdIos = CursorUtil.getColumnIndexOrThrow(_cursor, "iapIdIos");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfBodyTextIos = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextIos");
          final int _cursorIndexOfBodyTextAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextAndroid");
          final int _cursorIndexOfOfferText = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText");
          final int _cursorIndexOfHeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText1");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfIapIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "iapIdAndroid");
          final int _cursorIndexOfIapPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "iapPeriod");
          final int _cursorIndexOfTermIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "termIdAndroid");
          final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfConsumerRevenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerRevenueId");
          final OfferEntity _result;
          // Only the first matching row is read. If several rows share the offerId, the rest are
          // ignored and SQLite decides which comes first.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpOfferText2;
            _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            final String _tmpIapIdIos;
            _tmpIapIdIos = _cursor.getString(_cursorIndexOfIapIdIos);
            final String _tmpOfferType;
            _tmpOfferType = _cursor.getString(_cursorIndexOfOfferType);
            final String _tmpBodyTextIos;
            _tmpBodyTextIos = _cursor.getString(_cursorIndexOfBodyTextIos);
            final String _tmpBodyTextAndroid;
            _tmpBodyTextAndroid = _cursor.getString(_cursorIndexOfBodyTextAndroid);
            final String _tmpOfferText;
            _tmpOfferText = _cursor.getString(_cursorIndexOfOfferText);
            final String _tmpHeaderText1;
            _tmpHeaderText1 = _cursor.getString(_cursorIndexOfHeaderText1);
            final String _tmpOfferText1;
            _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpIapIdAndroid;
            _tmpIapIdAndroid = _cursor.getString(_cursorIndexOfIapIdAndroid);
            final String _tmpIapPeriod;
            _tmpIapPeriod = _cursor.getString(_cursorIndexOfIapPeriod);
            final String _tmpTermIdAndroid;
            _tmpTermIdAndroid = _cursor.getString(_cursorIndexOfTermIdAndroid);
            final String _tmpPromoId;
            _tmpPromoId = _cursor.getString(_cursorIndexOfPromoId);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final long _tmpConsumerRevenueId;
            _tmpConsumerRevenueId = _cursor.getLong(_cursorIndexOfConsumerRevenueId);
            _result = new OfferEntity(_tmpId,_tmpOfferText2,_tmpIapIdIos,_tmpOfferType,_tmpBodyTextIos,_tmpBodyTextAndroid,_tmpOfferText,_tmpHeaderText1,_tmpOfferText1,_tmpHeaderText,_tmpIapIdAndroid,_tmpIapPeriod,_tmpTermIdAndroid,_tmpPromoId,_tmpOfferId,_tmpConsumerRevenueId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up termIdAndroid for an iapIdAndroid value. It returns null both when no offer matches
  // and when the matching row's termIdAndroid is NULL, so a null result does not tell the two
  // cases apart.
  @Override
  public Object getTermId(final String iapIdAndroid, Continuation<? super String> continuation) {
    // Only one column is selected, so the reader skips name lookup and reads it by position.
    final String _sql = "SELECT termIdAndroid FROM offers WHERE iapIdAndroid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which no row can equal, so the result is null.
    if (iapIdAndroid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iapIdAndroid);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // getString(0) reads the single selected column of the first row; any further matching
            // rows are ignored.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every promotions row in the order SQLite yields them; an empty table gives an empty
  // list, not null.
  @Override
  public Object getPromotions(Continuation<? super List<PromotionEntity>> continuation) {
    final String _sql = "SELECT * FROM promotions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PromotionEntity>>() {
      @Override
      public List<PromotionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfButton1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "button1Text");
          final int _cursorIndexOfButton1Action = CursorUtil.getColumnIndexOrThrow(_cursor, "button1Action");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfButtonAction = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonAction");
          final int _cursorIndexOfHeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText1");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText");
          final int _cursorIndexOfBodyText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText1");
          final int _cursorIndexOfNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameId");
          final int _cursorIndexOfConsumerRevenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerRevenueId");
          // Sized from getCount so the list fills without regrowing.
          final List<PromotionEntity> _result = new ArrayList<PromotionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PromotionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpButton1Text;
            _tmpButton1Text = _cursor.getString(_cursorIndexOfButton1Text);
            final String _tmpButton1Action;
            _tmpButton1Action = _cursor.getString(_cursorIndexOfButton1Action);
            final String _tmpButtonText;
            _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
            final String _tmpButtonAction;
            _tmpButtonAction = _cursor.getString(_cursorIndexOfButtonAction);
            final String _tmpHeaderText1;
            _tmpHeaderText1 = _cursor.getString(_cursorIndexOfHeaderText1);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpBodyText;
            _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            final String _tmpBodyText1;
            _tmpBodyText1 = _cursor.getString(_cursorIndexOfBodyText1);
            final String _tmpNameId;
            _tmpNameId = _cursor.getString(_cursorIndexOfNameId);
            final long _tmpConsumerRevenueId;
            // consumerRevenueId is read into a primitive long; a NULL stored there would become 0.
            _tmpConsumerRevenueId = _cursor.getLong(_cursorIndexOfConsumerRevenueId);
            _item = new PromotionEntity(_tmpId,_tmpButton1Text,_tmpButton1Action,_tmpButtonText,_tmpButtonAction,_tmpHeaderText1,_tmpHeaderText,_tmpBodyText,_tmpBodyText1,_tmpNameId,_tmpConsumerRevenueId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns one consumer revenue row, or null when the table is empty; only the long at
  // loginPromptAfter needs a null test among the non-id columns.
  @Override
  public Object getConsumerRevenue(Continuation<? super ConsumerRevenueEntity> continuation) {
    // LIMIT 1 with no ORDER BY: with several rows present, SQLite decides which one is returned.
    final String _sql = "SELECT * FROM consumer_revenue LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<ConsumerRevenueEntity>() {
      @Override
      public ConsumerRevenueEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText");
          final int _cursorIndexOfHeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText1");
          final int _cursorIndexOfOfferTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "offerTextColor");
          final int _cursorIndexOfButton1BgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button1BgColor");
          final int _cursorIndexOfButton1TextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "button1TextColor");
          final int _cursorIndexOfButton1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "button1Text");
          final int _cursorIndexOfButtonBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonBgColor");
          final int _cursorIndexOfHeaderText1Color = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText1Color");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfHeaderTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTextColor");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfHeaderBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerBgColor");
          final int _cursorIndexOfBodyTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextColor");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfOfferText2Color = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2Color");
          final int _cursorIndexOfOfferText1Color = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1Color");
          final int _cursorIndexOfOfferText = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText");
          final int _cursorIndexOfButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTextColor");
          final int _cursorIndexOfPromoButton1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "promoButton1Text");
          final int _cursorIndexOfPromoHeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promoHeaderText1");
          final int _cursorIndexOfPromoBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoBodyText");
          final int _cursorIndexOfPromoBodyText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promoBodyText1");
          final int _cursorIndexOfPromoButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoButtonText");
          final int _cursorIndexOfPromoHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoHeaderText");
          final int _cursorIndexOfPromo1HeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "promo1HeaderText");
          final int _cursorIndexOfPromo1HeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promo1HeaderText1");
          final int _cursorIndexOfPromo1BodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "promo1BodyText");
          final int _cursorIndexOfPromo1BodyText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promo1BodyText1");
          final int _cursorIndexOfPromo1ButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "promo1ButtonText");
          final int _cursorIndexOfPromo1Button1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "promo1Button1Text");
          final int _cursorIndexOfLoginPromptAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "loginPromptAfter");
          final int _cursorIndexOfBodyTextAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextAndroid");
          final int _cursorIndexOfOffersNoteAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "offersNoteAndroid");
          final int _cursorIndexOfCrConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "crConfiguration");
          final ConsumerRevenueEntity _result;
          // No row gives null; otherwise the fields are read in column-list order and handed to
          // the constructor below.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBodyText;
            _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            final String _tmpHeaderText1;
            _tmpHeaderText1 = _cursor.getString(_cursorIndexOfHeaderText1);
            final String _tmpOfferTextColor;
            _tmpOfferTextColor = _cursor.getString(_cursorIndexOfOfferTextColor);
            final String _tmpButton1BgColor;
            _tmpButton1BgColor = _cursor.getString(_cursorIndexOfButton1BgColor);
            final String _tmpButton1TextColor;
            _tmpButton1TextColor = _cursor.getString(_cursorIndexOfButton1TextColor);
            final String _tmpButton1Text;
            _tmpButton1Text = _cursor.getString(_cursorIndexOfButton1Text);
            final String _tmpButtonBgColor;
            _tmpButtonBgColor = _cursor.getString(_cursorIndexOfButtonBgColor);
            final String _tmpHeaderText1Color;
            _tmpHeaderText1Color = _cursor.getString(_cursorIndexOfHeaderText1Color);
            final String _tmpButtonText;
            _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
            final String _tmpHeaderTextColor;
            _tmpHeaderTextColor = _cursor.getString(_cursorIndexOfHeaderTextColor);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpHeaderBgColor;
            _tmpHeaderBgColor = _cursor.getString(_cursorIndexOfHeaderBgColor);
            final String _tmpBodyTextColor;
            _tmpBodyTextColor = _cursor.getString(_cursorIndexOfBodyTextColor);
            final String _tmpOfferText1;
            _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            final String _tmpOfferText2;
            _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            final String _tmpOfferText2Color;
            _tmpOfferText2Color = _cursor.getString(_cursorIndexOfOfferText2Color);
            final String _tmpOfferText1Color;
            _tmpOfferText1Color = _cursor.getString(_cursorIndexOfOfferText1Color);
            final String _tmpOfferText;
            _tmpOfferText = _cursor.getString(_cursorIndexOfOfferText);
            final String _tmpButtonTextColor;
            _tmpButtonTextColor = _cursor.getString(_cursorIndexOfButtonTextColor);
            final String _tmpPromoButton1Text;
            _tmpPromoButton1Text = _cursor.getString(_cursorIndexOfPromoButton1Text);
            final String _tmpPromoHeaderText1;
            _tmpPromoHeaderText1 = _cursor.getString(_cursorIndexOfPromoHeaderText1);
            final String _tmpPromoBodyText;
            _tmpPromoBodyText = _cursor.getString(_cursorIndexOfPromoBodyText);
            final String _tmpPromoBodyText1;
            _tmpPromoBodyText1 = _cursor.getString(_cursorIndexOfPromoBodyText1);
            final String _tmpPromoButtonText;
            _tmpPromoButtonText = _cursor.getString(_cursorIndexOfPromoButtonText);
            final String _tmpPromoHeaderText;
            _tmpPromoHeaderText = _cursor.getString(_cursorIndexOfPromoHeaderText);
            final String _tmpPromo1HeaderText;
            _tmpPromo1HeaderText = _cursor.getString(_cursorIndexOfPromo1HeaderText);
            final String _tmpPromo1HeaderText1;
            _tmpPromo1HeaderText1 = _cursor.getString(_cursorIndexOfPromo1HeaderText1);
            final String _tmpPromo1BodyText;
            _tmpPromo1BodyText = _cursor.getString(_cursorIndexOfPromo1BodyText);
            final String _tmpPromo1BodyText1;
            _tmpPromo1BodyText1 = _cursor.getString(_cursorIndexOfPromo1BodyText1);
            final String _tmpPromo1ButtonText;
            _tmpPromo1ButtonText = _cursor.getString(_cursorIndexOfPromo1ButtonText);
            final String _tmpPromo1Button1Text;
            _tmpPromo1Button1Text = _cursor.getString(_cursorIndexOfPromo1Button1Text);
            final Long _tmpLoginPromptAfter;
            // isNull is tested first because getLong on a NULL column returns 0; this keeps an
            // unset value as null instead of 0.
            if (_cursor.isNull(_cursorIndexOfLoginPromptAfter)) {
              _tmpLoginPromptAfter = null;
            } else {
              _tmpLoginPromptAfter = _cursor.getLong(_cursorIndexOfLoginPromptAfter);
            }
            final String _tmpBodyTextAndroid;
            _tmpBodyTextAndroid = _cursor.getString(_cursorIndexOfBodyTextAndroid);
            final String _tmpOffersNoteAndroid;
            _tmpOffersNoteAndroid = _cursor.getString(_cursorIndexOfOffersNoteAndroid);
            final String _tmpCrConfiguration;
            _tmpCrConfiguration = _cursor.getString(_cursorIndexOfCrConfiguration);
            // Thirty-six arguments in column order; as with the configuration, swapping two
            // same-typed neighbours would compile but misplace their values.
            _result = new ConsumerRevenueEntity(_tmpId,_tmpBodyText,_tmpHeaderText1,_tmpOfferTextColor,_tmpButton1BgColor,_tmpButton1TextColor,_tmpButton1Text,_tmpButtonBgColor,_tmpHeaderText1Color,_tmpButtonText,_tmpHeaderTextColor,_tmpHeaderText,_tmpHeaderBgColor,_tmpBodyTextColor,_tmpOfferText1,_tmpOfferText2,_tmpOfferText2Color,_tmpOfferText1Color,_tmpOfferText,_tmpButtonTextColor,_tmpPromoButton1Text,_tmpPromoHeaderText1,_tmpPromoBodyText,_tmpPromoBodyText1,_tmpPromoButtonText,_tmpPromoHeaderText,_tmpPromo1HeaderText,_tmpPromo1HeaderText1,_tmpPromo1BodyText,_tmpPromo1BodyText1,_tmpPromo1ButtonText,_tmpPromo1Button1Text,_tmpLoginPromptAfter,_tmpBodyTextAndroid,_tmpOffersNoteAndroid,_tmpCrConfiguration);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the first promotion whose nameId matches the argument as a LIKE pattern, or null when
  // none does.
  @Override
  public Object getPromotion(final String nameId, Continuation<? super PromotionEntity> continuation) {
    // LIKE treats percent as any run of characters and underscore as any single character, and
    // SQLite compares ASCII letters case-insensitively by default. So "spring" matches a stored
    // "Spring", and "sp%" matches both "Spring" and "sport". A null argument binds NULL and
    // matches nothing.
    final String _sql = "SELECT * FROM promotions  WHERE nameId like ? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<PromotionEntity>() {
      @Override
      public PromotionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfButton1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "button1Text");
          final int _cursorIndexOfButton1Action = CursorUtil.getColumnIndexOrThrow(_cursor, "button1Action");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfButtonAction = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonAction");
          final int _cursorIndexOfHeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText1");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText");
          final int _cursorIndexOfBodyText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText1");
          final int _cursorIndexOfNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameId");
          final int _cursorIndexOfConsumerRevenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerRevenueId");
          final PromotionEntity _result;
          // LIMIT 1 leaves at most one row; which matching row it is depends on SQLite, since
          // there is no ORDER BY.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpButton1Text;
            _tmpButton1Text = _cursor.getString(_cursorIndexOfButton1Text);
            final String _tmpButton1Action;
            _tmpButton1Action = _cursor.getString(_cursorIndexOfButton1Action);
            final String _tmpButtonText;
            _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
            final String _tmpButtonAction;
            _tmpButtonAction = _cursor.getString(_cursorIndexOfButtonAction);
            final String _tmpHeaderText1;
            _tmpHeaderText1 = _cursor.getString(_cursorIndexOfHeaderText1);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpBodyText;
            _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            final String _tmpBodyText1;
            _tmpBodyText1 = _cursor.getString(_cursorIndexOfBodyText1);
            final String _tmpNameId;
            _tmpNameId = _cursor.getString(_cursorIndexOfNameId);
            final long _tmpConsumerRevenueId;
            _tmpConsumerRevenueId = _cursor.getLong(_cursorIndexOfConsumerRevenueId);
            _result = new PromotionEntity(_tmpId,_tmpButton1Text,_tmpButton1Action,_tmpButtonText,_tmpButtonAction,_tmpHeaderText1,_tmpHeaderText,_tmpBodyText,_tmpBodyText1,_tmpNameId,_tmpConsumerRevenueId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the first row of single_promo, or null when the table is empty.
  @Override
  public Object getSinglePromotion(Continuation<? super SinglePromoEntity> continuation) {
    // No LIMIT here: the cursor may hold several rows, but moveToFirst below reads only the first.
    final String _sql = "SELECT * FROM single_promo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<SinglePromoEntity>() {
      @Override
      public SinglePromoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfButton1Text = CursorUtil.getColumnIndexOrThrow(_cursor, "button1Text");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText");
          final int _cursorIndexOfBodyText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText1");
          final int _cursorIndexOfConsumerRevenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerRevenueId");
          final SinglePromoEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpButton1Text;
            _tmpButton1Text = _cursor.getString(_cursorIndexOfButton1Text);
            final String _tmpButtonText;
            _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpBodyText;
            _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            final String _tmpBodyText1;
            _tmpBodyText1 = _cursor.getString(_cursorIndexOfBodyText1);
            final long _tmpConsumerRevenueId;
            _tmpConsumerRevenueId = _cursor.getLong(_cursorIndexOfConsumerRevenueId);
            // Seven arguments in column order; consumerRevenueId is a primitive long, so a NULL
            // would arrive as 0.
            _result = new SinglePromoEntity(_tmpId,_tmpButton1Text,_tmpButtonText,_tmpHeaderText,_tmpBodyText,_tmpBodyText1,_tmpConsumerRevenueId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the first row of single_offer, or null when the table is empty.
  @Override
  public Object getSingleOffer(Continuation<? super SingleOfferEntity> continuation) {
    // No LIMIT: any rows after the first are fetched but never read.
    final String _sql = "SELECT * FROM single_offer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<SingleOfferEntity>() {
      @Override
      public SingleOfferEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBodyText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText1");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText");
          final int _cursorIndexOfBestOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "bestOffer");
          final int _cursorIndexOfConsumerRevenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerRevenueId");
          final SingleOfferEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBodyText1;
            _tmpBodyText1 = _cursor.getString(_cursorIndexOfBodyText1);
            final String _tmpButtonText;
            _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpBodyText;
            _tmpBodyText = _cursor.getString(_cursorIndexOfBodyText);
            final String _tmpBestOffer;
            _tmpBestOffer = _cursor.getString(_cursorIndexOfBestOffer);
            final long _tmpConsumerRevenueId;
            _tmpConsumerRevenueId = _cursor.getLong(_cursorIndexOfConsumerRevenueId);
            // Seven arguments in this table's own column order, which differs from single_promo's.
            _result = new SingleOfferEntity(_tmpId,_tmpBodyText1,_tmpButtonText,_tmpHeaderText,_tmpBodyText,_tmpBestOffer,_tmpConsumerRevenueId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the first offer whose promoId matches the argument as a LIKE pattern, or null when
  // none matches.
  @Override
  public Object getOffer(final String promoId, Continuation<? super OfferEntity> continuation) {
    // Because LIKE is used, an underscore in the argument is a wildcard: "a_b" matches a stored
    // "a-b" as well as "a_b". Letter case in ASCII is ignored by default, and a null argument
    // matches nothing.
    final String _sql = "SELECT * FROM offers WHERE promoId like ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (promoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, promoId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OfferEntity>() {
      @Override
      public OfferEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfIapIdIos = CursorUtil.getColumnIndexOrThrow(_cursor, "iapIdIos");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfBodyTextIos = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextIos");
          final int _cursorIndexOfBodyTextAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyTextAndroid");
          final int _cursorIndexOfOfferText = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText");
          final int _cursorIndexOfHeaderText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText1");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfIapIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "iapIdAndroid");
          final int _cursorIndexOfIapPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "iapPeriod");
          final int _cursorIndexOfTermIdAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "termIdAndroid");
          final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfConsumerRevenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerRevenueId");
          final OfferEntity _result;
          // At most one row comes back because of LIMIT 1; an empty result takes the else branch
          // and returns null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpOfferText2;
            _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            final String _tmpIapIdIos;
            _tmpIapIdIos = _cursor.getString(_cursorIndexOfIapIdIos);
            final String _tmpOfferType;
            _tmpOfferType = _cursor.getString(_cursorIndexOfOfferType);
            final String _tmpBodyTextIos;
            _tmpBodyTextIos = _cursor.getString(_cursorIndexOfBodyTextIos);
            final String _tmpBodyTextAndroid;
            _tmpBodyTextAndroid = _cursor.getString(_cursorIndexOfBodyTextAndroid);
            final String _tmpOfferText;
            _tmpOfferText = _cursor.getString(_cursorIndexOfOfferText);
            final String _tmpHeaderText1;
            _tmpHeaderText1 = _cursor.getString(_cursorIndexOfHeaderText1);
            final String _tmpOfferText1;
            _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpIapIdAndroid;
            _tmpIapIdAndroid = _cursor.getString(_cursorIndexOfIapIdAndroid);
            final String _tmpIapPeriod;
            _tmpIapPeriod = _cursor.getString(_cursorIndexOfIapPeriod);
            final String _tmpTermIdAndroid;
            _tmpTermIdAndroid = _cursor.getString(_cursorIndexOfTermIdAndroid);
            final String _tmpPromoId;
            _tmpPromoId = _cursor.getString(_cursorIndexOfPromoId);
            final String _tmpOfferId;
            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            final long _tmpConsumerRevenueId;
            _tmpConsumerRevenueId = _cursor.getLong(_cursorIndexOfConsumerRevenueId);
            // Sixteen arguments in column order, the same mapping used by getOffers and
            // getOffersBy, so a change to the offers columns must be made in all three readers.
            _result = new OfferEntity(_tmpId,_tmpOfferText2,_tmpIapIdIos,_tmpOfferType,_tmpBodyTextIos,_tmpBodyTextAndroid,_tmpOfferText,_tmpHeaderText1,_tmpOfferText1,_tmpHeaderText,_tmpIapIdAndroid,_tmpIapPeriod,_tmpTermIdAndroid,_tmpPromoId,_tmpOfferId,_tmpConsumerRevenueId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if reading throws, returning the
          // statement to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
