/*
 * Fans each analytics event out to every registered AnalyticsAdapter, in the order the adapters
 * were added to the Builder. Instances come only from builder(), since the constructor is private.
 * The Builder collects the adapters, and build() hands its list to the new Analytics. Each event
 * method passes its arguments unchanged to the adapter method of the same name, so an Analytics
 * built with no adapters does nothing.
 */
package com.bravevan.data.restructure.analytics

import android.app.Activity
import com.bravevan.data.restructure.ui.stories.StoryItem

class Analytics private constructor(private val adapters: List<AnalyticsAdapter>) {

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * If an adapter throws, the exception leaves forEach and the adapters after it in the list are
     * not called. The same holds for every event method here.
     */
    fun checkoutCancelled(activity: Activity) {
        adapters.forEach {
            it.checkoutCancelled(activity)
        }
    }

    fun checkoutComplete(activity: Activity) {
        adapters.forEach {
            it.checkoutComplete(activity)
        }
    }

    fun checkoutStarted(activity: Activity) {
        adapters.forEach {
            it.checkoutStarted(activity)
        }
    }

    fun articleViewed(item: StoryItem, activity: Activity) {
        adapters.forEach {
            it.articleViewed(item, activity)
        }
    }

    /**
     * Analytics keeps no state of its own, so teardown is only what each adapter does in its own
     * destroy.
     */
    fun destroy() {
        adapters.forEach {
            it.destroy()
        }
    }

    fun homePageViewed(activity: Activity) {
        adapters.forEach {
            it.homePageViewed(activity)
        }
    }

    fun offerSelected(activity: Activity) {
        adapters.forEach {
            it.offerSelected(activity)
        }
    }

    fun offerShown(activity: Activity) {
        adapters.forEach {
            it.offerShown(activity)
        }
    }

    fun paywallShown(activity: Activity) {
        adapters.forEach {
            it.paywallShown(activity)
        }
    }

    fun sectionViewed(sectionName: String, activity: Activity) {
        adapters.forEach {
            it.sectionViewed(sectionName, activity)
        }
    }

    fun userLoggedIn(activity: Activity) {
        adapters.forEach {
            it.userLoggedIn(activity)
        }
    }

    fun loginShown(activity: Activity) {
        adapters.forEach {
            it.loginShown(activity)
        }
    }

    fun latestViewed(activity: Activity) {
        adapters.forEach {
            it.latestViewed(activity)
        }
    }

    class Builder {
        private var adapters: MutableList<AnalyticsAdapter> = mutableListOf()

        /**
         * Returns the same Builder so calls can be chained. Adding the same adapter twice makes it
         * receive every event twice.
         */
        fun add(analyticsAdapter: AnalyticsAdapter): Builder {
            adapters.add(analyticsAdapter)
            return this
        }

        /**
         * The built Analytics receives the Builder's list itself.
         */
        fun build(): Analytics {
            return Analytics(this.adapters)
        }
    }
}
