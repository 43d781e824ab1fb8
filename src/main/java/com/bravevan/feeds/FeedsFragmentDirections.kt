/*
 * Builds navigation actions leaving the feeds screen: story details uses a local NavDirections
 * whose arguments Bundle is rebuilt from its four fields on each read, while the promo, webview,
 * details and login actions delegate to NavigationDirections. The private constructor leaves the
 * companion factories as the only way to obtain these directions.
 */
package com.bravevan.feeds

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravevan.navigation.NavigationDirections

class FeedsFragmentDirections private constructor() {
    private data class ActionStoryDetails(
        val ids: Array<String?>,
        val premiums: Array<String?>,
        val position: Int,
        val title: String
    ) : NavDirections {
        /**
         * Resolves to the id declared in the navigation module's R class, so the graph there must
         * define actionStoryDetails.
         */
        override val actionId: Int
            get() = com.bravevan.navigation.R.id.actionStoryDetails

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
        fun actionStoryDetails(ids: Array<String?>, premiums: Array<String?>, position: Int, title: String): NavDirections {
            return ActionStoryDetails(ids, premiums, position, title)
        }

        fun actionGlobalPromo(): NavDirections {
            return NavigationDirections.actionGlobalPromo()
        }

        fun actionGlobalWebview(webviewUrl : String? = null): NavDirections {
            return NavigationDirections.actionGlobalWebview(webviewUrl)
        }

        /**
         * Unlike actionStoryDetails, this takes string arrays whose elements are non-null.
         */
        fun actionGlobalDetailes(ids: Array<String>, premiums: Array<String>, position: Int, title: String): NavDirections {
            return NavigationDirections.actionGlobalDetailes(ids, premiums, position, title)
        }

        fun actionGlobalLogin(): NavDirections {
            return NavigationDirections.actionGlobalLogin()
        }
    }
}
