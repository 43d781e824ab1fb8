/*
 * Serializable holder for a status string and a list of VisibilityChanges.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SaveSurveyResponse(
    val status: String,
    val questionVisibilityChanges: List<VisibilityChanges>
)
