/*
 * Serializable button data with a required title and a url that defaults to null when omitted.
 */
package com.bravevan.firebase.campaign.model.campaigns

import kotlinx.serialization.Serializable

@Serializable
data class RemotePrimaryButton(
    val title: String,
    val url: String? = null,
)
