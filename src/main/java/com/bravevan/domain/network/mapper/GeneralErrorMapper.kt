/*
 * Maps any throwable to an unexpected network exception with an empty message, keeping the
 * original as its cause.
 */
package com.bravevan.domain.network.mapper

import com.bravevan.network.exceptions.NetworkException

class GeneralErrorMapper : ErrorMapper() {
    override fun handle(throwable: Throwable): NetworkException {
        return NetworkException.UnexpectedException("", throwable)
    }
}
