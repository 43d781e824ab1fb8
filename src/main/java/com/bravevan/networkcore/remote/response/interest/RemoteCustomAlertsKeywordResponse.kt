/*
 * Holds a decoded custom-alerts keyword response, with SerialName mapping snake_case keys onto the
 * Kotlin properties.
 */
package com.bravevan.networkcore.remote.response.interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except topicGroups lacks a default, so decoding fails when its key is missing,
 * while an absent topic_groups leaves topicGroups null.
 */
@Serializable
data class RemoteCustomAlertsKeywordResponse(
    val status: String,
    val site: String,
    val tier: String,

    @SerialName("available_keyword_data")
    val availableKeywords: KeywordData,

    @SerialName("available_delivery_methods")
    val availableDeliveryMethods: List<String>,

    val email: String,

    @SerialName("topic_groups")
    val topicGroups: List<String>? = null,

    @SerialName("this_user_data")
    val userData: UserData,

    val unsubscribe: String
)
