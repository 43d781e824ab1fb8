/*
 * Moshi shape of an error body whose errors field lists ServerError entries.
 */
package com.bravevan.network.exceptions

import com.squareup.moshi.Json

data class ServerErrorWrapper(
    @Json(name = "errors")
    val errors: List<ServerError>
)
