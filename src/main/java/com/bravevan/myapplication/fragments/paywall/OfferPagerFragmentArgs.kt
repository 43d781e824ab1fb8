/*
 * Converts the offer pager screen's offerId argument to and from a Bundle under the key "offerId".
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class OfferPagerFragmentArgs(
  val offerId: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("offerId", this.offerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferPagerFragmentArgs {
      bundle.classLoader = OfferPagerFragmentArgs::class.java.classLoader
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
      } else {
        // Only an absent key fails here; a key present with a null value passes through as a null
        // offerId.
        throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
      }
      return OfferPagerFragmentArgs(__offerId)
    }
  }
}
