/*
 * Holds one story decoded from JSON by kotlinx.serialization, reading the medium thumbnail from
 * the thumb_url_medium key.
 */
package com.bravevan.networkcore.remote.response.interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Thumbnail and tags may be missing and default to null; every other field is required, so
 * decoding fails without it.
 */
@Serializable
data class RemoteStory(
    val id: String,
    val headline: String,
    val byline: String,
    val pubdate: String,
    @SerialName("thumb_url_medium") val thumbUrlMedium: String? = null,
    val topics: List<String>,
    val section: String,
    val tags: List<String>? = null,
)
