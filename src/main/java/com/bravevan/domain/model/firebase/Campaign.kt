package com.bravevan.domain.model.firebase

/**
 * A campaign from Firebase as the app shows it (notification, trial or survey prompt). type and
 * name are always set; every other field may be missing. Stored as CampaignEntity (see
 * firebase.campaign.model.Dto).
 */
data class Campaign(
    val type: String,
    val id: String,
    val name: String,
    val primaryImageUrl: String? = null,
    val secondaryImageUrl: String? = null,
    val primaryButtonTitle: String? = null,
    val secondaryButtonTitle: String? = null,
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val bullets: List<Bullet>? = null,
    val primaryButtonUrl: String? = null,
    val secondaryButtonUrl: String? = null,
    val version: String? = null,
    val reportingId: String? = null,
    val introScreen: CampaignScreen? = null,
    val outroScreen: CampaignScreen? = null,
    val surveyId: String? = null,
    val surveyVersion: String? = null,
    val offerId: String? = null,
    val trialDays: Int? = null,
    /** Prerequisite names (firebase.campaign.model.campaigns.Prerequisite) that must all hold. */
    val prerequisites: List<String>? = null
)
