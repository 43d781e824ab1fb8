/*
 * Stores news stories and a single top-stories snapshot in a Room-managed SQLite database and
 * reads them back. The constructor builds two insertion adapters: one flattens a StoryItemEntity
 * into the 43 columns of `stories`, the other flattens a StoriesWrapperEntity into the 10 columns
 * of `topStories`. Nested lists and objects become text through the converter fields' fromList
 * methods. Each read runs its SQL and rebuilds entities through the same converters' fromString
 * methods, so a value must round-trip through one converter pair. Continuation methods run through
 * CoroutinesRoom, Flow methods re-run when their table changes, and the two plain methods block
 * the caller.
 */
package com.bravevan.data.restructure.datasource.stories;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravevan.data.restructure.database.converters.AuxiliariesItemsConverter;
import com.bravevan.data.restructure.database.converters.EmbedTypeConverter;
import com.bravevan.data.restructure.database.converters.KeywordsItemsConverter;
import com.bravevan.data.restructure.database.converters.SectionsItemsConverter;
import com.bravevan.data.restructure.database.converters.StoryAdditionalPropertiesConverter;
import com.bravevan.data.restructure.database.converters.StoryItemByConverter;
import com.bravevan.data.restructure.database.converters.StoryItemConverter;
import com.bravevan.data.restructure.database.converters.StoryItemsConverter;
import com.bravevan.data.restructure.database.converters.StringListConverter;
import com.bravevan.data.restructure.database.converters.TagsItemsConverter;
import com.bravevan.data.restructure.database.converters.TopStoryTypeConverter;
import com.bravevan.data.restructure.database.converters.TopicsItemsConverter;
import com.bravevan.data.restructure.entities.taxonomy.AuxiliariesEntity;
import com.bravevan.data.restructure.entities.taxonomy.KeywordsEntity;
import com.bravevan.data.restructure.entities.taxonomy.SectionsEntity;
import com.bravevan.data.restructure.entities.taxonomy.TagsEntity;
import com.bravevan.data.restructure.entities.taxonomy.TaxonomyEntity;
import com.bravevan.data.restructure.entities.taxonomy.TopicsEntity;
import com.bravevan.data.restructure.entities.topstories.AutoEntity;
import com.bravevan.data.restructure.entities.topstories.CuratedEntity;
import com.bravevan.data.restructure.entities.topstories.StoriesWrapperEntity;
import com.bravevan.data.restructure.entities.topstories.StoryItemEntity;
import com.bravevan.model.EmbedType;
import com.bravevan.model.TopStoryType;
import com.bravevan.model.StoryAdditionalProperties;
import com.bravevan.model.StoryDescription;
import com.bravevan.model.StoryEmbed;
import com.bravevan.model.StoryHeadline;
import com.bravevan.model.StoryItemBy;
import com.bravevan.model.StoryItemCredits;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link LocalStoriesDataSource}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalStoriesDataSource_Impl implements LocalStoriesDataSource {

  // Database that every statement, transaction and flow in this class runs against. Both insertion
  // adapters are created from this same instance in the constructor.
  private final RoomDatabase __db;

  // Writes `stories` rows. Its column list and its bind indexes 1 to 43 must stay in step, because
  // each bind call targets a placeholder by position.
  private final EntityInsertionAdapter<StoryItemEntity> __insertionAdapterOfStoryItemEntity;

  // Turns a story's tag list into the text stored in the `tags` column and back. The read paths
  // pass null to fromString when the column is NULL, so this converter decides what a missing tag
  // list becomes.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // One shared converter for every list of StoryItemEntity. It covers elements, items and
  // secondaryItems in `stories` and all list columns of `topStories`, on both the write and read
  // sides.
  private final StoryItemsConverter __storyItemsConverter = new StoryItemsConverter();

  // Converts the single StoryAdditionalProperties value of a story to and from the
  // `additionalProperties` text column.
  private final StoryAdditionalPropertiesConverter __storyAdditionalPropertiesConverter =
      new StoryAdditionalPropertiesConverter();

  // Converts the single lead StoryItemEntity to and from the `leadItem` column, separate from the
  // list converter above.
  private final StoryItemConverter __storyItemConverter = new StoryItemConverter();

  // Converts TopStoryType to and from text. It is used both when storing column 24 and when
  // binding the filter argument in getTopStoriesBy, so a stored value and a query argument take
  // the same text form.
  private final TopStoryTypeConverter __topStoryTypeConverter = new TopStoryTypeConverter();

  // Converts an embed's EmbedType to and from the `embed_type` column.
  private final EmbedTypeConverter __embedTypeConverter = new EmbedTypeConverter();

  // Converts the credits' list of StoryItemBy to and from the `_creditsby` column.
  private final StoryItemByConverter __storyItemByConverter = new StoryItemByConverter();

  // The five taxonomy converters each map one taxonomy list to one `_taxonomy…` column and back,
  // in the order tags, topics, auxiliaries, keywords, sections.
  private final TagsItemsConverter __tagsItemsConverter = new TagsItemsConverter();

  private final TopicsItemsConverter __topicsItemsConverter = new TopicsItemsConverter();

  private final AuxiliariesItemsConverter __auxiliariesItemsConverter = new AuxiliariesItemsConverter();

  private final KeywordsItemsConverter __keywordsItemsConverter = new KeywordsItemsConverter();

  private final SectionsItemsConverter __sectionsItemsConverter = new SectionsItemsConverter();

  // Writes the `topStories` row. Like the stories adapter, its column list fixes the bind indexes
  // 1 to 10.
  private final EntityInsertionAdapter<StoriesWrapperEntity> __insertionAdapterOfStoriesWrapperEntity;

  // Builds both insertion adapters on the given database. Both write with INSERT OR REPLACE, and
  // their bind methods are called once per entity that the insert methods pass in.
  public LocalStoriesDataSource_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryItemEntity = new EntityInsertionAdapter<StoryItemEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that collides on a uniqueness constraint is deleted and the new
        // row is written whole, so columns the new entity leaves null overwrite older values
        // instead of keeping them. The column order here fixes every bind index below; adding a
        // column means adding a placeholder and shifting the indexes in bind.
        return "INSERT OR REPLACE INTO `stories` (`id`,`type`,`url`,`summary`,`publishedDate`,`displayDate`,`authors`,`isPremium`,`label`,`tags`,`image`,`content`,`elements`,`additionalProperties`,`caption`,`items`,`subtitle`,`leadItem`,`secondaryItems`,`publishDate`,`ctaHeadline`,`ctaUrl`,`categoryId`,`topStoryType`,`websiteUrl`,`creditsIds`,`byLine`,`embed_html`,`embed_type`,`embed_url`,`_creditsby`,`_taxonomytagsEntity`,`_taxonomytopicsEntity`,`_taxonomyauxiliariesEntity`,`_taxonomykeywordsEntity`,`_taxonomysectionsEntity`,`headlines_basic`,`headlines_mobile`,`headlines_print`,`headlines_tablet`,`headlines_web`,`headlines_metaTitle`,`description_basic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the prepared statement, index by index in the query's column order.
      // Each nullable getter is tested first and becomes SQL NULL when absent. Nested objects are
      // spread over several prefixed columns, and lists go through a converter.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StoryItemEntity value) {
        // Index 1 is `id`. A null id is bound as NULL instead of being rejected here, so any
        // constraint on that column decides the outcome.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        if (value.getPublishedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublishedDate());
        }
        if (value.getDisplayDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayDate());
        }
        if (value.getAuthors() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthors());
        }
        // isPremium is a nullable Boolean stored as an integer: true gives 1, false gives 0 and
        // null gives NULL. The read paths reverse this by treating any non-zero value as true, so
        // a stored 2 would also read back as true.
        final Integer _tmp;
        if (value.isPremium() == null) {
          _tmp = null;
        } else {
          _tmp = value.isPremium() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabel());
        }
        // The tag list goes through the converter first. Whatever the converter returns, including
        // null for an input it maps to null, decides whether column 10 holds text or NULL.
        final String _tmp_1 = __stringListConverter.fromList(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        if (value.getContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContent());
        }
        // elements, items (index 16) and secondaryItems (index 19) all use the same list
        // converter, so the three columns share one text format.
        final String _tmp_2 = __storyItemsConverter.fromList(value.getElements());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        // The single additional-properties object is turned into text with the converter's
        // fromList and lands in column 14.
        final String _tmp_3 = __storyAdditionalPropertiesConverter.fromList(value.getAdditionalProperties());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        if (value.getCaption() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCaption());
        }
        final String _tmp_4 = __storyItemsConverter.fromList(value.getItems());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSubtitle());
        }
        // The lead item is one entity, not a list, so it uses the single-item converter. Its text
        // sits in column 18.
        final String _tmp_5 = __storyItemConverter.fromList(value.getLeadItem());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        final String _tmp_6 = __storyItemsConverter.fromList(value.getSecondaryItems());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPublishDate());
        }
        if (value.getCtaHeadline() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCtaHeadline());
        }
        if (value.getCtaUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCtaUrl());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCategoryId());
        }
        // The top-story type is stored as converter text in column 24. getTopStoriesBy filters on
        // exactly this text, so changing the converter's output format would stop old rows from
        // matching new queries.
        final String _tmp_7 = __topStoryTypeConverter.fromList(value.getTopStoryType());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        if (value.getWebsiteUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWebsiteUrl());
        }
        if (value.getCreditsIds() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreditsIds());
        }
        if (value.getByLine() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getByLine());
        }
        // The embed is flattened into columns 28 to 30 under the `embed_` prefix. A null embed
        // writes three NULLs. The read side builds an embed only when at least one of these
        // columns is non-null, so an embed whose html, type text and url are all null comes back
        // as null.
        final StoryEmbed _tmpEmbed = value.getEmbed();
        if (_tmpEmbed != null) {
          if (_tmpEmbed.getHtml() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpEmbed.getHtml());
          }
          final String _tmp_8 = __embedTypeConverter.fromList(_tmpEmbed.getType());
          if (_tmp_8 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_8);
          }
          if (_tmpEmbed.getUrl() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpEmbed.getUrl());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // Credits keep only their `by` list, in column 31. If credits are null, or the converter
        // returns null for the list, the column is NULL and the read side returns null credits
        // instead of an empty StoryItemCredits.
        final StoryItemCredits _tmpCredits = value.getCredits();
        if (_tmpCredits != null) {
          final String _tmp_9 = __storyItemByConverter.fromList(_tmpCredits.getBy());
          if (_tmp_9 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_9);
          }
        } else {
          stmt.bindNull(31);
        }
        // Taxonomy fills columns 32 to 36, one converter per list, and writes five NULLs when the
        // taxonomy is absent. The read side rebuilds it only if any of the five is non-null.
        final TaxonomyEntity _tmpTaxonomy = value.getTaxonomy();
        if (_tmpTaxonomy != null) {
          final String _tmp_10 = __tagsItemsConverter.fromList(_tmpTaxonomy.getTagsEntity());
          if (_tmp_10 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_10);
          }
          final String _tmp_11 = __topicsItemsConverter.fromList(_tmpTaxonomy.getTopicsEntity());
          if (_tmp_11 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_11);
          }
          final String _tmp_12 = __auxiliariesItemsConverter.fromList(_tmpTaxonomy.getAuxiliariesEntity());
          if (_tmp_12 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_12);
          }
          final String _tmp_13 = __keywordsItemsConverter.fromList(_tmpTaxonomy.getKeywordsEntity());
          if (_tmp_13 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_13);
          }
          final String _tmp_14 = __sectionsItemsConverter.fromList(_tmpTaxonomy.getSectionsEntity());
          if (_tmp_14 == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_14);
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // Headlines spread over columns 37 to 42 with the `headlines_` prefix. Null headlines
        // write six NULLs, and a headline object with all six fields null reads back as null
        // headlines.
        final StoryHeadline _tmpHeadlines = value.getHeadlines();
        if (_tmpHeadlines != null) {
          if (_tmpHeadlines.getBasic() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpHeadlines.getBasic());
          }
          if (_tmpHeadlines.getMobile() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpHeadlines.getMobile());
          }
          if (_tmpHeadlines.getPrint() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpHeadlines.getPrint());
          }
          if (_tmpHeadlines.getTablet() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpHeadlines.getTablet());
          }
          if (_tmpHeadlines.getWeb() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpHeadlines.getWeb());
          }
          if (_tmpHeadlines.getMetaTitle() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpHeadlines.getMetaTitle());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
        // Only the description's basic text is stored, in column 43. A description with a null
        // basic field is written as NULL, and the read side treats that the same as no
        // description.
        final StoryDescription _tmpDescription = value.getDescription();
        if (_tmpDescription != null) {
          if (_tmpDescription.getBasic() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpDescription.getBasic());
          }
        } else {
          stmt.bindNull(43);
        }
      }
    };
    // Flattens the top-stories wrapper: id and two story lists first, then the curated and auto
    // groups under their column prefixes.
    this.__insertionAdapterOfStoriesWrapperEntity = new EntityInsertionAdapter<StoriesWrapperEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Ten placeholders for ten columns. The `curated_` and `auto_` prefixes come from the two
        // nested objects, and both groups have news, sports and lifeAndCulture columns, which the
        // prefix keeps apart.
        return "INSERT OR REPLACE INTO `topStories` (`id`,`elements`,`latest`,`curated_topStories`,`curated_news`,`curated_sports`,`curated_lifeAndCulture`,`auto_news`,`auto_sports`,`auto_lifeAndCulture`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StoriesWrapperEntity value) {
        // The id is bound with bindLong and no null check. The reads fetch only the row with id 1,
        // so a wrapper stored under any other id is written but never returned by the queries
        // here.
        stmt.bindLong(1, value.getId());
        // elements and latest are story lists encoded by the shared list converter into columns 2
        // and 3.
        final String _tmp = __storyItemsConverter.fromList(value.getElements());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __storyItemsConverter.fromList(value.getLatest());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The curated group fills columns 4 to 7 (topStories, news, sports, lifeAndCulture), and a
        // null group writes four NULLs. Reading rebuilds the group only when at least one of these
        // columns is non-null.
        final CuratedEntity _tmpCurated = value.getCurated();
        if (_tmpCurated != null) {
          final String _tmp_2 = __storyItemsConverter.fromList(_tmpCurated.getTopStories());
          if (_tmp_2 == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmp_2);
          }
          final String _tmp_3 = __storyItemsConverter.fromList(_tmpCurated.getNews());
          if (_tmp_3 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_3);
          }
          final String _tmp_4 = __storyItemsConverter.fromList(_tmpCurated.getSports());
          if (_tmp_4 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_4);
          }
          final String _tmp_5 = __storyItemsConverter.fromList(_tmpCurated.getLifeAndCulture());
          if (_tmp_5 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_5);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // The auto group fills columns 8 to 10 (news, sports, lifeAndCulture), with three NULLs
        // when it is absent. These are the same field names as in the curated group, stored in
        // separate prefixed columns.
        final AutoEntity _tmpAuto = value.getAuto();
        if (_tmpAuto != null) {
          final String _tmp_6 = __storyItemsConverter.fromList(_tmpAuto.getNews());
          if (_tmp_6 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_6);
          }
          final String _tmp_7 = __storyItemsConverter.fromList(_tmpAuto.getSports());
          if (_tmp_7 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_7);
          }
          final String _tmp_8 = __storyItemsConverter.fromList(_tmpAuto.getLifeAndCulture());
          if (_tmp_8 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_8);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
  }

  // Suspends the caller and writes every story in one transaction, so either all rows land or none
  // do. An empty list opens and commits a transaction that writes nothing. The result is Unit, or
  // a suspension marker handed back through the continuation.
  @Override
  public Object insert(final List<StoryItemEntity> stories,
      final Continuation<? super Unit> continuation) {
    // The second argument to CoroutinesRoom.execute is true, which asks Room to run this block as
    // a transaction. The explicit begin and end calls below wrap the batch insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must be open before the batch insert so that one failing row rolls back
        // the rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoryItemEntity.insert(stories);
          // Reached only if insert returned normally. If insert throws, this line is skipped and
          // endTransaction rolls the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction is in finally so the transaction is always closed, commits only when it
          // was marked successful, and releases the database for other writers even after an
          // exception.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes or replaces one top-stories wrapper inside a transaction, using the same begin,
  // mark-successful and end sequence as the list insert. A failure leaves the previous row
  // untouched.
  @Override
  public Object insert(final StoriesWrapperEntity wrapper,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoriesWrapperEntity.insert(wrapper);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns a Flow that emits the wrapper stored with id 1, or null when no such row exists. The
  // query runs again each time Room reports a change to `topStories`, for example after the
  // wrapper insert above.
  @Override
  public Flow<StoriesWrapperEntity> getTopStoriesFlow() {
    final String _sql = "SELECT * FROM topStories WHERE id=1";
    // The statement is acquired once, outside the callable, and reused for every emission. It is
    // released in finalize when the callable is collected, not after each query, because later
    // re-runs need it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what this flow watches. Only writes to `topStories` trigger a
    // re-query, so changes to `stories` do not refresh this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"topStories"}, new Callable<StoriesWrapperEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public StoriesWrapperEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query instead of being hard-coded. If
          // a name is missing from the result, the lookup throws instead of reading the wrong
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
          final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
          final int _cursorIndexOfTopStories = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_topStories");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_news");
          final int _cursorIndexOfSports = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_sports");
          final int _cursorIndexOfLifeAndCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_lifeAndCulture");
          final int _cursorIndexOfNews_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_news");
          final int _cursorIndexOfSports_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_sports");
          final int _cursorIndexOfLifeAndCulture_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_lifeAndCulture");
          final StoriesWrapperEntity _result;
          // Only the first row is used, and an empty result yields null instead of an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id, elements and latest are read without an isNull check, unlike most columns in the
            // stories reads. A NULL in elements or latest therefore reaches the converter's
            // fromString through getString.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<StoryItemEntity> _tmpElements;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfElements);
            _tmpElements = __storyItemsConverter.fromString(_tmp);
            final List<StoryItemEntity> _tmpLatest;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLatest);
            _tmpLatest = __storyItemsConverter.fromString(_tmp_1);
            final CuratedEntity _tmpCurated;
            // The curated group is built only if at least one of its four columns holds a value.
            // Example: a wrapper inserted with curated null stores four NULLs and reads back with
            // curated null, not a CuratedEntity holding four null lists.
            if (!(_cursor.isNull(_cursorIndexOfTopStories) && _cursor.isNull(_cursorIndexOfNews) && _cursor.isNull(_cursorIndexOfSports) && _cursor.isNull(_cursorIndexOfLifeAndCulture))) {
              final List<StoryItemEntity> _tmpTopStories;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfTopStories);
              _tmpTopStories = __storyItemsConverter.fromString(_tmp_2);
              final List<StoryItemEntity> _tmpNews;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfNews);
              _tmpNews = __storyItemsConverter.fromString(_tmp_3);
              final List<StoryItemEntity> _tmpSports;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSports);
              _tmpSports = __storyItemsConverter.fromString(_tmp_4);
              final List<StoryItemEntity> _tmpLifeAndCulture;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfLifeAndCulture);
              _tmpLifeAndCulture = __storyItemsConverter.fromString(_tmp_5);
              _tmpCurated = new CuratedEntity(_tmpTopStories,_tmpNews,_tmpSports,_tmpLifeAndCulture);
            } else {
              _tmpCurated = null;
            }
            final AutoEntity _tmpAuto;
            // Same rule for the auto group, using the `_1` indexes that point at the `auto_`
            // columns rather than the `curated_` ones with the same field names.
            if (!(_cursor.isNull(_cursorIndexOfNews_1) && _cursor.isNull(_cursorIndexOfSports_1) && _cursor.isNull(_cursorIndexOfLifeAndCulture_1))) {
              final List<StoryItemEntity> _tmpNews_1;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfNews_1);
              _tmpNews_1 = __storyItemsConverter.fromString(_tmp_6);
              final List<StoryItemEntity> _tmpSports_1;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfSports_1);
              _tmpSports_1 = __storyItemsConverter.fromString(_tmp_7);
              final List<StoryItemEntity> _tmpLifeAndCulture_1;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfLifeAndCulture_1);
              _tmpLifeAndCulture_1 = __storyItemsConverter.fromString(_tmp_8);
              _tmpAuto = new AutoEntity(_tmpNews_1,_tmpSports_1,_tmpLifeAndCulture_1);
            } else {
              _tmpAuto = null;
            }
            // The constructor takes id, curated, auto, elements and latest in that order, which
            // differs from the column order. Reordering these arguments would silently swap story
            // lists.
            _result = new StoriesWrapperEntity(_tmpId,_tmpCurated,_tmpAuto,_tmpElements,_tmpLatest);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking counterpart of getTopStoriesFlow. It runs the same query once on the calling thread
  // and returns the wrapper with id 1, or null.
  @Override
  public StoriesWrapperEntity getTopStories() {
    final String _sql = "SELECT * FROM topStories WHERE id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the current thread is inside a transaction opened by a suspending call,
    // where a blocking query on this thread could stall that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
      final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
      final int _cursorIndexOfTopStories = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_topStories");
      final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_news");
      final int _cursorIndexOfSports = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_sports");
      final int _cursorIndexOfLifeAndCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "curated_lifeAndCulture");
      final int _cursorIndexOfNews_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_news");
      final int _cursorIndexOfSports_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_sports");
      final int _cursorIndexOfLifeAndCulture_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_lifeAndCulture");
      final StoriesWrapperEntity _result;
      // Row mapping matches the flow version: curated and auto become null when all their columns
      // are NULL, and an empty result returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final List<StoryItemEntity> _tmpElements;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfElements);
        _tmpElements = __storyItemsConverter.fromString(_tmp);
        final List<StoryItemEntity> _tmpLatest;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLatest);
        _tmpLatest = __storyItemsConverter.fromString(_tmp_1);
        final CuratedEntity _tmpCurated;
        if (!(_cursor.isNull(_cursorIndexOfTopStories) && _cursor.isNull(_cursorIndexOfNews) && _cursor.isNull(_cursorIndexOfSports) && _cursor.isNull(_cursorIndexOfLifeAndCulture))) {
          final List<StoryItemEntity> _tmpTopStories;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfTopStories);
          _tmpTopStories = __storyItemsConverter.fromString(_tmp_2);
          final List<StoryItemEntity> _tmpNews;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfNews);
          _tmpNews = __storyItemsConverter.fromString(_tmp_3);
          final List<StoryItemEntity> _tmpSports;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfSports);
          _tmpSports = __storyItemsConverter.fromString(_tmp_4);
          final List<StoryItemEntity> _tmpLifeAndCulture;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfLifeAndCulture);
          _tmpLifeAndCulture = __storyItemsConverter.fromString(_tmp_5);
          _tmpCurated = new CuratedEntity(_tmpTopStories,_tmpNews,_tmpSports,_tmpLifeAndCulture);
        } else {
          _tmpCurated = null;
        }
        final AutoEntity _tmpAuto;
        if (!(_cursor.isNull(_cursorIndexOfNews_1) && _cursor.isNull(_cursorIndexOfSports_1) && _cursor.isNull(_cursorIndexOfLifeAndCulture_1))) {
          final List<StoryItemEntity> _tmpNews_1;
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfNews_1);
          _tmpNews_1 = __storyItemsConverter.fromString(_tmp_6);
          final List<StoryItemEntity> _tmpSports_1;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfSports_1);
          _tmpSports_1 = __storyItemsConverter.fromString(_tmp_7);
          final List<StoryItemEntity> _tmpLifeAndCulture_1;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfLifeAndCulture_1);
          _tmpLifeAndCulture_1 = __storyItemsConverter.fromString(_tmp_8);
          _tmpAuto = new AutoEntity(_tmpNews_1,_tmpSports_1,_tmpLifeAndCulture_1);
        } else {
          _tmpAuto = null;
        }
        _result = new StoriesWrapperEntity(_tmpId,_tmpCurated,_tmpAuto,_tmpElements,_tmpLatest);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used for one query only, so it is released together with the cursor in
      // finally, even when mapping throws.
      _statement.release();
    }
  }

  // Suspending count of rows in `topStories` with a non-null id. COUNT(...) always returns one
  // row, so the null branches below only cover a missing row or a NULL count. An empty table gives
  // 0.
  @Override
  public Object getTopStoriesCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(id) FROM topStories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means no transaction is opened for this read. The statement is released
    // in finally because this callable runs once.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst fails only when the result is empty. A NULL in column 0 is mapped to null
          // instead of 0, so callers receive a nullable Integer.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Returns a Flow of all stories whose stored top-story type equals the given one, re-queried
  // whenever `stories` changes. The result is a list, possibly empty, and never null.
  @Override
  public Flow<List<StoryItemEntity>> getTopStoriesBy(final TopStoryType type) {
    final String _sql = "SELECT * FROM stories WHERE topStoryType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument uses the same converter as the insert path, so its text matches stored values.
    // If the converter returns null, NULL is bound, and `topStoryType=NULL` is never true in SQL,
    // so the flow emits empty lists.
    final String _tmp = __topStoryTypeConverter.fromList(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Watches only the `stories` table. The statement is kept for re-runs and released in
    // finalize, as in getTopStoriesFlow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"stories"}, new Callable<List<StoryItemEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<StoryItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up every `stories` column, including the prefixed columns of flattened objects.
          // The `_1` suffixes separate embed type and url from the story's own type and url, and
          // description_basic from headlines_basic.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDate");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
          final int _cursorIndexOfAdditionalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalProperties");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfLeadItem = CursorUtil.getColumnIndexOrThrow(_cursor, "leadItem");
          final int _cursorIndexOfSecondaryItems = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryItems");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfCtaHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaHeadline");
          final int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfTopStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "topStoryType");
          final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteUrl");
          final int _cursorIndexOfCreditsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "creditsIds");
          final int _cursorIndexOfByLine = CursorUtil.getColumnIndexOrThrow(_cursor, "byLine");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_html");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_type");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_url");
          final int _cursorIndexOfBy = CursorUtil.getColumnIndexOrThrow(_cursor, "_creditsby");
          final int _cursorIndexOfTagsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomytagsEntity");
          final int _cursorIndexOfTopicsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomytopicsEntity");
          final int _cursorIndexOfAuxiliariesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomyauxiliariesEntity");
          final int _cursorIndexOfKeywordsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomykeywordsEntity");
          final int _cursorIndexOfSectionsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomysectionsEntity");
          final int _cursorIndexOfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_basic");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_mobile");
          final int _cursorIndexOfPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_print");
          final int _cursorIndexOfTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_tablet");
          final int _cursorIndexOfWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_web");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_metaTitle");
          final int _cursorIndexOfBasic_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description_basic");
          // Capacity is set from the row count to avoid regrowth. With no matching rows the loop
          // never runs and an empty list is emitted.
          final List<StoryItemEntity> _result = new ArrayList<StoryItemEntity>(_cursor.getCount());
          // Each row yields one fully rebuilt StoryItemEntity, in the order SQLite returns the
          // rows, since this query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final StoryItemEntity _item;
            final String _tmpId;
            // Plain text columns follow one pattern: an explicit isNull check, then getString. A
            // NULL always becomes a Java null instead of relying on how the cursor reports NULL
            // text.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpPublishedDate;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmpPublishedDate = null;
            } else {
              _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            final String _tmpDisplayDate;
            if (_cursor.isNull(_cursorIndexOfDisplayDate)) {
              _tmpDisplayDate = null;
            } else {
              _tmpDisplayDate = _cursor.getString(_cursorIndexOfDisplayDate);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            }
            // Reverses the 1/0/NULL encoding used on insert: NULL gives null, 0 gives false and
            // any other integer gives true.
            final Boolean _tmpIsPremium;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
            }
            if (_tmp == null) {
              _tmpIsPremium = null;
            } else {
              _tmpIsPremium = _tmp != 0;
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final List<String> _tmpTags;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            }
            // Converter columns still get the isNull check, but the converter is then called even
            // with null, so its fromString must accept null.
            _tmpTags = __stringListConverter.fromString(_tmp_1);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final List<StoryItemEntity> _tmpElements;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfElements)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfElements);
            }
            _tmpElements = __storyItemsConverter.fromString(_tmp_2);
            final StoryAdditionalProperties _tmpAdditionalProperties;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAdditionalProperties)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAdditionalProperties);
            }
            _tmpAdditionalProperties = __storyAdditionalPropertiesConverter.fromString(_tmp_3);
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final List<StoryItemEntity> _tmpItems;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpItems = __storyItemsConverter.fromString(_tmp_4);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final StoryItemEntity _tmpLeadItem;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLeadItem)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLeadItem);
            }
            // The lead item is rebuilt with the single-item converter, matching how the insert
            // path encoded column 18.
            _tmpLeadItem = __storyItemConverter.fromString(_tmp_5);
            final List<StoryItemEntity> _tmpSecondaryItems;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSecondaryItems)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSecondaryItems);
            }
            _tmpSecondaryItems = __storyItemsConverter.fromString(_tmp_6);
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpCtaHeadline;
            if (_cursor.isNull(_cursorIndexOfCtaHeadline)) {
              _tmpCtaHeadline = null;
            } else {
              _tmpCtaHeadline = _cursor.getString(_cursorIndexOfCtaHeadline);
            }
            final String _tmpCtaUrl;
            if (_cursor.isNull(_cursorIndexOfCtaUrl)) {
              _tmpCtaUrl = null;
            } else {
              _tmpCtaUrl = _cursor.getString(_cursorIndexOfCtaUrl);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final TopStoryType _tmpTopStoryType;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTopStoryType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTopStoryType);
            }
            // The stored type text becomes a TopStoryType again. Every row here matched the
            // query's filter, so this value is expected to equal the requested type.
            _tmpTopStoryType = __topStoryTypeConverter.fromString(_tmp_7);
            final String _tmpWebsiteUrl;
            if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
              _tmpWebsiteUrl = null;
            } else {
              _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            }
            final String _tmpCreditsIds;
            if (_cursor.isNull(_cursorIndexOfCreditsIds)) {
              _tmpCreditsIds = null;
            } else {
              _tmpCreditsIds = _cursor.getString(_cursorIndexOfCreditsIds);
            }
            final String _tmpByLine;
            if (_cursor.isNull(_cursorIndexOfByLine)) {
              _tmpByLine = null;
            } else {
              _tmpByLine = _cursor.getString(_cursorIndexOfByLine);
            }
            final StoryEmbed _tmpEmbed;
            // The embed is rebuilt only when at least one of html, type or url is non-null;
            // otherwise it stays null. Inside the branch each part is checked again, so a row with
            // only embed_url set gives an embed with null html and type.
            if (!(_cursor.isNull(_cursorIndexOfHtml) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
              final String _tmpHtml;
              if (_cursor.isNull(_cursorIndexOfHtml)) {
                _tmpHtml = null;
              } else {
                _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
              }
              final EmbedType _tmpType_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_1 = __embedTypeConverter.fromString(_tmp_8);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
              }
              _tmpEmbed = new StoryEmbed(_tmpHtml,_tmpType_1,_tmpUrl_1);
            } else {
              _tmpEmbed = null;
            }
            final StoryItemCredits _tmpCredits;
            // Credits depend on one column. Non-null text becomes a StoryItemCredits wrapping the
            // decoded list, and NULL gives null credits.
            if (!_cursor.isNull(_cursorIndexOfBy)) {
              final List<StoryItemBy> _tmpBy;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfBy);
              _tmpBy = __storyItemByConverter.fromString(_tmp_9);
              _tmpCredits = new StoryItemCredits(_tmpBy);
            } else {
              _tmpCredits = null;
            }
            final TaxonomyEntity _tmpTaxonomy;
            // Taxonomy is built when any of its five columns is non-null. Inside this branch the
            // columns are read with getString without per-column isNull checks, so a NULL list
            // column goes to its converter through the cursor's NULL handling.
            if (!(_cursor.isNull(_cursorIndexOfTagsEntity) && _cursor.isNull(_cursorIndexOfTopicsEntity) && _cursor.isNull(_cursorIndexOfAuxiliariesEntity) && _cursor.isNull(_cursorIndexOfKeywordsEntity) && _cursor.isNull(_cursorIndexOfSectionsEntity))) {
              final List<TagsEntity> _tmpTagsEntity;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfTagsEntity);
              _tmpTagsEntity = __tagsItemsConverter.fromString(_tmp_10);
              final List<TopicsEntity> _tmpTopicsEntity;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfTopicsEntity);
              _tmpTopicsEntity = __topicsItemsConverter.fromString(_tmp_11);
              final List<AuxiliariesEntity> _tmpAuxiliariesEntity;
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfAuxiliariesEntity);
              _tmpAuxiliariesEntity = __auxiliariesItemsConverter.fromString(_tmp_12);
              final List<KeywordsEntity> _tmpKeywordsEntity;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfKeywordsEntity);
              _tmpKeywordsEntity = __keywordsItemsConverter.fromString(_tmp_13);
              final List<SectionsEntity> _tmpSectionsEntity;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfSectionsEntity);
              _tmpSectionsEntity = __sectionsItemsConverter.fromString(_tmp_14);
              _tmpTaxonomy = new TaxonomyEntity(_tmpTagsEntity,_tmpTopicsEntity,_tmpAuxiliariesEntity,_tmpKeywordsEntity,_tmpSectionsEntity);
            } else {
              _tmpTaxonomy = null;
            }
            final StoryHeadline _tmpHeadlines;
            if (!(_cursor.isNull(_cursorIndexOfBasic) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfPrint) && _cursor.isNull(_cursorIndexOfTablet) && _cursor.isNull(_cursorIndexOfWeb) && _cursor.isNull(_cursorIndexOfMetaTitle))) {
              // Headlines are the only nested type built with an empty constructor and setters.
              // Each of the six setters receives null for a NULL column, so a partly filled
              // headline keeps its gaps.
              _tmpHeadlines = new StoryHeadline();
              final String _tmpBasic;
              if (_cursor.isNull(_cursorIndexOfBasic)) {
                _tmpBasic = null;
              } else {
                _tmpBasic = _cursor.getString(_cursorIndexOfBasic);
              }
              _tmpHeadlines.setBasic(_tmpBasic);
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              _tmpHeadlines.setMobile(_tmpMobile);
              final String _tmpPrint;
              if (_cursor.isNull(_cursorIndexOfPrint)) {
                _tmpPrint = null;
              } else {
                _tmpPrint = _cursor.getString(_cursorIndexOfPrint);
              }
              _tmpHeadlines.setPrint(_tmpPrint);
              final String _tmpTablet;
              if (_cursor.isNull(_cursorIndexOfTablet)) {
                _tmpTablet = null;
              } else {
                _tmpTablet = _cursor.getString(_cursorIndexOfTablet);
              }
              _tmpHeadlines.setTablet(_tmpTablet);
              final String _tmpWeb;
              if (_cursor.isNull(_cursorIndexOfWeb)) {
                _tmpWeb = null;
              } else {
                _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
              }
              _tmpHeadlines.setWeb(_tmpWeb);
              final String _tmpMetaTitle;
              if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
                _tmpMetaTitle = null;
              } else {
                _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
              }
              _tmpHeadlines.setMetaTitle(_tmpMetaTitle);
            } else {
              _tmpHeadlines = null;
            }
            final StoryDescription _tmpDescription;
            // The description exists only when description_basic is non-null, mirroring the insert
            // side, which stores only that one field.
            if (!_cursor.isNull(_cursorIndexOfBasic_1)) {
              final String _tmpBasic_1;
              _tmpBasic_1 = _cursor.getString(_cursorIndexOfBasic_1);
              _tmpDescription = new StoryDescription(_tmpBasic_1);
            } else {
              _tmpDescription = null;
            }
            // The twenty-third constructor argument is always null because it has no column in
            // `stories`. Whatever that property held when the story was inserted does not come
            // back from this read.
            _item = new StoryItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpSummary,_tmpPublishedDate,_tmpDisplayDate,_tmpAuthors,_tmpIsPremium,_tmpLabel,_tmpTags,_tmpImage,_tmpContent,_tmpEmbed,_tmpElements,_tmpAdditionalProperties,_tmpCaption,_tmpItems,_tmpSubtitle,_tmpCredits,_tmpTaxonomy,_tmpLeadItem,_tmpSecondaryItems,null,_tmpHeadlines,_tmpDescription,_tmpPublishDate,_tmpCtaHeadline,_tmpCtaUrl,_tmpCategoryId,_tmpTopStoryType,_tmpWebsiteUrl,_tmpCreditsIds,_tmpByLine);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns a Flow of the stories in one category, newest display date first, re-queried whenever
  // `stories` changes. A null categoryId binds NULL, which `categoryId=?` never matches, so the
  // flow emits empty lists.
  @Override
  public Flow<List<StoryItemEntity>> getStoriesBy(final String categoryId) {
    // displayDate is stored as text, so DESC uses SQLite text comparison, not numeric or date
    // order. Example: '9' sorts ahead of '10' because '9' is greater than '1' as a character.
    final String _sql = "SELECT * FROM stories WHERE categoryId=? ORDER BY displayDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Only changes to `stories` re-run this query. The statement is reused across runs and
    // released in finalize, not per emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"stories"}, new Callable<List<StoryItemEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public List<StoryItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDate");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
          final int _cursorIndexOfAdditionalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalProperties");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfLeadItem = CursorUtil.getColumnIndexOrThrow(_cursor, "leadItem");
          final int _cursorIndexOfSecondaryItems = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryItems");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfCtaHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaHeadline");
          final int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfTopStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "topStoryType");
          final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteUrl");
          final int _cursorIndexOfCreditsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "creditsIds");
          final int _cursorIndexOfByLine = CursorUtil.getColumnIndexOrThrow(_cursor, "byLine");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_html");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_type");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_url");
          final int _cursorIndexOfBy = CursorUtil.getColumnIndexOrThrow(_cursor, "_creditsby");
          final int _cursorIndexOfTagsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomytagsEntity");
          final int _cursorIndexOfTopicsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomytopicsEntity");
          final int _cursorIndexOfAuxiliariesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomyauxiliariesEntity");
          final int _cursorIndexOfKeywordsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomykeywordsEntity");
          final int _cursorIndexOfSectionsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomysectionsEntity");
          final int _cursorIndexOfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_basic");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_mobile");
          final int _cursorIndexOfPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_print");
          final int _cursorIndexOfTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_tablet");
          final int _cursorIndexOfWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_web");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_metaTitle");
          final int _cursorIndexOfBasic_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description_basic");
          // The list keeps the ORDER BY order from the query. With no stories in the category, an
          // empty list is emitted.
          final List<StoryItemEntity> _result = new ArrayList<StoryItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoryItemEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpPublishedDate;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmpPublishedDate = null;
            } else {
              _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            final String _tmpDisplayDate;
            if (_cursor.isNull(_cursorIndexOfDisplayDate)) {
              _tmpDisplayDate = null;
            } else {
              _tmpDisplayDate = _cursor.getString(_cursorIndexOfDisplayDate);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            }
            // Same integer-to-Boolean rule as getTopStoriesBy: NULL gives null, 0 gives false and
            // any other value gives true.
            final Boolean _tmpIsPremium;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
            }
            if (_tmp == null) {
              _tmpIsPremium = null;
            } else {
              _tmpIsPremium = _tmp != 0;
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final List<String> _tmpTags;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __stringListConverter.fromString(_tmp_1);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final List<StoryItemEntity> _tmpElements;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfElements)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfElements);
            }
            _tmpElements = __storyItemsConverter.fromString(_tmp_2);
            final StoryAdditionalProperties _tmpAdditionalProperties;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAdditionalProperties)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAdditionalProperties);
            }
            _tmpAdditionalProperties = __storyAdditionalPropertiesConverter.fromString(_tmp_3);
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final List<StoryItemEntity> _tmpItems;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpItems = __storyItemsConverter.fromString(_tmp_4);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final StoryItemEntity _tmpLeadItem;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLeadItem)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLeadItem);
            }
            _tmpLeadItem = __storyItemConverter.fromString(_tmp_5);
            final List<StoryItemEntity> _tmpSecondaryItems;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSecondaryItems)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSecondaryItems);
            }
            _tmpSecondaryItems = __storyItemsConverter.fromString(_tmp_6);
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpCtaHeadline;
            if (_cursor.isNull(_cursorIndexOfCtaHeadline)) {
              _tmpCtaHeadline = null;
            } else {
              _tmpCtaHeadline = _cursor.getString(_cursorIndexOfCtaHeadline);
            }
            final String _tmpCtaUrl;
            if (_cursor.isNull(_cursorIndexOfCtaUrl)) {
              _tmpCtaUrl = null;
            } else {
              _tmpCtaUrl = _cursor.getString(_cursorIndexOfCtaUrl);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final TopStoryType _tmpTopStoryType;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTopStoryType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTopStoryType);
            }
            _tmpTopStoryType = __topStoryTypeConverter.fromString(_tmp_7);
            final String _tmpWebsiteUrl;
            if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
              _tmpWebsiteUrl = null;
            } else {
              _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            }
            final String _tmpCreditsIds;
            if (_cursor.isNull(_cursorIndexOfCreditsIds)) {
              _tmpCreditsIds = null;
            } else {
              _tmpCreditsIds = _cursor.getString(_cursorIndexOfCreditsIds);
            }
            final String _tmpByLine;
            if (_cursor.isNull(_cursorIndexOfByLine)) {
              _tmpByLine = null;
            } else {
              _tmpByLine = _cursor.getString(_cursorIndexOfByLine);
            }
            // Embed, credits, taxonomy, headlines and description use the same
            // rebuild-only-if-some-column-is-set rules as getTopStoriesBy. Mappings that must
            // agree with the insert adapter have to be edited in all three row readers.
            final StoryEmbed _tmpEmbed;
            if (!(_cursor.isNull(_cursorIndexOfHtml) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
              final String _tmpHtml;
              if (_cursor.isNull(_cursorIndexOfHtml)) {
                _tmpHtml = null;
              } else {
                _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
              }
              final EmbedType _tmpType_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_1 = __embedTypeConverter.fromString(_tmp_8);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
              }
              _tmpEmbed = new StoryEmbed(_tmpHtml,_tmpType_1,_tmpUrl_1);
            } else {
              _tmpEmbed = null;
            }
            final StoryItemCredits _tmpCredits;
            if (!_cursor.isNull(_cursorIndexOfBy)) {
              final List<StoryItemBy> _tmpBy;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfBy);
              _tmpBy = __storyItemByConverter.fromString(_tmp_9);
              _tmpCredits = new StoryItemCredits(_tmpBy);
            } else {
              _tmpCredits = null;
            }
            final TaxonomyEntity _tmpTaxonomy;
            if (!(_cursor.isNull(_cursorIndexOfTagsEntity) && _cursor.isNull(_cursorIndexOfTopicsEntity) && _cursor.isNull(_cursorIndexOfAuxiliariesEntity) && _cursor.isNull(_cursorIndexOfKeywordsEntity) && _cursor.isNull(_cursorIndexOfSectionsEntity))) {
              final List<TagsEntity> _tmpTagsEntity;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfTagsEntity);
              _tmpTagsEntity = __tagsItemsConverter.fromString(_tmp_10);
              final List<TopicsEntity> _tmpTopicsEntity;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfTopicsEntity);
              _tmpTopicsEntity = __topicsItemsConverter.fromString(_tmp_11);
              final List<AuxiliariesEntity> _tmpAuxiliariesEntity;
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfAuxiliariesEntity);
              _tmpAuxiliariesEntity = __auxiliariesItemsConverter.fromString(_tmp_12);
              final List<KeywordsEntity> _tmpKeywordsEntity;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfKeywordsEntity);
              _tmpKeywordsEntity = __keywordsItemsConverter.fromString(_tmp_13);
              final List<SectionsEntity> _tmpSectionsEntity;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfSectionsEntity);
              _tmpSectionsEntity = __sectionsItemsConverter.fromString(_tmp_14);
              _tmpTaxonomy = new TaxonomyEntity(_tmpTagsEntity,_tmpTopicsEntity,_tmpAuxiliariesEntity,_tmpKeywordsEntity,_tmpSectionsEntity);
            } else {
              _tmpTaxonomy = null;
            }
            final StoryHeadline _tmpHeadlines;
            if (!(_cursor.isNull(_cursorIndexOfBasic) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfPrint) && _cursor.isNull(_cursorIndexOfTablet) && _cursor.isNull(_cursorIndexOfWeb) && _cursor.isNull(_cursorIndexOfMetaTitle))) {
              _tmpHeadlines = new StoryHeadline();
              final String _tmpBasic;
              if (_cursor.isNull(_cursorIndexOfBasic)) {
                _tmpBasic = null;
              } else {
                _tmpBasic = _cursor.getString(_cursorIndexOfBasic);
              }
              _tmpHeadlines.setBasic(_tmpBasic);
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              _tmpHeadlines.setMobile(_tmpMobile);
              final String _tmpPrint;
              if (_cursor.isNull(_cursorIndexOfPrint)) {
                _tmpPrint = null;
              } else {
                _tmpPrint = _cursor.getString(_cursorIndexOfPrint);
              }
              _tmpHeadlines.setPrint(_tmpPrint);
              final String _tmpTablet;
              if (_cursor.isNull(_cursorIndexOfTablet)) {
                _tmpTablet = null;
              } else {
                _tmpTablet = _cursor.getString(_cursorIndexOfTablet);
              }
              _tmpHeadlines.setTablet(_tmpTablet);
              final String _tmpWeb;
              if (_cursor.isNull(_cursorIndexOfWeb)) {
                _tmpWeb = null;
              } else {
                _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
              }
              _tmpHeadlines.setWeb(_tmpWeb);
              final String _tmpMetaTitle;
              if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
                _tmpMetaTitle = null;
              } else {
                _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
              }
              _tmpHeadlines.setMetaTitle(_tmpMetaTitle);
            } else {
              _tmpHeadlines = null;
            }
            final StoryDescription _tmpDescription;
            if (!_cursor.isNull(_cursorIndexOfBasic_1)) {
              final String _tmpBasic_1;
              _tmpBasic_1 = _cursor.getString(_cursorIndexOfBasic_1);
              _tmpDescription = new StoryDescription(_tmpBasic_1);
            } else {
              _tmpDescription = null;
            }
            // As in the other readers, the twenty-third argument is null, so that property is
            // never restored from the table.
            _item = new StoryItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpSummary,_tmpPublishedDate,_tmpDisplayDate,_tmpAuthors,_tmpIsPremium,_tmpLabel,_tmpTags,_tmpImage,_tmpContent,_tmpEmbed,_tmpElements,_tmpAdditionalProperties,_tmpCaption,_tmpItems,_tmpSubtitle,_tmpCredits,_tmpTaxonomy,_tmpLeadItem,_tmpSecondaryItems,null,_tmpHeadlines,_tmpDescription,_tmpPublishDate,_tmpCtaHeadline,_tmpCtaUrl,_tmpCategoryId,_tmpTopStoryType,_tmpWebsiteUrl,_tmpCreditsIds,_tmpByLine);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking count of stories in a category. It runs on the calling thread and is guarded against
  // use inside a suspending transaction.
  @Override
  public int getStoriesCountBy(final String categoryId) {
    final String _sql = "SELECT COUNT(id) FROM stories WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null categoryId binds NULL, which matches no row, so the count is 0 instead of an error.
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 fallback only matters if the cursor is empty. The
      // statement is released after this single use.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending lookup of one story by id, returning null when none matches. It runs outside a
  // transaction and does not observe later changes.
  @Override
  public Object getStoryBy(final String id, final Continuation<? super StoryItemEntity> continuation) {
    final String _sql = "SELECT * FROM stories WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `id=NULL` never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This statement serves exactly one query, so it is released in finally below, unlike the Flow
    // methods that keep theirs for re-runs.
    return CoroutinesRoom.execute(__db, false, new Callable<StoryItemEntity>() {
      @Override
      public StoryItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDate");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
          final int _cursorIndexOfAdditionalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalProperties");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfLeadItem = CursorUtil.getColumnIndexOrThrow(_cursor, "leadItem");
          final int _cursorIndexOfSecondaryItems = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryItems");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfCtaHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaHeadline");
          final int _cursorIndexOfCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfTopStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "topStoryType");
          final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteUrl");
          final int _cursorIndexOfCreditsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "creditsIds");
          final int _cursorIndexOfByLine = CursorUtil.getColumnIndexOrThrow(_cursor, "byLine");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_html");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_type");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_url");
          final int _cursorIndexOfBy = CursorUtil.getColumnIndexOrThrow(_cursor, "_creditsby");
          final int _cursorIndexOfTagsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomytagsEntity");
          final int _cursorIndexOfTopicsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomytopicsEntity");
          final int _cursorIndexOfAuxiliariesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomyauxiliariesEntity");
          final int _cursorIndexOfKeywordsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomykeywordsEntity");
          final int _cursorIndexOfSectionsEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "_taxonomysectionsEntity");
          final int _cursorIndexOfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_basic");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_mobile");
          final int _cursorIndexOfPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_print");
          final int _cursorIndexOfTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_tablet");
          final int _cursorIndexOfWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_web");
          final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "headlines_metaTitle");
          final int _cursorIndexOfBasic_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description_basic");
          final StoryItemEntity _result;
          // Only the first matching row is mapped. If several rows shared an id, the others would
          // be ignored, and with no rows the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpPublishedDate;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmpPublishedDate = null;
            } else {
              _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            final String _tmpDisplayDate;
            if (_cursor.isNull(_cursorIndexOfDisplayDate)) {
              _tmpDisplayDate = null;
            } else {
              _tmpDisplayDate = _cursor.getString(_cursorIndexOfDisplayDate);
            }
            final String _tmpAuthors;
            if (_cursor.isNull(_cursorIndexOfAuthors)) {
              _tmpAuthors = null;
            } else {
              _tmpAuthors = _cursor.getString(_cursorIndexOfAuthors);
            }
            // isPremium is decoded with the same NULL, 0 and non-zero rule used by the list
            // readers.
            final Boolean _tmpIsPremium;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
            }
            if (_tmp == null) {
              _tmpIsPremium = null;
            } else {
              _tmpIsPremium = _tmp != 0;
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final List<String> _tmpTags;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __stringListConverter.fromString(_tmp_1);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final List<StoryItemEntity> _tmpElements;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfElements)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfElements);
            }
            _tmpElements = __storyItemsConverter.fromString(_tmp_2);
            final StoryAdditionalProperties _tmpAdditionalProperties;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAdditionalProperties)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAdditionalProperties);
            }
            _tmpAdditionalProperties = __storyAdditionalPropertiesConverter.fromString(_tmp_3);
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final List<StoryItemEntity> _tmpItems;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfItems);
            }
            _tmpItems = __storyItemsConverter.fromString(_tmp_4);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final StoryItemEntity _tmpLeadItem;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLeadItem)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLeadItem);
            }
            _tmpLeadItem = __storyItemConverter.fromString(_tmp_5);
            final List<StoryItemEntity> _tmpSecondaryItems;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSecondaryItems)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSecondaryItems);
            }
            _tmpSecondaryItems = __storyItemsConverter.fromString(_tmp_6);
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpCtaHeadline;
            if (_cursor.isNull(_cursorIndexOfCtaHeadline)) {
              _tmpCtaHeadline = null;
            } else {
              _tmpCtaHeadline = _cursor.getString(_cursorIndexOfCtaHeadline);
            }
            final String _tmpCtaUrl;
            if (_cursor.isNull(_cursorIndexOfCtaUrl)) {
              _tmpCtaUrl = null;
            } else {
              _tmpCtaUrl = _cursor.getString(_cursorIndexOfCtaUrl);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final TopStoryType _tmpTopStoryType;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTopStoryType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTopStoryType);
            }
            _tmpTopStoryType = __topStoryTypeConverter.fromString(_tmp_7);
            final String _tmpWebsiteUrl;
            if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
              _tmpWebsiteUrl = null;
            } else {
              _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            }
            final String _tmpCreditsIds;
            if (_cursor.isNull(_cursorIndexOfCreditsIds)) {
              _tmpCreditsIds = null;
            } else {
              _tmpCreditsIds = _cursor.getString(_cursorIndexOfCreditsIds);
            }
            final String _tmpByLine;
            if (_cursor.isNull(_cursorIndexOfByLine)) {
              _tmpByLine = null;
            } else {
              _tmpByLine = _cursor.getString(_cursorIndexOfByLine);
            }
            // The nested embed, credits, taxonomy, headlines and description are rebuilt under the
            // same all-columns-NULL rules as in the list readers. Only the result handling
            // differs: one entity instead of a list.
            final StoryEmbed _tmpEmbed;
            if (!(_cursor.isNull(_cursorIndexOfHtml) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
              final String _tmpHtml;
              if (_cursor.isNull(_cursorIndexOfHtml)) {
                _tmpHtml = null;
              } else {
                _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
              }
              final EmbedType _tmpType_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_1 = __embedTypeConverter.fromString(_tmp_8);
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
              }
              _tmpEmbed = new StoryEmbed(_tmpHtml,_tmpType_1,_tmpUrl_1);
            } else {
              _tmpEmbed = null;
            }
            final StoryItemCredits _tmpCredits;
            if (!_cursor.isNull(_cursorIndexOfBy)) {
              final List<StoryItemBy> _tmpBy;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfBy);
              _tmpBy = __storyItemByConverter.fromString(_tmp_9);
              _tmpCredits = new StoryItemCredits(_tmpBy);
            } else {
              _tmpCredits = null;
            }
            final TaxonomyEntity _tmpTaxonomy;
            if (!(_cursor.isNull(_cursorIndexOfTagsEntity) && _cursor.isNull(_cursorIndexOfTopicsEntity) && _cursor.isNull(_cursorIndexOfAuxiliariesEntity) && _cursor.isNull(_cursorIndexOfKeywordsEntity) && _cursor.isNull(_cursorIndexOfSectionsEntity))) {
              final List<TagsEntity> _tmpTagsEntity;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfTagsEntity);
              _tmpTagsEntity = __tagsItemsConverter.fromString(_tmp_10);
              final List<TopicsEntity> _tmpTopicsEntity;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfTopicsEntity);
              _tmpTopicsEntity = __topicsItemsConverter.fromString(_tmp_11);
              final List<AuxiliariesEntity> _tmpAuxiliariesEntity;
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfAuxiliariesEntity);
              _tmpAuxiliariesEntity = __auxiliariesItemsConverter.fromString(_tmp_12);
              final List<KeywordsEntity> _tmpKeywordsEntity;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfKeywordsEntity);
              _tmpKeywordsEntity = __keywordsItemsConverter.fromString(_tmp_13);
              final List<SectionsEntity> _tmpSectionsEntity;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfSectionsEntity);
              _tmpSectionsEntity = __sectionsItemsConverter.fromString(_tmp_14);
              _tmpTaxonomy = new TaxonomyEntity(_tmpTagsEntity,_tmpTopicsEntity,_tmpAuxiliariesEntity,_tmpKeywordsEntity,_tmpSectionsEntity);
            } else {
              _tmpTaxonomy = null;
            }
            final StoryHeadline _tmpHeadlines;
            if (!(_cursor.isNull(_cursorIndexOfBasic) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfPrint) && _cursor.isNull(_cursorIndexOfTablet) && _cursor.isNull(_cursorIndexOfWeb) && _cursor.isNull(_cursorIndexOfMetaTitle))) {
              _tmpHeadlines = new StoryHeadline();
              final String _tmpBasic;
              if (_cursor.isNull(_cursorIndexOfBasic)) {
                _tmpBasic = null;
              } else {
                _tmpBasic = _cursor.getString(_cursorIndexOfBasic);
              }
              _tmpHeadlines.setBasic(_tmpBasic);
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              _tmpHeadlines.setMobile(_tmpMobile);
              final String _tmpPrint;
              if (_cursor.isNull(_cursorIndexOfPrint)) {
                _tmpPrint = null;
              } else {
                _tmpPrint = _cursor.getString(_cursorIndexOfPrint);
              }
              _tmpHeadlines.setPrint(_tmpPrint);
              final String _tmpTablet;
              if (_cursor.isNull(_cursorIndexOfTablet)) {
                _tmpTablet = null;
              } else {
                _tmpTablet = _cursor.getString(_cursorIndexOfTablet);
              }
              _tmpHeadlines.setTablet(_tmpTablet);
              final String _tmpWeb;
              if (_cursor.isNull(_cursorIndexOfWeb)) {
                _tmpWeb = null;
              } else {
                _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
              }
              _tmpHeadlines.setWeb(_tmpWeb);
              final String _tmpMetaTitle;
              if (_cursor.isNull(_cursorIndexOfMetaTitle)) {
                _tmpMetaTitle = null;
              } else {
                _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
              }
              _tmpHeadlines.setMetaTitle(_tmpMetaTitle);
            } else {
              _tmpHeadlines = null;
            }
            final StoryDescription _tmpDescription;
            if (!_cursor.isNull(_cursorIndexOfBasic_1)) {
              final String _tmpBasic_1;
              _tmpBasic_1 = _cursor.getString(_cursorIndexOfBasic_1);
              _tmpDescription = new StoryDescription(_tmpBasic_1);
            } else {
              _tmpDescription = null;
            }
            // Builds the single result with the same argument order as the list readers, including
            // null for the property that has no column.
            _result = new StoryItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpSummary,_tmpPublishedDate,_tmpDisplayDate,_tmpAuthors,_tmpIsPremium,_tmpLabel,_tmpTags,_tmpImage,_tmpContent,_tmpEmbed,_tmpElements,_tmpAdditionalProperties,_tmpCaption,_tmpItems,_tmpSubtitle,_tmpCredits,_tmpTaxonomy,_tmpLeadItem,_tmpSecondaryItems,null,_tmpHeadlines,_tmpDescription,_tmpPublishDate,_tmpCtaHeadline,_tmpCtaUrl,_tmpCategoryId,_tmpTopStoryType,_tmpWebsiteUrl,_tmpCreditsIds,_tmpByLine);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and statement are both released in finally, so a converter failure while
          // mapping still returns the statement to Room.
          _statement.release();
        }
      }
    }, continuation);
  }
}
