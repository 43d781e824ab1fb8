/*
 * Serializable request body that encodes market as site and token as id_token, plus an action
 * field kept under its own name.
 */
package com.bravevan.networkcore.remote.response.cale.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ManageDeliveryRequest(
    @SerialName("site")
    val market: String,
    @SerialName("id_token")
    val token: String,
    val action: String
)
