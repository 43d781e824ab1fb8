package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.datasource.search.RemoteSearchDataSource
import com.bravevan.data.restructure.dto.toStoryItem
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import java.net.URLEncoder

/**
 * Repository responsible for handling search operations and ad integration.
 * 
 * This repository combines remote search functionality with PubMaticAd2 integration
 * to provide search results with integrated advertisements.
 * 
 * An ad item is appended after every group of up to 5 story items.
 */
class SearchRepository(
    private val remoteSearchDataSource: RemoteSearchDataSource,
    private val configurationRepository: ConfigurationRepository,
    private val pubMaticAd2: PubMaticAd2
) {
    /**
     * Kept across searches, so only the first ad item this repository ever creates is flagged
     * loaded.
     */
    private var isAdLoaded = false
    /**
     * Starts at -1 so the first pre-increment yields 0; kept across calls, so type parity
     * continues from the previous search.
     */
    private var adIndex = -1
    
    /**
     * Defines the pattern of ad types to be used in search results.
     * Both entries are currently [StoryItemType.AD].
     */
    private fun getTypes(): Array<StoryItemType> {
        return arrayOf(StoryItemType.AD, StoryItemType.AD)
    }
    
    /**
     * Appends an ad item after every group of up to 5 story items.
     * 
     * The ad type is picked from [getTypes] using a running counter that is kept
     * across calls.
     * 
     * @param data The list of story items to insert ads into
     * @return A new list with ad items inserted at the appropriate positions
     */
    private fun retrunWithAds(
        data: List<StoryItem>
    ): List<StoryItem> {
        val types = getTypes()
        val oldStories = mutableListOf<StoryItem>()
        val newStories = mutableListOf<StoryItem>()
        
        oldStories.addAll(data)
        
        // Split stories into groups of 5 to ensure even spacing
        for (i in oldStories.chunked(5)) {
            val list = i.toMutableList()
            // Both type lookups use the same parity after the increment, so an item's type and its
            // banner's type always match.
            val item = StoryItem(
                type = types[if (++adIndex % 2 == 0) 0 else 1]
            )
            
            // Note: adIndex is already incremented above, so we check based on the new value
            item.banner = getBanner(types[if (adIndex % 2 == 0) 0 else 1])
            
            // Only the first ad item is flagged as loaded
            if (!isAdLoaded && item.type == StoryItemType.AD) {
                item.isBannerLoaded = true
                isAdLoaded = true
            }
            
            list.add(item)
            newStories.addAll(list)
        }
        
        return newStories.toList()
    }
    
    /**
     * Fetches search results from remote data source, maps them to internal domain models,
     * and integrates advertisements at regular intervals.
     * 
     * @param searchText The search term to query
     * @return List of story items with integrated ad banners
     */
    suspend fun searchStoryItems(searchText: String): List<StoryItem> {
        val affiliate = configurationRepository.getAffiliate()
        // The affiliate becomes the host name, and the search text goes quoted into three field
        // matches; at most 30 stories, newest first.
        val phrase = URLEncoder.encode(
            searchText.replace("\\", "\\\\").replace("\"", "\\\""),
            "UTF-8"
        )
        val url = "https://www.$affiliate.com/arcio/ans/?query=type:story+AND+revision.published:true+AND+headlines.basic:%22$phrase%22OR description.basic:%22$phrase%22OR content_elements.content:%22$phrase%22&size=30&sort=display_date:desc"
        val searchArticles = remoteSearchDataSource.search(url)
            .map { it.toStoryItem(configurationRepository.getAffiliateUrl()) }
        
        return retrunWithAds(searchArticles)
    }
    
    /**
     * Creates a PubMatic banner view for the specified ad type.
     * For AD items, creates an actual banner view. For other types, returns null.
     * 
     * @param type The type of story item for which to retrieve a banner
     * @return POBBannerView instance for AD items, null for other types
     */
    private fun getBanner(type: StoryItemType): POBBannerView? {
        return if (type == StoryItemType.AD) {
            pubMaticAd2.getBanner(PageType.APP_INDEX, AdSize.MEDIUM_RECTANGLE)
        } else {
            null
        }
    }
}
