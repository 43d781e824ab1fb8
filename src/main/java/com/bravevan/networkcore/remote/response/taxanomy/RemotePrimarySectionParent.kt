/*
 * Reads the JSON "default" key into a property that callers can read but cannot reassign; it stays
 * null when the key is absent.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RemotePrimarySectionParent {
    @SerialName("default")
    var parentDefault: String? = null
        private set
}
