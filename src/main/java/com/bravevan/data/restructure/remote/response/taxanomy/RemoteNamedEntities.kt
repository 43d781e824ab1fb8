/*
 * Holds one named entity from a JSON response, with id read from "_id"; the strings default to
 * null and score defaults to 0.0.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteNamedEntities(
        @Json(name = "_id")
        val id: String? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "score")
        val score: Double = 0.0,
)
