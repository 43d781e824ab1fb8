package com.bravevan.data.restructure.remote.response.configuration.breakingnews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of the configuration's "breaking_news_feeds"; every key may be absent.
 */
@JsonClass(generateAdapter = true)
data class RemoteBreakingNewsFeed(
    @Json(name = "content_url") val contentUrl: String? = null,
    @Json(name = "comscore_title") val comScoreTitle: String? = null,
    @Json(name = "blog_name") val blogName: String? = null,
    @Json(name = "blog_url") val blogUrl: String? = null,
)
