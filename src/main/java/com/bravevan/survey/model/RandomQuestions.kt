/*
 * Serializable type with no properties, so its encoded form carries no fields.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
class RandomQuestions
