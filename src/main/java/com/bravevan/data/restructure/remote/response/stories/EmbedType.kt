package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json

/**
 * Provider of an embedded story element (the "type" of its raw_oembed). Any other value is read as
 * UNKNOWN through the EnumJsonAdapter fallback set up in networkModule.
 */
enum class EmbedType {
    @Json(name = "twitter")
    TWITTER,

    @Json(name = "youtube")
    YOUTUBE,

    @Json(name = "facebook-post")
    FACEBOOK,

    @Json(name = "instagram")
    INSTAGRAM,

    UNKNOWN,
}
