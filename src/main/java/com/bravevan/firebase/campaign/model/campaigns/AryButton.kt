package com.bravevan.firebase.campaign.model.campaigns

import kotlinx.serialization.Serializable

/**
 * Campaign button
 *
 * @property title: Button title.
 * @property url: Button redirection URL
 */
@Serializable
data class AryButton(
    val title: String,
    val url: String? = null
)
