/*
 * Serializable request body that encodes market under the JSON key site and token under id_token.
 */
package com.bravevan.networkcore.remote.response.cale.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ListKeywordRequest(
    @SerialName("site")
    val market: String,
    @SerialName("id_token")
    val token: String
)
