/*
 * Gives this fragment its own entry points to global navigation actions, and each factory forwards
 * to NavigationDirections with the same arguments. The private constructor leaves the companion
 * object as the only way to use it.
 */
package com.bravevan.myapplication.fragments

import androidx.navigation.NavDirections
import com.bravevan.navigation.NavigationDirections

class SettingsFragmentDirections private constructor() {

  companion object {
    fun actionGlobalPromo(): NavDirections = NavigationDirections.actionGlobalPromo()

    fun actionGlobalWebview(webviewUrl: String? = null): NavDirections = NavigationDirections.actionGlobalWebview(webviewUrl = webviewUrl)

    fun actionGlobalDetailes(
        ids: Array<String>,
        premiums: Array<String>,
        position: Int,
        title: String
    ): NavDirections =
            NavigationDirections.actionGlobalDetailes(ids, premiums, position, title)

    fun actionGlobalLogin(): NavDirections = NavigationDirections.actionGlobalLogin()
  }
}
