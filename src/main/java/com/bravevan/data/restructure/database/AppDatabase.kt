/*
 * Room database holding categories, stories, configuration, offers, promotions and breaking-news
 * feeds, with one DAO accessor per area. Enum, string-list and nested-category columns are stored
 * as text through the four registered converters. Each time Room initialises the database, it is
 * opened for writing at once and any trigger named stories_limiter is dropped, so no such trigger
 * remains active afterwards.
 */
package com.bravevan.data.restructure.database

import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.bravevan.data.restructure.database.converters.EmbedTypeConverter
import com.bravevan.data.restructure.database.converters.StringListConverter
import com.bravevan.data.restructure.database.converters.SubCategoriesConverter
import com.bravevan.data.restructure.database.converters.TopStoryTypeConverter
import com.bravevan.data.restructure.datasource.categories.LocalCategoriesDataSource
import com.bravevan.data.restructure.datasource.configuration.LocalConfigurationDataSource
import com.bravevan.data.restructure.datasource.stories.LocalStoriesDataSource
import com.bravevan.data.restructure.entities.CategoryEntity
import com.bravevan.data.restructure.entities.configuration.BreakingNewsFeedEntity
import com.bravevan.data.restructure.entities.configuration.ConfigurationEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.ConsumerRevenueEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.OfferEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.PromotionEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SingleOfferEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SinglePromoEntity
import com.bravevan.data.restructure.entities.topstories.StoriesWrapperEntity
import com.bravevan.data.restructure.entities.topstories.StoryItemEntity

/**
 * Version 1 with exportSchema false means no schema JSON is written at build time, so any later
 * schema change needs a version bump and a migration.
 */
@Database(
    entities = [
        CategoryEntity::class,
        StoryItemEntity::class,
        StoriesWrapperEntity::class,
        ConfigurationEntity::class,
        OfferEntity::class,
        SingleOfferEntity::class,
        PromotionEntity::class,
        ConsumerRevenueEntity::class,
        SinglePromoEntity::class,
        BreakingNewsFeedEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(
    TopStoryTypeConverter::class,
    EmbedTypeConverter::class,
    StringListConverter::class,
    SubCategoriesConverter::class,
)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        private const val MAX_ARTICLES_COUNT_PER_FEED = 40
    }

    abstract fun topStoriesDao(): LocalStoriesDataSource

    abstract fun categoriesDao(): LocalCategoriesDataSource

    abstract fun configurationDao(): LocalConfigurationDataSource

    /**
     * super.init must run first because it sets up openHelper. Reading writableDatabase then opens
     * the file on the calling thread, creating it if needed, before the DROP runs.
     */
    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        openHelper.writableDatabase.apply {
            execSQL("DROP TRIGGER IF EXISTS stories_limiter")
        }
    }
}
