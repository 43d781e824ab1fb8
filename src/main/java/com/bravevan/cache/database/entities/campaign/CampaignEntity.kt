/*
 * Holds one campaign record as a kotlinx-serializable data class with nested bullet and screen
 * entities, where only id is required and every other field defaults to null.
 */
package com.bravevan.cache.database.entities.campaign

import kotlinx.serialization.Serializable

/**
 * Because the other properties have defaults, decoding input that omits them yields null, while
 * input without id fails to decode.
 */
@Serializable
data class CampaignEntity (
    val type: String? = null,
    val id: String,
    val name: String? = null,
    val primaryImageUrl: String? = null,
    val secondaryImageUrl: String? = null,
    val primaryButtonTitle: String? = null,
    val secondaryButtonTitle: String? = null,
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val bullets: List<BulletEntity>? = null,
    val primaryButtonUrl: String? = null,
    val secondaryButtonUrl: String? = null,
    val version: String? = null,
    val reportingId: String? = null,
    val introScreen: CampaignScreenEntity? = null,
    val outroScreen: CampaignScreenEntity? = null,
    val surveyId: String? = null,
    val surveyVersion: String? = null,
    val offerId: String? = null,
    val trialDays: Int? = null,
    val prerequisites: List<String>? = null
)
