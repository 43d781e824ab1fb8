/*
 * Wraps a Gigya SDK GigyaError in an unchecked exception and keeps it privately.
 */
package com.bravevan.data.restructure.repository.gigya.exceptions

import com.gigya.android.sdk.network.GigyaError

class GigyaException(private val gigyaError: GigyaError) : RuntimeException()
