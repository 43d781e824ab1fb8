package com.bravevan.utils

import com.bravevan.data.restructure.utils.dp

/**
 * Pixels for the given density-independent pixels, by the system display metrics.
 */
fun getDp(value: Int): Int = value.dp
