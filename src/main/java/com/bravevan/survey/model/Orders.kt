/*
 * Serializable record pairing a list of page strings with question and stub settings.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all three fields are present.
 */
@Serializable
data class Orders(
    val pages: List<String>,
    val randomQuestions: RandomQuestions,
    val randomStubs: RandomStubs
)
