/*
 * Decodes a custom-alerts delivery-management reply from JSON via kotlinx.serialization.
 */
package com.bravevan.networkcore.remote.response.interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * topic_group may be absent, defaulting to null; both lists are required keys.
 */
@Serializable
data class RemoteCustomAlertsManageDeliveryResponse(
    val status: String,
    val action: String,
    @SerialName("topic_group")
    val topicGroup: String? = null,
    @SerialName("exclude_topics")
    val excludeTopics: List<String>,
    @SerialName("delivery_methods")
    val deliveryMethods: List<String>
)
