/*
 * Holds the two configuration strings, mapped from snake_case JSON keys, with Moshi code
 * generation building the adapter.
 */
package com.bravevan.data.restructure.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawConfigurationData(
        @Json(name = "configuration_url") val configurationUrl: String,
        @Json(name = "google_tracking_id") val googleTrackingId: String
)
