/*
 * Parcelable story admin metadata. Every field is nullable and defaults to null, so partial
 * instances can be built.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Admin constructor(
    val defaultContent: String? = null,
    val aliasIds: List<String>? = null,
    val trackingNode: String? = null,
    val commercialNode: String? = null,
    val urlPath: String? = null
) : Parcelable
