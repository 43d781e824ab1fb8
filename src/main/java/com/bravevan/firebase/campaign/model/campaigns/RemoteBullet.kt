/*
 * One bullet entry that pairs an icon, decoded through IconSerializer, with its text.
 */
package com.bravevan.firebase.campaign.model.campaigns

import kotlinx.serialization.Serializable

@Serializable
data class RemoteBullet(
    @Serializable(with = IconSerializer::class)
    val icon: Icon,
    val text: String
)
