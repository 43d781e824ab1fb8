/*
 * Decoded category record that nests its child categories as the same type, so one value can hold
 * a tree of any depth.
 */
package com.bravevan.networkcore.remote.response.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The subCategories list is non-null with no default, so decoding fails when the children key is
 * absent; leaf categories need an empty list.
 */
@Serializable
internal data class RemoteCategory(
    @SerialName("_id") val id: String,
    val name: String?,
    @SerialName("display_name") val displayName: String?,
    val navigation: RemoteCategoryNavigation?,
    @SerialName("children") val subCategories: List<RemoteCategory>,
    val url: String?,
)
