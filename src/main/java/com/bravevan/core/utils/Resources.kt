/*
 * Reads a theme color attribute from the context and returns 0 when the theme does not resolve it.
 */
package com.bravevan.core.utils

import android.content.Context
import android.content.res.TypedArray

fun Context.colorAttribute(attribute: Int): Int {
    val typedArray: TypedArray = obtainStyledAttributes(intArrayOf(attribute))
    val color = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}
