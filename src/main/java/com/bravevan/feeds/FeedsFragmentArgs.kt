/*
 * Holds the feeds screen's two optional string arguments and round-trips them through a Bundle
 * keyed "categoryId" and "parentId", with fromBundle applying the constructor's defaults when a
 * key is absent.
 */
package com.bravevan.feeds

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedsFragmentArgs(
    val categoryId: String? = "latestNews",
    val parentId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("parentId", this.parentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedsFragmentArgs {
            bundle.classLoader = FeedsFragmentArgs::class.java.classLoader
            // Only an absent key gets the default; a key stored as null, which toBundle writes for
            // null fields, stays null.
            val categoryId: String? = if (bundle.containsKey("categoryId")) {
                bundle.getString("categoryId")
            } else {
                "latestNews"
            }

            return FeedsFragmentArgs(categoryId, if (bundle.containsKey("parentId")) bundle.getString("parentId") else null)
        }
    }
}
