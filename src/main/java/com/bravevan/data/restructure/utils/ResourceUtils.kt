package com.bravevan.data.restructure.utils

import androidx.annotation.DimenRes

/**
 * Access to the app's resources without handing out a Context.
 */
interface ResourceUtils {
    /**
     * The whole text of a raw resource, or an empty string when it can't be read.
     */
    fun loadRawResource(resourceId: Int): String

    fun getDisplayDensity(): Float

    fun getDimension(@DimenRes resId: Int): Float

    fun getString(stringId: Int): String
}
