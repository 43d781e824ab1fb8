/*
 * Exposes navigation actions for this package by forwarding each call unchanged to
 * NavigationDirections, so callers get the NavDirections defined there; the private constructor
 * leaves only the companion functions usable.
 */
package com.bravevan.myapplication.paywall_2

import androidx.navigation.NavDirections
import com.bravevan.navigation.NavigationDirections

class LoginActivityDirections private constructor() {
  companion object {
    public fun actionGlobalPromo(): NavDirections = NavigationDirections.actionGlobalPromo()

    /**
     * A missing webviewUrl defaults to null, and that null is passed on as is.
     */
    public fun actionGlobalWebview(webviewUrl: String? = null): NavDirections =
        NavigationDirections.actionGlobalWebview(webviewUrl)

    public fun actionGlobalDetailes(
      ids: Array<String>,
      premiums: Array<String>,
      position: Int,
      title: String,
    ): NavDirections = NavigationDirections.actionGlobalDetailes(ids, premiums, position, title)

    public fun actionGlobalLogin(): NavDirections = NavigationDirections.actionGlobalLogin()
  }
}
