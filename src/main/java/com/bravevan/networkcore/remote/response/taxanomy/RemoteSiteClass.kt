/*
 * Holds site metadata decoded from a remote JSON object by kotlinx.serialization; each snake_case
 * key fills one nullable field, which stays null when that key is missing.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RemoteSiteClass(
    @SerialName("site_description")
    val siteDescription: String? = null,
    @SerialName("site_keywords")
    val siteKeywords: String? = null,
    @SerialName("site_title")
    val siteTitle: String? = null,
    @SerialName("headline")
    val headline: String? = null,
    @SerialName("site_section")
    val siteSection: String? = null,
) {
}
