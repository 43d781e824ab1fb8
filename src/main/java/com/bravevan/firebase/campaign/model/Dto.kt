/*
 * Converts campaign data between the domain model and the cache entity, in both directions.
 * Campaign.toEntity and CampaignEntity.toCampaign copy fields one to one and hand each bullet to a
 * single-bullet converter. The intro and outro screens are rebuilt field by field as new nested
 * objects, so a missing screen comes back as a screen object whose fields are all null rather than
 * as null.
 */
package com.bravevan.firebase.campaign.model

import com.bravevan.cache.database.entities.campaign.BulletEntity
import com.bravevan.cache.database.entities.campaign.CampaignEntity
import com.bravevan.cache.database.entities.campaign.CampaignScreenEntity
import com.bravevan.cache.database.entities.campaign.PrimaryButtonEntity
import com.bravevan.domain.model.firebase.Bullet
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.domain.model.firebase.CampaignScreen
import com.bravevan.domain.model.firebase.PrimaryButton

/**
 * A null bullet list stays null; otherwise each bullet goes through Bullet.toEntity. When
 * introScreen or outroScreen is null, the safe calls yield nulls but the screen entity is still
 * created. For example, introScreen = null gives a CampaignScreenEntity holding
 * PrimaryButtonEntity(title = null, url = null) and null image and text fields.
 */
fun Campaign.toEntity() = CampaignEntity(
    type = type,
    id = id,
    name = name,
    primaryImageUrl = primaryImageUrl,
    secondaryImageUrl = secondaryImageUrl,
    primaryButtonTitle = primaryButtonTitle,
    secondaryButtonTitle = secondaryButtonTitle,
    primaryText = primaryText,
    secondaryText = secondaryText,
    bullets = bullets?.map { bullet -> bullet.toEntity() },
    primaryButtonUrl = primaryButtonUrl,
    secondaryButtonUrl = secondaryButtonUrl,
    version = version,
    reportingId = reportingId,
    introScreen = CampaignScreenEntity(
        primaryButton = PrimaryButtonEntity(
            title = introScreen?.primaryButton?.title,
            url = introScreen?.primaryButton?.url
        ),
        primaryImage_url = introScreen?.primaryImage_url,
        primaryText = introScreen?.primaryText,
        secondaryImageUrl = introScreen?.secondaryImageUrl,
        secondaryText = introScreen?.secondaryText
    ),
    outroScreen = CampaignScreenEntity(
        primaryButton = PrimaryButtonEntity(
            title = outroScreen?.primaryButton?.title,
            url = outroScreen?.primaryButton?.url
        ),
        primaryImage_url = outroScreen?.primaryImage_url,
        primaryText = outroScreen?.primaryText,
        secondaryImageUrl = outroScreen?.secondaryImageUrl,
        secondaryText = outroScreen?.secondaryText
    ),
    surveyId = surveyId,
    surveyVersion = surveyVersion,
    offerId = offerId,
    trialDays = trialDays,
    prerequisites = prerequisites
)

/**
 * Copies icon and text into a new BulletEntity; Campaign.toEntity calls it once per bullet.
 */
fun Bullet.toEntity() = BulletEntity(
    icon = icon,
    text = text
)

/**
 * Builds a domain Bullet from a cached BulletEntity, copying icon and text;
 * CampaignEntity.toCampaign calls it once per bullet.
 */
fun BulletEntity.toEntity() = Bullet(
    icon = icon,
    text = text
)


/**
 * A null type becomes an empty string through orEmpty. A null name throws NullPointerException, so
 * every cached campaign must have a name. Screens are rebuilt as in Campaign.toEntity. A round
 * trip of a campaign without an intro screen therefore returns a non-null CampaignScreen whose
 * fields are all null.
 */
fun CampaignEntity.toCampaign() = Campaign(
    type = type.orEmpty(),
    id = id,
    name = name!!,
    primaryImageUrl = primaryImageUrl,
    secondaryImageUrl = secondaryImageUrl,
    primaryButtonTitle = primaryButtonTitle,
    secondaryButtonTitle = secondaryButtonTitle,
    primaryText = primaryText,
    secondaryText = secondaryText,
    bullets = bullets?.map { bullet -> bullet.toEntity() },
    primaryButtonUrl = primaryButtonUrl,
    secondaryButtonUrl = secondaryButtonUrl,
    version = version,
    reportingId = reportingId,
    introScreen = CampaignScreen(
        primaryButton = PrimaryButton(
            title = introScreen?.primaryButton?.title,
            url = introScreen?.primaryButton?.url
        ),
        primaryImage_url = introScreen?.primaryImage_url,
        primaryText = introScreen?.primaryText,
        secondaryImageUrl = introScreen?.secondaryImageUrl,
        secondaryText = introScreen?.secondaryText
    ),
    outroScreen = CampaignScreen(
        primaryButton = PrimaryButton(
            title = outroScreen?.primaryButton?.title,
            url = outroScreen?.primaryButton?.url
        ),
        primaryImage_url = outroScreen?.primaryImage_url,
        primaryText = outroScreen?.primaryText,
        secondaryImageUrl = outroScreen?.secondaryImageUrl,
        secondaryText = outroScreen?.secondaryText
    ),
    surveyId = surveyId,
    surveyVersion = surveyVersion,
    offerId = offerId,
    trialDays = trialDays,
    prerequisites = prerequisites
)
