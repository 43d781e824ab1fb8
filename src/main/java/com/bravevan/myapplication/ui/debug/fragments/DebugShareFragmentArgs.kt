/*
 * Carries two required, non-null strings, shareContent and storyId, to a navigation destination in
 * a Bundle. toBundle writes them under their own names and fromBundle reads them back.
 */
package com.bravevan.myapplication.ui.debug.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class DebugShareFragmentArgs(
    val shareContent: String,
    val storyId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("shareContent", this.shareContent)
        result.putString("storyId", this.storyId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugShareFragmentArgs {
            // Gives the bundle this class's class loader before anything is read, so its values
            // are unparcelled with the app's loader.
            bundle.classLoader = DebugShareFragmentArgs::class.java.classLoader
            // Both keys are checked the same way: a missing key or a key holding null throws
            // IllegalArgumentException. So a returned object always has both strings.
            val __shareContent : String?
            if (bundle.containsKey("shareContent")) {
                __shareContent = bundle.getString("shareContent")
                if (__shareContent == null) {
                    throw IllegalArgumentException("Argument \"shareContent\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shareContent\" is missing and does not have an android:defaultValue")
            }
            val __storyId : String?
            if (bundle.containsKey("storyId")) {
                __storyId = bundle.getString("storyId")
                if (__storyId == null) {
                    throw IllegalArgumentException("Argument \"storyId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storyId\" is missing and does not have an android:defaultValue")
            }
            return DebugShareFragmentArgs(__shareContent, __storyId)
        }
    }
}
