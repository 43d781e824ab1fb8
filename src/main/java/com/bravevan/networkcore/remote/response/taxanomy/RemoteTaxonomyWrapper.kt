/*
 * Wraps an optional taxonomy object, which decodes as null when its key is absent.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTaxonomyWrapper(
    val taxonomy: RemoteTaxonomy? = null,
)
