/*
 * Maps one server error entry, a code and a message, through Moshi.
 */
package com.bravevan.network.exceptions

import com.squareup.moshi.Json

data class ServerError(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String
)
