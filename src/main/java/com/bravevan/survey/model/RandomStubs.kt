/*
 * Serializable type with no properties; in JSON it encodes as an empty object.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
class RandomStubs
