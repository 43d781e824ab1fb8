package com.bravevan.model

import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

/**
 * Provider of an embedded story element (the "type" of its raw_oembed). StoryEmbed parcels it by
 * name, so renaming a constant makes parcels written earlier unreadable. UNKNOWN is the fallback for
 * a provider the app does not handle (read so by the EnumJsonAdapter fallback set up in networkModule).
 */
@Serializable
enum class EmbedType {
    @Json(name = "twitter")
    TWITTER,

    @Json(name = "youtube")
    YOUTUBE,

    @Json(name = "facebook-post")
    FACEBOOK,

    @Json(name = "instagram")
    INSTAGRAM,

    @Json(name = "tiktok")
    TIKTOK,

    UNKNOWN,
}
