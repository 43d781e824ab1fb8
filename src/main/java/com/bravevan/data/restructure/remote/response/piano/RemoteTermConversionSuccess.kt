/*
 * Successful form of a term conversion response, carrying the returned list of conversions.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTermConversionSuccess(
    @Json(name = "conversions") val conversions: List<RemoteConversion>
) : RemoteTermConversion
