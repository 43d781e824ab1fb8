/*
 * Serializable holder combining one Response, a status string and a SurveyQuestion list.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
internal data class StartSurveyResponse(
    val response: Response,
    val status: String,
    val surveyQuestions: List<SurveyQuestion>
)
