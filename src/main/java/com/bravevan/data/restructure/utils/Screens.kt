/*
 * Classifies screens by smallest width in dp: 600 up to 720 counts as seven-inch, 720 and above as
 * ten-inch.
 */
package com.bravevan.data.restructure.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

fun isTablet(): Boolean {
    return Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}

fun Context.is7InchTablet(): Boolean {
    return screenWith() >= 600 && screenWith() < 720
}

fun Context.is10InchTablet(): Boolean {
    return screenWith() >= 720
}

fun Context.screenWith(): Float {
    val metrics: DisplayMetrics = resources.displayMetrics
    // Taking the shorter side ignores orientation; 1200 px at density 2.0 gives 600 dp.
    val widthDp: Int = metrics.widthPixels.coerceAtMost(metrics.heightPixels)
    val density: Float = metrics.density
    return widthDp / density
}
