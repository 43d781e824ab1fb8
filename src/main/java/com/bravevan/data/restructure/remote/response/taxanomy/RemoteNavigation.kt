/*
 * Holds one navigation entry's title, display text and link-or-section value, each an optional
 * string read from snake_case JSON names.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteNavigation(
    @Json(name = "nav_title")
    val navTitle: String?= null,

    @Json(name = "nav_display")
    val navDisplay: String?= null,

    @Json(name = "is_this_a_link_or_a_section")
    val isThisLinkOrSection: String?= null,
){
}
