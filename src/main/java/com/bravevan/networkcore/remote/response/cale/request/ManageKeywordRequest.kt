/*
 * Request body for kotlinx.serialization: market is written under the key "site", token under
 * "id_token", and index under its own name.
 */
package com.bravevan.networkcore.remote.response.cale.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ManageKeywordRequest constructor(
    @SerialName("site")
    val market: String,
    @SerialName("id_token")
    val token: String,
    val index: String
)
