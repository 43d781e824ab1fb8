/*
 * Story payload with four nullable sections. All but curated default to null, so a JSON object
 * missing those names still constructs.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoriesWrapper(
    @Json(name = "curated")
        val curated: RemoteCuratedWrapper?,
    @Json(name = "auto")
        val auto: RemoteAutoWrapper? = null,
    @Json(name = "content_elements")
        val elements: List<RemoteStoryItem>? = null,
    @Json(name = "latest")
        val latest: List<RemoteStoryItem>? = null
)
