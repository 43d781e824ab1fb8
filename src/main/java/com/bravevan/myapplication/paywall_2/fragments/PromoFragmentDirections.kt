/*
 * Builds the navigation actions used from the promo screen. The subscribe action is a local action
 * with no arguments, identified by id from the navigation module's resources. Every other factory
 * forwards to the shared global actions in NavigationDirections.
 */
package com.bravevan.myapplication.paywall_2.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravevan.navigation.NavigationDirections
import com.bravevan.navigation.R

class PromoFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and no argument bundle.
     */
    fun actionGoToSubscribe(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_subscribe)

    fun actionGlobalPromo(): NavDirections = NavigationDirections.actionGlobalPromo()

    /**
     * The URL defaults to null and is passed on unchanged.
     */
    fun actionGlobalWebview(webviewUrl: String? = null): NavDirections =
        NavigationDirections.actionGlobalWebview(webviewUrl)

    fun actionGlobalDetailes(
      ids: Array<String>,
      premiums: Array<String>,
      position: Int,
      title: String
    ): NavDirections = NavigationDirections.actionGlobalDetailes(ids, premiums, position, title)

    fun actionGlobalLogin(): NavDirections = NavigationDirections.actionGlobalLogin()
  }
}
