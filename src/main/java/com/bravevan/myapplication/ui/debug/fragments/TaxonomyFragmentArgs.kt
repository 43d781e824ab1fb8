/*
 * Carries one required, non-null storyId to a navigation destination in a Bundle, under the key
 * "storyId".
 */
package com.bravevan.myapplication.ui.debug.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class TaxonomyFragmentArgs(
    val storyId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("storyId", this.storyId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxonomyFragmentArgs {
            // Gives the bundle this class's class loader before anything is read from it.
            bundle.classLoader = TaxonomyFragmentArgs::class.java.classLoader
            // Throws IllegalArgumentException when the key is missing or holds null, so a returned
            // object always has a storyId.
            val __storyId : String?
            if (bundle.containsKey("storyId")) {
                __storyId = bundle.getString("storyId")
                if (__storyId == null) {
                    throw IllegalArgumentException("Argument \"storyId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storyId\" is missing and does not have an android:defaultValue")
            }
            return TaxonomyFragmentArgs(__storyId)
        }
    }
}
