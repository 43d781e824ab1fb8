package com.bravevan.data.restructure.utils

/**
 * 1 for true and 0 for false.
 */
fun toInt(value: Boolean): Int = if (value) 1 else 0
