/*
 * Describes one survey question record; every property has a default, so decoding input that lacks
 * a key falls back to that default.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

/**
 * Only stubText is var, so it is the one property that can change after construction.
 */
@Serializable
data class OptionSurvey(
    val _id: String = "",
    val crossVersionId: String = "",
    val linkId: String = "",
    val linkOrder: Int = 0,
    val linkedVersions: List<String>? = null,
    val number: Int = 0,
    val options: OptionsX? = null,
    val order: Int = 0,
    val page: String = "",
    val pageBlock: String = "",
    val question: String = "",
    var stubText: String = "",
    val study: String = "",
    val type: Int = 0,
    val version: String = ""
)
