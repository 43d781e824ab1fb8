/*
 * Serializable holder for a topic map, entities, excluded topics and delivery methods.
 */
package com.bravevan.networkcore.remote.response.interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required when decoding, since no property has a default value.
 */
@Serializable
data class UserData(
    val topics: Map<String, String>,
    val entities: Entities,
    @SerialName("exclude_topics")
    val excludeTopics: List<String>,
    @SerialName("delivery_methods")
    val deliveryDethods: List<String>,
)
