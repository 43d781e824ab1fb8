/*
 * Moshi-parsed JSON model of a term, with nullable string fields, an optional nested
 * RemoteResource, and a Float creation date that defaults to 0 when absent.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTerm(
    @Json(name = "term_id") val termId: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "resource") val resource: RemoteResource? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "create_date") val createDate: Float = 0f
)
