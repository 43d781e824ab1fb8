/*
 * Builds the NavDirections for the graph's global actions; the results go to navigate or
 * navigateSafe. Promo and login carry no arguments and use ActionOnlyNavDirections. Webview and
 * detailes wrap their arguments in private data classes whose arguments getter puts them into a
 * Bundle under fixed string keys. The private constructor leaves the companion functions as the
 * only entry point.
 */
package com.bravevan.navigation

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationDirections private constructor() {

    companion object {
        fun actionGlobalPromo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_promo)

        /**
         * With no URL given, null is stored under the webviewUrl key.
         */
        fun actionGlobalWebview(webviewUrl: String? = null): NavDirections = ActionGlobalWebview(
            webviewUrl
        )

        fun actionGlobalDetailes(
            ids: Array<String>,
            premiums: Array<String>,
            position: Int,
            title: String
        ): NavDirections = ActionGlobalDetailes(
            ids,
            premiums,
            position,
            title
        )

        fun actionGlobalLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_login)
    }

    /**
     * As data class properties, the two arrays are compared by identity, not content, in equals
     * and hashCode.
     */
    private data class ActionGlobalDetailes(
        val ids: Array<String>,
        val premiums: Array<String>,
        val position: Int,
        val title: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_detailes

        /**
         * A fresh Bundle is built on every read of arguments.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putStringArray("ids", this.ids)
            bundle.putStringArray("premiums", this.premiums)
            bundle.putInt("position", this.position)
            bundle.putString("title", this.title)
            return bundle
        }
    }

    private data class ActionGlobalWebview(
        val webviewUrl: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_webview

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("webviewUrl", this.webviewUrl)
            return result
        }
    }
}
