package com.bravevan.domain.model.ui.interest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A topic or location a story is tagged with or a reader follows, with the recommendation score
 * the interest tracker gives it (null when unscored). [type] is the raw string InterestType.fromType reads.
 */
@Parcelize
data class Interest(
    val id: String,
    val type: String,
    val name: String,
    val selected: Boolean,
    val score: Double?
) : Parcelable
