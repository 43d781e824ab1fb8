package com.bravevan.network.exceptions

/**
 * Base of the errors a network call ends in; keeps the original throwable as the cause.
 * ServerException adds the server's error list, UnexpectedException stands for any other failure.
 */
open class NetworkException(
    throwable: Throwable,
    message: String,
) : Exception(message, throwable) {

    /**
     * A failure with no more specific meaning, wrapping the throwable it came from.
     */
    class UnexpectedException(
        message: String,
        throwable: Throwable,
    ) : NetworkException(throwable, message)
}
