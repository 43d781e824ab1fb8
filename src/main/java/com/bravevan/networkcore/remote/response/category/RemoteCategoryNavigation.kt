/*
 * Models the navigation block of a remote category response, decoding the string field
 * "nav_display" into the nullable Boolean enabled through StringToBooleanSerializer.
 */
package com.bravevan.networkcore.remote.response.category

import com.bravevan.networkcore.remote.serializer.booleans.StringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteCategoryNavigation(
    @SerialName("nav_display")
    @Serializable(with = StringToBooleanSerializer::class)
    val enabled: Boolean?
)
