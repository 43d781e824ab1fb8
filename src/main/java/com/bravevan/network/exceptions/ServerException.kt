/*
 * Network exception that keeps the cause, a status code and the parsed server errors.
 */
package com.bravevan.network.exceptions

class ServerException(
    throwable: Throwable,
    val errorResponse: List<ServerError>,
    val statusCode: Int,
    message: String,
) : NetworkException(throwable, message)
