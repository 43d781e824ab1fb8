/*
 * Error form of a term conversion response: the numeric code and timestamp default to 0.0, and the
 * message may be null.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTermConversionError(
    @Json(name = "code") var code: Double = 0.0,
    @Json(name = "ts") var timestamp: Double = 0.0,
    @Json(name = "message") var message: String? = null
) : RemoteTermConversion
