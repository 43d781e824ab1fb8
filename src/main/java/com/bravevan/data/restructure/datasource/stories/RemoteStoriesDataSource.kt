package com.bravevan.data.restructure.datasource.stories

import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItem
import com.bravevan.data.restructure.remote.response.stories.SportStoriesWrapper
import com.bravevan.data.restructure.remote.response.stories.StoriesWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Base data source to retrieve stories from remote source
 */
interface RemoteStoriesDataSource {

  /**
   * Service to get top stories for an affiliate
   */
  @GET("https://feeds.news-org.example/topstories/{affiliate}")
  suspend fun getTopStories(@Path("affiliate") affiliate: String): StoriesWrapper

  /**
   * Service to get sport top stories
   */
  @GET("https://feeds.news-org.example/section/local/sports/")
  suspend fun getSportTopStories(): SportStoriesWrapper

  /**
   * Service to get stories by one or more parameters
   */
  @GET("https://api.news-org.example/content/v4/search/published")
  suspend fun getStoriesBy(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): StoriesWrapper

  /**
   * The full URL in the annotation replaces any Retrofit base URL. Takes the story id first, then
   * the affiliate website.
   */
  @GET("https://api.news-org.example/content/v4/stories")
  suspend fun getStoryBy(@Query("_id") storyId: String, @Query("website") affiliate: String): RemoteStoryItem

  /**
   * Same lookup on another host, but the arguments come in the opposite order: affiliate first,
   * then story id.
   */
  @GET("https://feeds.news-org.example/story")
  suspend fun getStoryBy2(@Query("website") affiliate: String, @Query("id") storyId: String): RemoteStoryItem
}
