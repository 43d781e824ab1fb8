/*
 * Fetches a section's stories from the remote feed source for the configured affiliate and maps
 * each one to a StoryItem built with the affiliate URL.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.datasource.feeds.RemoteFeedsDataSource
import com.bravevan.data.restructure.dto.toStoryItem
import com.bravevan.data.restructure.ui.stories.StoryItem

class FeedsRepository(
    private val remoteDataSource: RemoteFeedsDataSource,
    private val configurationRepository: ConfigurationRepository
) {
    suspend fun getFeeds(sectionUrl: String = ""): List<StoryItem> {
        // Because tag is an empty string, the check below skips it and params reaches the data
        // source empty.
        val tag = ""
        val affiliate = configurationRepository.getAffiliate()
        val params = mutableMapOf<String, Any>()
        if (tag.isNotEmpty()) {
            params["tag"] = tag
        }
        return remoteDataSource.getSectionFeeds(
            affiliate,
            sectionUrl,
            params
        ).map { it.toStoryItem(configurationRepository.getAffiliateUrl()) }
    }
}
