/*
 * Builds the navigation action from the offer pager to the login screen, pairing its action id
 * with a Bundle that stores insideSubscription under the key LoginFragmentArgs.fromBundle reads.
 */
package com.bravevan.myapplication.fragments.paywall

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravevan.myapplication.R

class OfferPagerFragmentDirections private constructor() {
  private data class ActionOfferPagerFragmentToLoginFragment(
    val insideSubscription: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_offerPagerFragment_to_loginFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("insideSubscription", this.insideSubscription)
        return result
      }
  }

  companion object {
    fun actionOfferPagerFragmentToLoginFragment(insideSubscription: Boolean = false): NavDirections
        = ActionOfferPagerFragmentToLoginFragment(insideSubscription)
  }
}
