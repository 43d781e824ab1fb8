/*
 * Holds two optional lists of nullable strings, read from the "default" and "ellipsis" keys.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteAncestors(

    @Json(name = "default")
    val default: List<String?>? = null,

    @Json(name = "ellipsis")
    val ellipsis: List<String?>? = null
)
