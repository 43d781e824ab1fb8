package com.bravevan.networkcore.remote.response.stories

import com.bravevan.model.StoryDescription
import com.bravevan.model.StoryHeadline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A story of the content API as the signed-in ("cale") calls return it, in the content API's own form (the
 * older generation reads the same JSON with Moshi, data.restructure's RemoteStoryItem). Only the fields the
 * lists show; every one may be missing.
 */
@Serializable
data class RemoteStoryItem(
    val id: String? = null,
    @SerialName("_id") val _id: String? = null,
    val headlines: StoryHeadline? = null,
    val description: StoryDescription? = null,
    @SerialName("display_date") val displayDate: String? = null,
    @SerialName("promo_items") val promoItems: RemoteStoryPromoItems? = null,
    @SerialName("website_url") val websiteUrl: String? = null,
    @SerialName("is_premium") val isPremium: Boolean? = null,
    val tags: List<String>? = null,
)
