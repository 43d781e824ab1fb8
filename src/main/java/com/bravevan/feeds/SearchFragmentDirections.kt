/*
 * Supplies the navigation actions available from the search screen. One local action to story
 * details packs its arguments into a Bundle. The global actions simply delegate to
 * NavigationDirections. The private constructor leaves the companion's factory functions as the
 * only entry point, each returning a NavDirections for a NavController.
 */
package com.bravevan.feeds

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravevan.navigation.NavigationDirections

class SearchFragmentDirections private constructor() {
  private data class ActionSearchFragmentToStoryDetailsFragment(
    val ids: Array<String>,
    val premiums: Array<String>,
    val position: Int,
    val title: String
  ) : NavDirections {
    override val actionId: Int
      get() = com.bravevan.navigation.R.id.action_searchFragment_to_storyDetailsFragment

    /**
     * A fresh Bundle is built on each read, with the four values stored under the keys ids,
     * premiums, position and title.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("ids", this.ids)
        result.putStringArray("premiums", this.premiums)
        result.putInt("position", this.position)
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun actionSearchFragmentToStoryDetailsFragment(
      ids: Array<String>,
      premiums: Array<String>,
      position: Int,
      title: String
    ): NavDirections = ActionSearchFragmentToStoryDetailsFragment(ids, premiums, position, title)

    fun actionGlobalPromo(): NavDirections = NavigationDirections.actionGlobalPromo()

    /**
     * webviewUrl defaults to null, so this action can be created without a URL.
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
