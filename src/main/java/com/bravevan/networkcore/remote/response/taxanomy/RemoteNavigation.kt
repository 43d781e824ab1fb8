/*
 * kotlinx.serialization model that maps snake_case JSON keys onto nullable string fields; any
 * missing key leaves its field null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RemoteNavigation(
    @SerialName("nav_title")
    val navTitle: String? = null,
    @SerialName("nav_display")
    val navDisplay: String? = null,
    @SerialName("is_this_a_link_or_a_section")
    val isThisLinkOrSection: String? = null
)
