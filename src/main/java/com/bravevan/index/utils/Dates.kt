/*
 * Parses an ISO-format date string with Joda-Time and describes it relative to now, at minute
 * granularity, for example "5 minutes ago".
 */
package com.bravevan.index.utils

import android.text.format.DateUtils
import java.util.Calendar
import org.joda.time.DateTime

fun String.toRelativeTimeSpanString(): CharSequence {
    val dateTime = DateTime.parse(this)
    val ts = dateTime.millis
    val now = Calendar.getInstance().time.time
    return DateUtils.getRelativeTimeSpanString(
        ts,
        now,
        DateUtils.MINUTE_IN_MILLIS
    )
}
