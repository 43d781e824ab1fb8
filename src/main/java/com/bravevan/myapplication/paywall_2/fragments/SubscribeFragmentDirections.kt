/*
 * Exposes the shared global navigation actions for the subscribe screen. Each one passes its
 * arguments unchanged to NavigationDirections, and this class has no local subscribe action.
 */
package com.bravevan.myapplication.paywall_2.fragments

import androidx.navigation.NavDirections
import com.bravevan.navigation.NavigationDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class SubscribeFragmentDirections private constructor() {
  companion object {
    fun actionGlobalPromo(): NavDirections = NavigationDirections.actionGlobalPromo()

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
