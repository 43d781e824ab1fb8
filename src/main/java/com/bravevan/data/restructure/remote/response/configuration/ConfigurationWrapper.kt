/*
 * Holds the three optional top-level sections of a configuration response, each bound to its JSON
 * key by @Json and defaulting to null, so any section absent from the payload leaves its property
 * null; the generated-adapter flag asks Moshi's code generation for the adapter that reads it.
 */
package com.bravevan.data.restructure.remote.response.configuration

import com.bravevan.data.restructure.remote.response.configuration.breakingnews.RemoteBreakingNewsFeed
import com.bravevan.data.restructure.remote.response.configuration.configuration.RemoteConfiguration
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteConsumerRevenue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurationWrapper(
    @Json(name = "configuration")
    val configuration: RemoteConfiguration? = null,
    @Json(name = "breaking_news_feeds")
    val breakingNewsFeeds: List<RemoteBreakingNewsFeed>? = null,
    @Json(name = "cr")
    val consumerRevenue: RemoteConsumerRevenue? = null,
)
