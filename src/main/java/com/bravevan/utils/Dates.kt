package com.bravevan.utils

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * True when the ISO-8601 date (as the story API sends it) falls on the current day in the device's
 * time zone. Throws on text Joda cannot parse, like DateTime(String).
 */
fun isToday(date: String): Boolean = DateTime(date).toLocalDate() == LocalDate.now()

/**
 * True when the ISO-8601 date falls on the day before the current one in the device's time zone.
 */
fun isYesterday(date: String): Boolean = DateTime(date).toLocalDate() == LocalDate.now().minusDays(1)
