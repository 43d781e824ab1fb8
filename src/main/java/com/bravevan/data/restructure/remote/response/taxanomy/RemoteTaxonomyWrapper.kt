/*
 * Holds one optional taxonomy object read from the "taxonomy" key, defaulting to null.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTaxonomyWrapper(
    @Json(name = "taxonomy") val taxonomy: RemoteTaxonomy? = null
)
