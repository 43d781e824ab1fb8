/*
 * Parcelable pair of optional string lists, both null unless supplied.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ancestors constructor(
    val default: List<String>? = null,
    val ellipsis: List<String>? = null
) : Parcelable
