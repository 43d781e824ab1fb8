/*
 * Builds NavDirections for the navigation actions that leave the index fragment. Each companion
 * factory returns an object that pairs an action id with its argument Bundle. Two actions use
 * private data classes that build their Bundle on every read of arguments. The new stories action
 * carries no arguments, and the global actions delegate to NavigationDirections.
 */
package com.bravevan.feeds.topstories

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bravevan.navigation.NavigationDirections
import com.bravevan.navigation.R

/**
 * The private constructor leaves the companion as the only entry point.
 */
class TopStoriesFragmentDirections private constructor() {
    private data class ActionIndexFragmentToWebViewFragment(
        val webviewUrl: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_indexFragment_to_webViewFragment

        /**
         * Computed on each access, so every read returns a fresh Bundle; a null webviewUrl is
         * stored as a null string under its key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("webviewUrl", this.webviewUrl)
            return result
        }
    }

    private data class ActionIndexFragmentToStoryDetailsFragment(
        val ids: Array<String>,
        val premiums: Array<String>,
        val position: Int,
        val title: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_indexFragment_to_storyDetailsFragment

        /**
         * The arrays and position go into the Bundle as given, and position is not checked against
         * the array sizes here.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putStringArray("ids", this.ids)
            result.putStringArray("premiums", this.premiums)
            result.putInt("position", this.position)
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        fun actionIndexFragmentToWebViewFragment(
            webviewUrl: String? = null
        ): NavDirections = ActionIndexFragmentToWebViewFragment(webviewUrl)

        fun actionIndexFragmentToStoryDetailsFragment(
            ids: Array<String>,
            premiums: Array<String>,
            position: Int,
            title: String
        ): NavDirections = ActionIndexFragmentToStoryDetailsFragment(ids, premiums, position,
            title)

        /**
         * Only the action id is needed, so ActionOnlyNavDirections supplies an empty argument
         * Bundle.
         */
        fun actionIndexFragmentToNewStoriesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_indexFragment_to_newStoriesFragment)

        /**
         * The global actions from here on forward their arguments unchanged to
         * NavigationDirections.
         */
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
