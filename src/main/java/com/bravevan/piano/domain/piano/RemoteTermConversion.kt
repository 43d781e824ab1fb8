package com.bravevan.piano.domain.piano

import com.bravevan.piano.model.adapters.TermConversionSerializer
import kotlinx.serialization.Serializable

/**
 * Result of a Piano term conversion call: RemoteTermConversionSuccess with the conversions, or
 * RemoteTermConversionError with Piano's message. TermConversionSerializer picks the case from the
 * keys of the response object.
 */
@Serializable(with = TermConversionSerializer::class)
sealed interface RemoteTermConversion
