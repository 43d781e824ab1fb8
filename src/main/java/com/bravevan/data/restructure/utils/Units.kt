package com.bravevan.data.restructure.utils

/**
 * [value] dp in pixels, as [dp] computes it.
 */
@JvmName("dpOf")
fun getDp(value: Number): Int = value.dp

/**
 * This many dp in pixels, as [dp] computes it.
 */
@JvmName("dpOfReceiver")
fun Number.getDp(): Int = dp
