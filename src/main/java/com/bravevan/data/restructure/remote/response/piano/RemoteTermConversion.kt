package com.bravevan.data.restructure.remote.response.piano

/**
 * A Piano term conversion response: either [RemoteTermConversionSuccess] (the body holds
 * "conversion" or "conversions") or [RemoteTermConversionError] (message, code, ts).
 * TermConversionAdapter decides which one a body is.
 */
sealed interface RemoteTermConversion
