/*
 * Carries one survey question, with its text, ordering numbers, options and string-keyed stub
 * lists, as a serializable immutable value.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present in the input.
 */
@Serializable
data class SurveyQuestion(
    val _id: String,
    val crossVersionId: String,
    val linkId: String,
    val linkOrder: Int,
    val linkedVersions: List<String>,
    val number: Int,
    val options: Options,
    val order: Int,
    val page: String,
    val pageBlock: String,
    val questionText: String,
    val stubsByType: Map<String, List<OptionSurvey>>,
    val study: String,
    val type: Int,
    val version: String,
    val versionNum: Int,
    val visible: Boolean
)
