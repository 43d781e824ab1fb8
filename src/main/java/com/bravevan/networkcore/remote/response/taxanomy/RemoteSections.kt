/*
 * Holds the JSON shape of one taxonomy section record from a remote response, decoded with
 * kotlinx.serialization into a flat data class with nested parent and additional-properties
 * objects.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the payload decodes to null instead of
 * failing; SerialName maps keys such as "_id" or "parent_id" onto Kotlin property names.
 */
@Serializable
data class RemoteSections(

    @SerialName("_id")
    val id: String? = null,

    @SerialName("_website")
    val website: String? = null,

    val type: String? = null,

    val version: String? = null,

    val name: String? = null,

    @SerialName("description")
    val sectionDescription: String? = null,

    val path: String? = null,

    @SerialName("parent_id")
    val parentID: String? = null,

    @SerialName("parent")
    val parentRemote: RemotePrimarySectionParent? = null,

    @SerialName("additional_properties")
    val additionalPropertiesRemote: RemotePrimarySectionAdditionalProperties? = null,

    @SerialName("_website_section_id")
    val websiteSectionID: String? = null
)
