/*
 * Retrofit API for the latest stories of an affiliate, either overall or for one section, with
 * extra query parameters passed as a map.
 */
package com.bravevan.data.restructure.datasource.feeds

import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface RemoteFeedsDataSource {
    @GET(
        "https://api.example/latest/{affiliate}",
    )
    suspend fun getFeeds(
        @Path(value = "affiliate") affiliate: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
    ): List<RemoteStoryItem>

    @GET("https://api.example/latest/{affiliate}/{section}")
    suspend fun getSectionFeeds(
        @Path(value = "affiliate") affiliate: String,
        @Path(value = "section") section: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
    ): List<RemoteStoryItem>
}
