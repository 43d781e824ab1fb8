/*
 * Serializable nullable ints; a missing key gives 0, while an explicit JSON null stays null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.Serializable

@Serializable
class RemoteOrder(
    val default: Int? = 0,
    val ellipsis: Int? = 0
)
