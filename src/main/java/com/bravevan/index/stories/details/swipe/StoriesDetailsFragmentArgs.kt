/*
 * Carries the four arguments of the swipeable story details screen and moves them to and from a
 * Bundle. The keys are "ids", "premiums", "position" and "title". toBundle writes every field.
 * fromBundle reads them back and rejects a bundle where a key is absent or an object value is
 * null, so the two methods must keep the same keys.
 */
package com.bravevan.index.stories.details.swipe

import android.os.Bundle

import androidx.navigation.NavArgs

data class StoriesDetailsFragmentArgs(
    val ids: Array<String>,
    val premiums: Array<String>,
    val position: Int,
    val title: String,
) : NavArgs {
     fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("ids", this.ids)
        result.putStringArray("premiums", this.premiums)
        result.putInt("position", this.position)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesDetailsFragmentArgs {
            // Lets the bundle unparcel its contents with this app's class loader before any key is
            // read.
            bundle.classLoader = StoriesDetailsFragmentArgs::class.java.classLoader
            // Each object argument fails both when its key is absent and when it maps to null. A
            // bundle made by toBundle always passes, since its fields are non-null.
            val __ids : Array<String>?
            if (bundle.containsKey("ids")) {
                __ids = bundle.getStringArray("ids")
                if (__ids == null) {
                    throw IllegalArgumentException("Argument \"ids\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ids\" is missing and does not have an android:defaultValue")
            }
            val __premiums : Array<String>?
            if (bundle.containsKey("premiums")) {
                __premiums = bundle.getStringArray("premiums")
                if (__premiums == null) {
                    throw IllegalArgumentException("Argument \"premiums\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"premiums\" is missing and does not have an android:defaultValue")
            }
            val __position : Int
            if (bundle.containsKey("position")) {
                // Only the key's presence is checked. Any int, even a negative one, is kept as is,
                // and a key that holds a non-int value reads as 0.
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // The data class's generated equals compares the arrays by identity, so two args built
            // from separate arrays with equal contents are not equal.
            return StoriesDetailsFragmentArgs(__ids, __premiums, __position, __title)
        }
    }
}
