package com.bravevan.domain.model.firebase

/**
 * The survey a campaign runs, as analytics reports it: the survey's id and version, the campaign's
 * reporting id and name. Built from a survey Campaign by the survey screens.
 */
data class SurveyData(
    val surveyId: String? = null,
    val surveyVersion: String? = null,
    val reportingId: String? = null,
    val campaignName: String? = null
)
