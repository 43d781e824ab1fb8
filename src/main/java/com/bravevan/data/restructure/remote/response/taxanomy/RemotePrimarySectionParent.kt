package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Built with no arguments; its generated adapter reads no key, so parentDefault stays null unless
 * set from inside this class.
 */
@JsonClass(generateAdapter = true)
class RemotePrimarySectionParent {
    @Json(name = "default")
    var parentDefault: String? = null
        private set
}
