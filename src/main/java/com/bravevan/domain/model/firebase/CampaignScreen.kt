package com.bravevan.domain.model.firebase

/**
 * The intro or outro screen of a survey campaign.
 */
data class CampaignScreen(
    val primaryButton: PrimaryButton? = null,
    val primaryImage_url: String? = null,
    val primaryText: String? = null,
    val secondaryImageUrl: String? = null,
    val secondaryText: String? = null
)
