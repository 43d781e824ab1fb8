/*
 * Reads and writes the promo screen's argument, whose Kotlin property is named paywallViewId while
 * the Bundle key stays paywall_view_id.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromoFragmentArgs(
  val paywallViewId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("paywall_view_id", this.paywallViewId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PromoFragmentArgs {
      bundle.classLoader = PromoFragmentArgs::class.java.classLoader
      // Declared nullable because getString can return null; the check below narrows it before
      // construction.
      val __paywallViewId : String?
      if (bundle.containsKey("paywall_view_id")) {
        __paywallViewId = bundle.getString("paywall_view_id")
      } else {
        // Unlike the null check that follows, this fires when the key is absent entirely.
        throw IllegalArgumentException("Required argument \"paywall_view_id\" is missing and does not have an android:defaultValue")
      }
      if (__paywallViewId == null) {
        throw IllegalArgumentException("Argument \"paywall_view_id\" is marked as non-null but was passed a null value.")
      }
      return PromoFragmentArgs(__paywallViewId)
    }
  }
}
