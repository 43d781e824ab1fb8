/*
 * Success variant of RemoteTermConversion; conversions has no default, so decoding requires it.
 */
package com.bravevan.piano.domain.piano

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTermConversionSuccess(
    val conversions: List<RemoteConversion>
) : RemoteTermConversion
