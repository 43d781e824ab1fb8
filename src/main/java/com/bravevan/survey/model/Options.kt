/*
 * A serializable holder for one randomize flag, which defaults to false when the input omits it.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
class Options(
  val randomize: Boolean = false,
)
