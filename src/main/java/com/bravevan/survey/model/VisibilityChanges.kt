/*
 * Serializable record of whether a question, named by string, is visible.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
internal data class VisibilityChanges(
    val question: String,
    val visible: Boolean,
)
