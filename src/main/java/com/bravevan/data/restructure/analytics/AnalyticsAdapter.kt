/*
 * Sets out the contract each analytics backend implements so Analytics can forward events to it.
 * There is one method per tracked event, most of them taking the current Activity, plus destroy
 * for teardown.
 */
package com.bravevan.data.restructure.analytics

import android.app.Activity
import com.bravevan.data.restructure.ui.stories.StoryItem

interface AnalyticsAdapter {
    fun checkoutCancelled(activity: Activity)
    fun checkoutComplete(activity: Activity)
    fun checkoutStarted(activity: Activity)
    fun articleViewed(item: StoryItem, activity: Activity)
    fun destroy()
    fun homePageViewed(activity: Activity)
    fun offerSelected(activity: Activity)
    fun offerShown(activity: Activity)
    fun paywallShown(activity: Activity)
    fun sectionViewed(sectionName: String, activity: Activity)
    fun userLoggedIn(activity: Activity)
    fun loginShown(activity: Activity)
    fun latestViewed(activity: Activity)
}
