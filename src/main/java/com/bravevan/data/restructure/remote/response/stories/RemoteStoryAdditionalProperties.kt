/*
 * Holds a story's optional extra properties read from JSON: several image URL variants, keywords
 * and an id, any of which may be absent or null.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is renamed, from the JSON key "_id"; the rest keep their key names.
 */
@JsonClass(generateAdapter = true)
data class RemoteStoryAdditionalProperties(
    @Json(name = "_id")
    val id: String?,
    @Json(name = "fullSizeResizeUrl")
    val fullSizeResizeUrl: String?,
    @Json(name = "keywords")
    val keywords: List<String>?,
    @Json(name = "originalUrl")
    val originalUrl: String?,
    @Json(name = "proxyUrl")
    val proxyUrl: String?,
    @Json(name = "resizeUrl")
    val resizeUrl: String?,
    @Json(name = "thumbnailResizeUrl")
    val thumbnailResizeUrl: String?
)
