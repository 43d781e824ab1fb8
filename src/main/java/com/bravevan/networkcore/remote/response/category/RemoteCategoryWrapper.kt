/*
 * Unwraps a remote category payload whose category list arrives under the JSON key "children".
 */
package com.bravevan.networkcore.remote.response.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteCategoryWrapper(
    @SerialName("children")
    val categories: List<RemoteCategory>
)
