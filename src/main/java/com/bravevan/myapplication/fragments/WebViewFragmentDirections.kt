/*
 * Lists the navigation actions reachable from the web view screen, each forwarded unchanged to the
 * shared NavigationDirections. They match the splash screen's global actions, but there is no
 * local action to the index screen.
 */
package com.bravevan.myapplication.fragments

import androidx.navigation.NavDirections
import com.bravevan.navigation.NavigationDirections

class WebViewFragmentDirections private constructor() {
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
