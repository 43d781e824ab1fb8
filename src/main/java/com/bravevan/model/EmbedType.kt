package com.bravevan.model

import kotlinx.serialization.Serializable

/**
 * Provider of an embedded story element. StoryEmbed parcels it by name, so renaming a constant
 * makes parcels written earlier unreadable. UNKNOWN is the fallback for a provider the app does not
 * handle.
 */
@Serializable
enum class EmbedType {
    TWITTER, YOUTUBE, FACEBOOK, INSTAGRAM, TIKTOK, UNKNOWN
}
