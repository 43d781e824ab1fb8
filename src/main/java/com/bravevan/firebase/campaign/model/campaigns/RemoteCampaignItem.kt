package com.bravevan.firebase.campaign.model.campaigns

import kotlinx.serialization.Serializable

/**
 * One campaign of the remote campaign configuration (its id is the key it is stored under in
 * RemoteCampaignResponse.data). type and name are required; everything else may be left out.
 * type is one of the CampaignType names (Dialog4, FreeTrialAccess, Subscription, Survey). A trial or
 * subscription campaign names the store product it offers (offerId) and a trial its length (trialDays);
 * the campaign is shown only while all its prerequisites hold.
 */
@Serializable
data class RemoteCampaignItem(
    val type: String,
    val name: String,
    val primaryImageUrl: String? = null,
    val secondaryImageUrl: String? = null,
    val primaryButton: AryButton? = null,
    val secondaryButton: AryButton? = null,
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val bullets: List<RemoteBullet>? = null,
    val version: String? = null,
    val reportingId: String? = null,
    val introScreen: RemoteCampaignScreen? = null,
    val outroScreen: RemoteCampaignScreen? = null,
    val surveyId: String? = null,
    val surveyVersion: String? = null,
    val offerId: String? = null,
    val trialDays: Int? = null,
    val prerequisites: List<@Serializable(with = PrerequisiteSerializer::class) Prerequisite>? = null
)

/**
 * The intro or outro screen of a survey campaign.
 */
@Serializable
data class RemoteCampaignScreen(
    val primaryButton: RemotePrimaryButton? = null,
    val primaryImage_url: String? = null,
    val primaryText: String? = null,
    val secondaryImageUrl: String? = null,
    val secondaryText: String? = null
)
