/*
 * Serializable record pairing an _id string with a SurveySession, nested inside
 * StartSurveyResponse.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Response(
    val _id: String,
    val surveySession: SurveySession
)
