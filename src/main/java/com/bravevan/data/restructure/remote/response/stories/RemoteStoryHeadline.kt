/*
 * Models a story headline's per-platform text variants (basic, mobile, native, print, tablet, web)
 * plus a meta title, each a nullable string matched to its JSON key.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStoryHeadline(
    @Json(name = "basic") val basic: String?,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "native") val native: String?,
    @Json(name = "print") val print: String?,
    @Json(name = "tablet") val tablet: String?,
    @Json(name = "web") val web: String?,
    @Json(name = "meta_title") val metaTitle: String?,
)
