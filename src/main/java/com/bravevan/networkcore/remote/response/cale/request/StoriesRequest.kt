/*
 * Request body whose market and token serialize under the JSON keys site and id_token.
 */
package com.bravevan.networkcore.remote.response.cale.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class StoriesRequest(
    @SerialName("site") val market: String,
    @SerialName("id_token") val token: String,
)
