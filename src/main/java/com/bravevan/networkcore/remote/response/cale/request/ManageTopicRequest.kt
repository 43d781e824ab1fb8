/*
 * Request body for kotlinx.serialization whose keys are "site", "id_token", "action" and
 * "topic_group"; the keys differ from the Kotlin property names for market, token and topicGroup.
 */
package com.bravevan.networkcore.remote.response.cale.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ManageTopicRequest constructor(
    @SerialName("site")
    val market: String,
    @SerialName("id_token")
    val token: String,
    val action: String,
    @SerialName("topic_group")
    val topicGroup: String
) {
}
