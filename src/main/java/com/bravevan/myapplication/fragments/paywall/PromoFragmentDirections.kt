/*
 * Offers factory methods for the two actions leaving the promo screen, to login and to the offer
 * pager; each returns a private NavDirections value holding an action id and a Bundle built on
 * demand with the key the target's Args class reads.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravevan.myapplication.R

class PromoFragmentDirections private constructor() {
  private data class ActionPromoFragmentToLoginFragment(
    val insideSubscription: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_promoFragment_to_loginFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("insideSubscription", this.insideSubscription)
        return result
      }
  }

  private data class ActionPromoFragmentToOfferPagerFragment(
    val offerId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_promoFragment_to_offerPagerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // offerId may be null here; OfferPagerFragmentArgs.fromBundle accepts that because the key
        // is still written.
        result.putString("offerId", this.offerId)
        return result
      }
  }

  companion object {
    fun actionPromoFragmentToLoginFragment(insideSubscription: Boolean = false): NavDirections =
        ActionPromoFragmentToLoginFragment(insideSubscription)

    fun actionPromoFragmentToOfferPagerFragment(offerId: String?): NavDirections =
        ActionPromoFragmentToOfferPagerFragment(offerId)
  }
}
