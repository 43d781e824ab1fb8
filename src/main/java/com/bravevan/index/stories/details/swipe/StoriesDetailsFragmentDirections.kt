/*
 * Lists the navigation actions reachable from the swipeable details screen. Each one forwards its
 * arguments unchanged to the shared NavigationDirections, so these global destinations open from
 * here too.
 */
package com.bravevan.index.stories.details.swipe

import androidx.navigation.NavDirections

import com.bravevan.navigation.NavigationDirections

class StoriesDetailsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalPromo(): NavDirections = NavigationDirections.actionGlobalPromo()

        /**
         * webviewUrl defaults to null, so callers may omit it.
         */
        fun actionGlobalWebview(webviewUrl: String? = null): NavDirections = NavigationDirections.actionGlobalWebview(webviewUrl)

        fun actionGlobalDetailes(
            ids: Array<String>,
            premiums: Array<String>,
            position: Int,
            title: String,
        ): NavDirections = NavigationDirections.actionGlobalDetailes(ids,premiums,position,title)

        fun actionGlobalLogin(): NavDirections = NavigationDirections.actionGlobalLogin()
    }
}
