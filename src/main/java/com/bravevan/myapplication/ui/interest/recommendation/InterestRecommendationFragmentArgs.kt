/*
 * Carries the two navigation arguments of the recommendation screen as Bundle strings under the
 * keys "interestId" and "interestKeyword"; toBundle writes them and fromBundle reads them back
 * into a new instance.
 */
package com.bravevan.myapplication.ui.interest.recommendation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Both arguments are required: fromBundle throws when one is missing or null.
 */
data class InterestRecommendationFragmentArgs(
    val interestId: String,
    val interestKeyword: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("interestId", this.interestId)
        result.putString("interestKeyword", this.interestKeyword)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InterestRecommendationFragmentArgs {
            // The class loader is set before reading so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader = InterestRecommendationFragmentArgs::class.java.classLoader
            val __interestId : String?
            if (bundle.containsKey("interestId")) {
                __interestId = bundle.getString("interestId")
                if (__interestId == null) {
                    throw IllegalArgumentException("Argument \"interestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"interestId\" is missing and does not have an android:defaultValue")
            }
            val __interestKeyword : String?
            if (bundle.containsKey("interestKeyword")) {
                __interestKeyword = bundle.getString("interestKeyword")
                if (__interestKeyword == null) {
                    throw IllegalArgumentException("Argument \"interestKeyword\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"interestKeyword\" is missing and does not have an android:defaultValue")
            }
            // Reaching here means both values passed the non-null checks, which the String fields
            // require.
            return InterestRecommendationFragmentArgs(__interestId, __interestKeyword)
        }
    }
}
