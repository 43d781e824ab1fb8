package com.bravevan.cache.database

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import com.bravevan.cache.datasource.categories.LocalCategoriesDataSource
import com.bravevan.cache.datasource.compains.LocalCampaignDataSource
import com.bravevan.cache.datasource.stories.LocalStoriesDataSource

/**
 * Local database instance.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room calls this once while building the database; it only forwards to the base setup.
     */
    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
    }

    /**
     * Provide access to the top stories data source.
     */
    abstract fun topStoriesDao(): LocalStoriesDataSource

    /**
     * Campaign and category sources share this Room database with the stories source.
     */
    abstract fun campaignDao(): LocalCampaignDataSource

    abstract fun categoriesDao(): LocalCategoriesDataSource

    private companion object {

        /**
         * Max count of saved articles by feed url.
         */
        private const val MAX_ARTICLES_COUNT_PER_FEED: Int = 40
    }
}
