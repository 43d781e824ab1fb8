/*
 * Parcelable story category whose four nullable fields have no defaults, so each must be passed.
 */
package com.bravevan.domain.model.ui.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category constructor(
    val id: String?,
    val name: String?,
    val classifier: String?,
    val score: Double?
) : Parcelable
