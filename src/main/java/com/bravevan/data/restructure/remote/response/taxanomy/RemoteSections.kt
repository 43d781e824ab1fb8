/*
 * Holds one section record for Moshi. Every property is nullable and defaults to null, so a
 * missing key leaves its property null. The @Json names map keys such as "_id" and "parent_id"
 * onto Kotlin names.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As a data class it gets equality and copy over all eleven properties.
 */
@JsonClass(generateAdapter = true)
data class RemoteSections (
    @Json(name = "_id")
    val id: String? = null,

    @Json(name = "_website")
    val website: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "version")
    val version: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "description")
    val sectionDescription: String? = null,

    @Json(name = "path")
    val path: String? = null,

    @Json(name = "parent_id")
    val parentID: String? = null,

    @Json(name = "parent")
    val parentRemote: RemotePrimarySectionParent? = null,

    @Json(name = "additional_properties")
    val additionalPropertiesRemote: RemotePrimarySectionAdditionalProperties? = null,

    @Json(name = "_website_section_id")
    val websiteSectionID: String? = null
)
