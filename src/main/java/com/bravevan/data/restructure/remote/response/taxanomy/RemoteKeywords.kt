/*
 * Holds one keyword entry decoded from JSON by Moshi.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent frequency defaults to 0 and an absent score to 0.0, but an explicit null score fails
 * decoding.
 */
@JsonClass(generateAdapter = true)
data class RemoteKeywords(
    @Json(name = "keyword")
    val keyword: String? = null,
    @Json(name = "frequency")
    val frequency: Int? = 0,
    @Json(name = "tag")
    val tag: String? = null,
    @Json(name = "score")
    val score: Double = 0.0
)
