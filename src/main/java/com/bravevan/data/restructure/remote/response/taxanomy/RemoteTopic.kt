/*
 * Describes one topic entry: optional id, uid and name strings, plus a score that defaults to 0.0.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTopic(
    @Json(name = "_id") val id: String? = null,
    @Json(name = "uid") val uid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "score") val score: Double = 0.0
)
