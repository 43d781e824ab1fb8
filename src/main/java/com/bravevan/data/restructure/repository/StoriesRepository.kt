/*
 * Serves story lists from a local cache as flows and refreshes that cache from a remote source.
 * Each section getter first refreshes the top-stories cache, then returns a flow that reshapes the
 * cached wrapper into the section's list. The refresh waits when the cache is empty or a refresh
 * is asked for, and otherwise runs in a detached background coroutine. Category lists and single
 * stories use the cache first and the remote source after, keyed by category id or story id. The
 * configured affiliate is used both in remote queries and in entity conversion.
 */
package com.bravevan.data.restructure.repository

import android.util.Log

import com.bravevan.data.restructure.datasource.stories.LocalStoriesDataSource
import com.bravevan.data.restructure.datasource.stories.RemoteStoriesDataSource
import com.bravevan.data.restructure.dto.toEntity
import com.bravevan.data.restructure.dto.toStoryItem
import com.bravevan.data.restructure.dto.toStoryItemEntity
import com.bravevan.data.restructure.entities.topstories.StoryItemEntity
import com.bravevan.data.restructure.remote.response.stories.RemoteCuratedWrapper
import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItem
import com.bravevan.data.restructure.remote.response.stories.StoriesWrapper
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

import kotlin.coroutines.coroutineContext

class StoriesRepository(
    private val remoteDataSource: RemoteStoriesDataSource,
    private val localDataSource: LocalStoriesDataSource,
    private val configurationRepository: ConfigurationRepository,
) {

    /**
     * Strips a trailing ".com" from the configured affiliate, so "example.com" becomes "example";
     * the other methods that read the raw affiliate keep the suffix.
     */
    private suspend fun getAffiliate() =
        configurationRepository.getLocalConfiguration()?.affiliate?.removeSuffix(".com") ?: ""

    suspend fun getTopStories(isRefresh: Boolean): Flow<List<StoryItem>> {
        // On an empty cache or an explicit refresh, the caller waits for the remote write, so the
        // first emission has data and remote errors reach the caller; otherwise cached rows emit
        // at once and the background job updates them later.
        if (localDataSource.getTopStoriesCount() == 0 || isRefresh) fetchAndCacheTopStoriesSync() else fetchAndCacheTopStoriesAsync()
        return getTopStoriesFlow()
    }

    private fun getTopStoriesFlow(): Flow<List<StoryItem>> {
        return localDataSource.getTopStoriesFlow().map { response ->
            val latest = StoryItem(type = StoryItemType.LATEST, items = response.latest?.map { it.toStoryItem() })
            val breaking = response.curated?.topStories?.map { it.toStoryItem() } ?: emptyList()
            breaking + latest
        }
    }

    suspend fun getNews(isRefresh: Boolean): Flow<List<StoryItem>> {
        // Uses the same refresh rule as getTopStories, because every section reads the same cached
        // top-stories record.
        if (localDataSource.getTopStoriesCount() == 0 || isRefresh) fetchAndCacheTopStoriesSync() else fetchAndCacheTopStoriesAsync()
        return getNewsFlow()
    }

    private fun getNewsFlow(): Flow<List<StoryItem>> {
        return localDataSource.getTopStoriesFlow().map { response ->
            val newsList = response.curated?.news?.map { it.toStoryItem() } ?: emptyList()
            // Each auto story is wrapped in its own AUTO entry with a one-element items list, and
            // these come before the curated news.
            val autoNews = response.auto?.news?.map { StoryItem(type = StoryItemType.AUTO, items = listOf(it.toStoryItem())) } ?: emptyList()
            autoNews + newsList
        }
    }

    suspend fun getSports(isRefresh: Boolean): Flow<List<StoryItem>> {
        if (localDataSource.getTopStoriesCount() == 0 || isRefresh) fetchAndCacheTopStoriesSync() else fetchAndCacheTopStoriesAsync()
        return getSportsFlow()
    }

    private fun getSportsFlow(): Flow<List<StoryItem>> {
        return localDataSource.getTopStoriesFlow().map { response ->
            val sportsList = response.curated?.sports?.map { it.toStoryItem() } ?: emptyList()
            val autoSports = response.auto?.sports?.map { StoryItem(type = StoryItemType.AUTO, items = listOf(it.toStoryItem())) } ?: emptyList()
            autoSports + sportsList
        }
    }

    suspend fun getLife(isRefresh: Boolean): Flow<List<StoryItem>> {
        if (localDataSource.getTopStoriesCount() == 0 || isRefresh) fetchAndCacheTopStoriesSync() else fetchAndCacheTopStoriesAsync()
        return getLifeFlow()
    }

    private fun getLifeFlow(): Flow<List<StoryItem>> {
        return localDataSource.getTopStoriesFlow().map { response ->
            val newsList = response.curated?.lifeAndCulture?.map { it.toStoryItem() } ?: emptyList()
            val autoLifeAndCulture = response.auto?.lifeAndCulture?.map { StoryItem(type = StoryItemType.AUTO, items = listOf(it.toStoryItem())) } ?: emptyList()
            autoLifeAndCulture + newsList
        }
    }

    private suspend fun fetchAndCacheTopStoriesSync() {
        // Uses the unstripped affiliate for entity conversion, unlike getAffiliate.
        val affiliate = configurationRepository.getLocalConfiguration()?.affiliate ?: ""
        val sportsTopStories = remoteDataSource.getSportTopStories()
        val webToStoriesWrapper = StoriesWrapper(
            curated = RemoteCuratedWrapper(
                topStories = sportsTopStories.stories.map { RemoteStoryItem(leadItem = it) },
                news = emptyList(),
                sports = emptyList(),
                lifeAndCulture = emptyList(),
            )
        )

        localDataSource.insert(webToStoriesWrapper.toEntity(affiliate))
    }

    private suspend fun fetchAndCacheTopStoriesAsync() {
        // Uses a new scope that is not tied to the caller, so the caller returns without waiting
        // and its cancellation does not stop the refresh; the catch stops a failure from escaping
        // the detached job.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                fetchAndCacheTopStoriesSync()
            } catch (e: Exception) {
                Log.e("StoriesRepository", "Background refresh of top stories failed", e)
            }
        }
    }

    suspend fun getStoriesBy(categoryId: String): Flow<List<StoryItem?>> {
        fetchAndCacheStoresAsyncBy(categoryId)
        // Sorted newest first by display date; a null lead item or date compares as smallest, so
        // those entries end up last.
        return localDataSource.getStoriesBy(categoryId).mapNotNull { story ->
            story.map { item ->
                item.toStoryItem().leadItem
            }.sortedByDescending { it?.getDisplayDateLong() }
        }
    }

    private suspend fun fetchAndCacheStoresAsyncBy(categoryId: String) {
        // Scoped to the caller's context, so the fetch becomes a child of the caller's job:
        // getStoriesBy returns at once, but the calling coroutine does not complete until the
        // fetch ends.
        CoroutineScope(coroutineContext).launch { fetchAndCacheStoresSyncBy(categoryId) }
    }

    private suspend fun fetchAndCacheStoresSyncBy(categoryId: String) {
        val affiliate = getAffiliate()
        // Asks for the 30 newest published stories in the section for this website, leaving
        // content_elements out of the source; categoryId and affiliate are put into the JSON text
        // as they are.
        val queryMap = mapOf(
            "website" to affiliate,
            "_sourceExclude" to "content_elements",
            "size" to 30,
            "sort" to "display_date:desc",
            "body" to """{"query":{"bool":{"must":[{"term":{"revision.published":1}}, 
                           {"nested":{"path":"taxonomy.sections", "query":{"bool":{"must":[
                            {"term":{"taxonomy.sections._id":"$categoryId"}},
                            {"term":{"taxonomy.sections._website":"$affiliate"}}]}}}}]}}}""".trimMargin()
        )
        try {
            val sportsTopStories = remoteDataSource.getStoriesBy(queryMap).elements
            val currentAffiliate = configurationRepository.getLocalConfiguration()?.affiliate ?: ""
            // A null elements list yields no entities; each id falls back from id to _id to an
            // empty string.
            val entities = sportsTopStories?.map {
                StoryItemEntity(
                    id = it.id ?: it._id ?: "",
                    leadItem = it.toStoryItemEntity(currentAffiliate),
                    categoryId = categoryId,
                )
            } ?: emptyList()

            localDataSource.insert(entities)
        } catch (e: Exception) {
            // Remote and insert failures end here, so the flow from getStoriesBy keeps emitting
            // the rows already cached.
            Log.e("", "")
        }
    }

    suspend fun getStoryBy(storyId: String): StoryItem {
        val story = localDataSource.getStoryBy(storyId)?.toStoryItem()
        // A cached story is used only when it has at least one element; otherwise it is fetched
        // again, and the fetched result is not written to the cache here.
        if (story != null && story.elements?.isNotEmpty() == true) return story

        val affiliate = configurationRepository.getLocalConfiguration()?.affiliate ?: ""
        val response = remoteDataSource.getStoryBy(storyId, getAffiliate())
        val storyItem = response.toStoryItem(affiliate)
        // For example, 12 elements split into chunks of 5, 5 and 2 and come back as 15, ending
        // with an ad after the short chunk; null elements stay null.
        return storyItem.copy(
            elements =
                // An ad is appended after every chunk of five elements
                storyItem.elements?.chunked(5)?.map { it.toMutableList() }
                    ?.map { list ->
                        list.add(StoryItem(type = StoryItemType.AD))
                        list
                    }?.flatten()
        )
    }
}
