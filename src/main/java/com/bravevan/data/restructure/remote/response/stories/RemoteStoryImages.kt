/*
 * Holds a story image caption and its list of URLs, both null by default.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json

data class RemoteStoryImages(
    @Json(name = "caption") val caption: String? = null,
    @Json(name = "urls") val urls: List<String>? = null,
)
