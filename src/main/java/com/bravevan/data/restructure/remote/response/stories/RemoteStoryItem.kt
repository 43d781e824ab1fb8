/*
 * Describes one node of a story JSON payload, decoded by Moshi into a tree of nested items. Every
 * property is nullable and defaults to null, so a key that is absent from the JSON leaves its
 * property null instead of failing the decode. The type refers to itself through elements, items,
 * leadItem, secondaryItems and autoItems, so a single class models a story and all its nested
 * children. Close key pairs such as "id" and "_id", or "published_date" and "publish_date", land
 * in separate properties and are never merged here.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.bravevan.data.restructure.remote.response.taxanomy.RemoteTaxonomy
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStoryItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "_id") val _id: String? = null,
    @Json(name = "type") val type: RemoteStoryItemType? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "headline") val headline: String? = null,
    @Json(name = "headlines") val headlines: RemoteStoryHeadline? = null,
    @Json(name = "summary") val summary: String? = null,
    @Json(name = "published_date") val publishedDate: String? = null,
    @Json(name = "display_date") val displayDate: String? = null,
    @Json(name = "authors") val authors: List<String>? = null,
    @Json(name = "is_premium") val isPremium: Boolean? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "image") val image: RemoteStoryImages? = null,
    @Json(name = "additional_properties") val additionalProperties: RemoteStoryAdditionalProperties? = null,
    @Json(name = "promo_items") val promoItems: RemoteStoryPromoItems? = null,
    @Json(name = "raw_oembed") val embed: RemoteStoryEmbed? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "caption") val caption: String? = null,
    @Json(name = "content_elements") val elements: List<RemoteStoryItem>? = null,
    @Json(name = "items") val items: List<RemoteStoryItem>? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "credits") val credits: RemoteStoryItemCredits? = null,
    @Json(name = "taxonomy") val taxonomy: RemoteTaxonomy? = null,
    @Json(name = "lead_item") val leadItem: RemoteStoryItem? = null,
    @Json(name = "secondary_items") val secondaryItems: List<RemoteStoryItem>? = null,
    @Json(name = "auto_items") val autoItems: List<RemoteStoryItem>? = null,
    @Json(name = "description") val description: RemoteStoryDescription? = null,
    @Json(name = "publish_date") val publishDate: String? = null,
    @Json(name = "cta_headline") val ctaHeadline: String? = null,
    @Json(name = "cta_url") val ctaUrl: String? = null,
    @Json(name = "website_url") val websiteUrl: String? = null
)
