/*
 * Holds five optional strings read from snake_case JSON keys, each null when its key is missing.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteSiteClass(
    @Json(name = "site_description") val siteDescription: String? = null,
    @Json(name = "site_keywords") val siteKeywords: String? = null,
    @Json(name = "site_title") val siteTitle: String? = null,
    @Json(name = "headline") val headline: String? = null,
    @Json(name = "site_section") val siteSection: String? = null,
)
