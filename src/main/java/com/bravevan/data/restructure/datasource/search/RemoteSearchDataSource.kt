package com.bravevan.data.restructure.datasource.search

import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItem
import retrofit2.http.GET
import retrofit2.http.Url

interface RemoteSearchDataSource {
    /**
     * The caller builds the whole search URL (query, size and sort); the reply is the list of matching stories.
     */
    @GET
    suspend fun search(@Url url: String): List<RemoteStoryItem>
}
