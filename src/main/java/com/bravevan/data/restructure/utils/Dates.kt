/*
 * Converts a string in the pattern below to epoch milliseconds; null or unparseable input throws
 * inside the try and yields 0.
 */
package com.bravevan.data.restructure.utils

import java.text.SimpleDateFormat
import java.util.Locale

private const val CREATION_TIMESTAMP_FORMAT = "E, d MMM yyyy HH:mm:ss Z"
private const val TIMESTAMP_UNAVAILABLE = 0L

fun String?.toTimestamp(): Long {
    return try {
        SimpleDateFormat(CREATION_TIMESTAMP_FORMAT, Locale.ENGLISH).parse(this!!)!!.time
    } catch (e: Exception) {
        TIMESTAMP_UNAVAILABLE
    }
}
