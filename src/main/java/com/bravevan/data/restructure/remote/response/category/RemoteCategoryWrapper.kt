package com.bravevan.data.restructure.remote.response.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The navigation tree: its top-level categories are under the required "children" key.
 */
@JsonClass(generateAdapter = true)
data class RemoteCategoryWrapper(
    @Json(name = "children") val categories: List<RemoteCategory>,
)
