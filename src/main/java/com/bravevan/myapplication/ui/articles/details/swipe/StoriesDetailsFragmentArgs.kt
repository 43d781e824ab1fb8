/*
 * Converts the swipe pager's navigation arguments to and from a Bundle. fromBundle enforces the
 * two required keys: it throws IllegalArgumentException when ids is absent or null, or when
 * position is absent. It fills the three optional keys with their defaults. toBundle writes all
 * five keys back, so a round trip keeps every value.
 */
package com.bravevan.myapplication.ui.articles.details.swipe

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of storyDetailsFragment (Safe-Args form): ids and position are required; gifted,
 * giftedExpiresOn and utmMedium have the graph's defaults (false, null, "").
 */
data class StoriesDetailsFragmentArgs(
    val ids: Array<String>,
    val position: Int,
    val gifted: Boolean = false,
    val giftedExpiresOn: String? = null,
    val utmMedium: String = "",
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("ids", this.ids)
        result.putInt("position", this.position)
        result.putBoolean("gifted", this.gifted)
        result.putString("giftedExpiresOn", this.giftedExpiresOn)
        result.putString("utmMedium", this.utmMedium)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesDetailsFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = StoriesDetailsFragmentArgs::class.java.classLoader
            // containsKey separates a missing ids key from one stored as null. Both are rejected,
            // each with its own message.
            val __ids: Array<String> = if (bundle.containsKey("ids")) {
                bundle.getStringArray("ids")
                    ?: throw IllegalArgumentException("Argument \"ids\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ids\" is missing and does not have an android:defaultValue")
            }
            // Checked with containsKey because getInt returns 0 for a missing key, which would
            // look like a real first position.
            val __position: Int = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __gifted: Boolean = bundle.getBoolean("gifted", false)
            // There is no default here: a missing key and a stored null both give null.
            val __giftedExpiresOn: String? = bundle.getString("giftedExpiresOn")
            // A stored null and a missing key both become an empty string, so utmMedium stays
            // non-null.
            val __utmMedium: String = bundle.getString("utmMedium") ?: ""
            return StoriesDetailsFragmentArgs(__ids, __position, __gifted, __giftedExpiresOn, __utmMedium)
        }
    }
}
