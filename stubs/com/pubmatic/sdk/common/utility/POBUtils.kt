// Stand-in for PubMatic OpenWrap's utilities (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: dp to pixels on the device's density.
package com.pubmatic.sdk.common.utility

import android.content.res.Resources

object POBUtils {
    @JvmStatic
    fun convertDpToPixel(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
