/*
 * Serializable screen content: an optional primary button plus primary and secondary image URLs
 * and texts, all nullable with null defaults.
 */
package com.bravevan.cache.database.entities.campaign

import kotlinx.serialization.Serializable

@Serializable
data class CampaignScreenEntity(
    val primaryButton: PrimaryButtonEntity? = null,
    val primaryImage_url: String? = null,
    val primaryText: String? = null,
    val secondaryImageUrl: String? = null,
    val secondaryText: String? = null
)
