package com.bravevan.network.exceptions

/**
 * Base of the errors a network call ends in; keeps the original throwable as the cause.
 * ServerException adds the server's error list; HttpException, TimeoutException and ConnectionException are the
 * failures ResourceHandler tells apart, UnexpectedException stands for any other failure.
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

    /**
     * The server answered with a non-2xx status (Retrofit's HttpException is the cause).
     */
    class HttpException(
        message: String,
        throwable: Throwable,
    ) : NetworkException(throwable, message)

    /**
     * The call ran out of time.
     */
    class TimeoutException(
        message: String,
        throwable: Throwable,
    ) : NetworkException(throwable, message)

    /**
     * The server could not be reached or the connection broke.
     */
    class ConnectionException(
        message: String,
        throwable: Throwable,
    ) : NetworkException(throwable, message)
}
