/*
 * Converts the decoded remote campaign configuration into domain Campaign values. toCampaigns
 * hands each entry's key to toCampaign as the id. toCampaign flattens each button object into
 * separate title and url fields, and uses the two helpers below for bullets and screens. A part
 * left out of the configuration stays null in the Campaign instead of getting a default.
 */
package com.bravevan.firebase.campaign.model

import com.bravevan.domain.model.firebase.Bullet
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.domain.model.firebase.CampaignScreen
import com.bravevan.domain.model.firebase.PrimaryButton
import com.bravevan.firebase.campaign.model.campaigns.RemoteBullet
import com.bravevan.firebase.campaign.model.campaigns.RemoteCampaignItem
import com.bravevan.firebase.campaign.model.campaigns.RemoteCampaignResponse
import com.bravevan.firebase.campaign.model.campaigns.RemoteCampaignScreen

/**
 * The campaigns of the remote configuration, each with the key it is stored under as its id, in
 * the order of the configuration.
 */
fun RemoteCampaignResponse.toCampaigns(): List<Campaign> = data.map { (id, item) -> item.toCampaign(id) }

/**
 * A missing primaryButton gives null for both primaryButtonTitle and primaryButtonUrl.
 * Prerequisites become enum names, so one read as UNKNOWN is kept as the string "UNKNOWN", and the
 * domain side has to handle that name.
 */
fun RemoteCampaignItem.toCampaign(id: String) = Campaign(
    type = type,
    id = id,
    name = name,
    primaryImageUrl = primaryImageUrl,
    secondaryImageUrl = secondaryImageUrl,
    primaryButtonTitle = primaryButton?.title,
    secondaryButtonTitle = secondaryButton?.title,
    primaryText = primaryText,
    secondaryText = secondaryText,
    bullets = bullets?.map { it.toBullet() },
    primaryButtonUrl = primaryButton?.url,
    secondaryButtonUrl = secondaryButton?.url,
    version = version,
    reportingId = reportingId,
    introScreen = introScreen?.toCampaignScreen(),
    outroScreen = outroScreen?.toCampaignScreen(),
    surveyId = surveyId,
    surveyVersion = surveyVersion,
    offerId = offerId,
    trialDays = trialDays,
    prerequisites = prerequisites?.map { it.name }
)

/**
 * Only the Icon's name string is kept, so a bullet's icon reaches the domain as plain text.
 */
fun RemoteBullet.toBullet() = Bullet(icon = icon.name, text = text)

/**
 * Unlike a campaign's buttons, a screen's button stays one object holding both title and url, and
 * primaryImage_url keeps its underscored name.
 */
fun RemoteCampaignScreen.toCampaignScreen() = CampaignScreen(
    primaryButton = primaryButton?.let { PrimaryButton(title = it.title, url = it.url) },
    primaryImage_url = primaryImage_url,
    primaryText = primaryText,
    secondaryImageUrl = secondaryImageUrl,
    secondaryText = secondaryText
)
