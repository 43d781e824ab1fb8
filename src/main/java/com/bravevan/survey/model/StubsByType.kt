/*
 * Holds survey options decoded by kotlinx.serialization from the JSON key "0".
 */
package com.bravevan.survey.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StubsByType(
    @SerialName("0")
    val options: List<OptionSurvey>
)
