/*
 * Holds the single argument of the no-more-gifts screen and converts it to and from a Bundle under
 * the key articleUrl.
 */
package com.bravevan.myapplication.ui.articles.details.gift

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of noMoreGiftFragment (Safe-Args form): the article's link, null by default. */
data class NoMoreGiftFragmentArgs(
    val articleUrl: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("articleUrl", this.articleUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoMoreGiftFragmentArgs {
            // The bundle's class loader is set before reading. A missing key gives null, which
            // matches the default.
            bundle.classLoader = NoMoreGiftFragmentArgs::class.java.classLoader
            return NoMoreGiftFragmentArgs(bundle.getString("articleUrl"))
        }
    }
}
