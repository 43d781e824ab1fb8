/*
 * Holds serializable survey progress: current page, seen-page count, branches, orders and date
 * strings.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SurveySession(
    val branches: Branches,
    val currentPage: String,
    val lastActiveDate: String,
    val orders: Orders,
    val sawPages: Int,
    val startedDate: String,
)
