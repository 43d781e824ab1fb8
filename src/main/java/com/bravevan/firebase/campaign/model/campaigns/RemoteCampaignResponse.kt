/*
 * Wraps the payload's data object, decoded as a map from string key to RemoteCampaignItem.
 */
package com.bravevan.firebase.campaign.model.campaigns

import kotlinx.serialization.Serializable

@Serializable
data class RemoteCampaignResponse(
    val data: Map<String, RemoteCampaignItem>
)
