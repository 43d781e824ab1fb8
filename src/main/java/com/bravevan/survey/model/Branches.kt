/*
 * Declares a serializable class with no properties, which encodes as an empty object.
 */
package com.bravevan.survey.model

import kotlinx.serialization.Serializable

@Serializable
class Branches
