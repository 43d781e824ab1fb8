/*
 * Converts a number of dp or sp to pixels with the system display metrics, truncating the result,
 * so 1.5 px becomes 1.
 */
package com.bravevan.data.restructure.utils

import android.content.res.Resources
import android.util.TypedValue

val Number.dp: Int get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

val Number.sp: Int get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()
