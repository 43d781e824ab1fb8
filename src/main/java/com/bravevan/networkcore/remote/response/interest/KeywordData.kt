/*
 * Serializable model pairing a topic map and nested Entities with two string lists read from
 * snake_case keys.
 */
package com.bravevan.networkcore.remote.response.interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires every key to be present.
 */
@Serializable
data class KeywordData(
    val topics: Map<String, String>,
    val entities: Entities,

    @SerialName("most_common_topics")
    val commonTopics: List<String>,

    @SerialName("most_common_locations")
    val commonLocations: List<String>,
)
