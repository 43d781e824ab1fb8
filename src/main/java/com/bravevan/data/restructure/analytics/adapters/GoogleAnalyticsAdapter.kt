/*
 * Sends the app's screen views and payment events to Google Analytics through one Tracker built at
 * construction. Screen-view methods start from a builder that holds shared dimensions (time,
 * weekday, day type, affiliate), add page dimensions, set the tracker's screen name from a base
 * URL, then send. Event methods build plain event hits with no shared dimensions and send them.
 * The tracker is shared mutable state: a screen name or user id set by one call stays on it for
 * later hits until replaced, which is why the checkout and offer events clear the screen name
 * after sending.
 */
package com.bravevan.data.restructure.analytics.adapters

import android.app.Activity
import android.content.Context
import com.bravevan.data.restructure.analytics.AnalyticsAdapter
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.DeviceConfigurationUtils
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GoogleAnalyticsAdapter(
    val context: Context,
    val prefs: Prefs,
    private val deviceConfigurationUtils: DeviceConfigurationUtils
) : AnalyticsAdapter {


    private var affiliate = "newsaffiliate.example"
    /**
     * Computed once during construction by the getter below. It reads affiliate, so affiliate must
     * be declared above it, and later changes to affiliate do not reach this value.
     */
    private var baseUrl = baseURL
    private var deviceType = deviceConfigurationUtils.deviceType()

    private var trackingKey = "UA-XXXXXXXX-XX"
    /**
     * Nullable, so every tracker call uses a safe call. If either the instance or the tracker is
     * null, each method builds its hit and sends nothing.
     */
    private var analytics: GoogleAnalytics? = GoogleAnalytics.getInstance(context)
    private var tracker: Tracker? = analytics?.newTracker(trackingKey)

    private
    val baseURL: String
        get() {
            var baseURL = "http://teamapp.drw."

            baseURL += if (deviceConfigurationUtils.isTabletDevice) {
                "tablet."
            } else {
                "phone."
            }
            baseURL += affiliate
            return baseURL
        }

    /**
     * Returns a fresh builder on each call, so page dimensions never leak between screen views. As
     * a side effect it puts the stored uid on the tracker, where it stays for all later hits. A
     * null or empty uid leaves any uid set earlier in place.
     */
    private fun convertCommonDataContainer(): HitBuilders.ScreenViewBuilder {

        val commonDataMap = HitBuilders.ScreenViewBuilder()
        // SimpleDateFormat without a locale formats with the default one, for example "3:05 PM".
        commonDataMap.setCustomDimension(
            DIM_HOUR_OF_DAY,
            SimpleDateFormat("h:mm a").format(Date())
        )
        commonDataMap.setCustomDimension(
            DIM_BLOG_DAY_OF_WEEK,
            SimpleDateFormat("EEEE").format(Date())
        )
        commonDataMap.setCustomDimension(DIM_DAY_TYPE, dayType())
        commonDataMap.setCustomDimension(DIM_AFFILIATE, affiliate)

        if (prefs.uid?.isNotEmpty() == true) {
            tracker?.set("&uid", prefs.uid)
        }

        return commonDataMap
    }

    private fun dayType(): String {
        // Calendar.SATURDAY or Calendar.SUNDAY gives "Weekend", and any other day gives "Weekday".
        return if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || Calendar.getInstance().get(
                Calendar.DAY_OF_WEEK
            ) == Calendar.SUNDAY
        ) "Weekend" else "Weekday"
    }

    override fun articleViewed(item: StoryItem, activity: Activity) {
        val newPageGroupMap = convertCommonDataContainer()

        newPageGroupMap.setCustomDimension(DIM_PAGE_TYPE, PageType.APP_ARTICLE.pageName)
        newPageGroupMap.setCustomDimension(DIM_ID, item.id)
        newPageGroupMap.setCustomDimension(DIM_TITLE, item.headlines?.basic)
        newPageGroupMap.setCustomDimension(DIM_AUTHOR, item.creditsIds)
        // Joins tag texts with ";" and turns a null text into an empty string, so tags "a", null,
        // "b" become "a;;b". A null taxonomy or tag list passes null.
        newPageGroupMap.setCustomDimension(DIM_TAGS, item.taxonomy?.tags?.joinToString(";") {
            it.text ?: ""
        })

        if (item.websiteUrl != null) {
            newPageGroupMap.setCustomDimension(DIM_BLOG_NAME, item.websiteUrl)
        } else {
            newPageGroupMap.setCustomDimension(DIM_BLOG_NAME, "InvalidURL")
        }

        // Every section writes to the same dimension index, and the builder keeps one value per
        // index. Only the last section's siteSection is sent.
        item.taxonomy?.sections?.forEach { section ->
            newPageGroupMap.setCustomDimension(
                DIM_SECTION,
                section.additionalPropertiesRemote?.originalRemote?.remoteSite?.siteSection
            )
        }

        // The screen name is the base URL followed directly by the article URL, with "InvalidURL"
        // when the article has none.
        tracker?.setScreenName(baseUrl + (item.websiteUrl ?: "InvalidURL"))
        tracker?.send(newPageGroupMap.build())
    }

    override fun destroy() {
    }

    override fun homePageViewed(activity: Activity) {
        val newPageGroupMap = convertCommonDataContainer()
        newPageGroupMap.setCustomDimension(DIM_PAGE_TYPE, PageType.APP_HOME.pageName)
        tracker?.setScreenName(baseUrl)
        tracker?.send(newPageGroupMap.build())

    }

    override fun latestViewed(activity: Activity) {
        val newPageGroupMap = convertCommonDataContainer()
        // Sends only the shared dimensions, with no page-type dimension.
        tracker?.setScreenName("${baseUrl}meta-latest")
        tracker?.send(newPageGroupMap.build())
    }

    override fun offerShown(activity: Activity) {
        // Event hits do not include the shared dimensions. They carry a category, an action and
        // one extra parameter, plus any uid or screen name still set on the tracker.
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("payment")
            .setAction("subscriptions_offered")
            .set("offer-shown", "0")
            .build()

        tracker?.send(eventMap)
    }

    override fun paywallShown(activity: Activity) {
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("block")
            .setAction("stop")
            .set("wall-shown", "0")
            .build()

        tracker?.send(eventMap)
    }

    override fun sectionViewed(sectionName: String, activity: Activity) {
        val sectionViewedMap = convertCommonDataContainer()
        sectionViewedMap.setCustomDimension(DIM_PAGE_TYPE, PageType.APP_INDEX.pageName)
        // Lowercased with the default locale, so "Sports" becomes the base URL followed by
        // "sports".
        tracker?.setScreenName(baseUrl + sectionName.lowercase(Locale.getDefault()))
        tracker?.send(sectionViewedMap.build())
    }

    override fun userLoggedIn(activity: Activity) {
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("payment")
            .setAction("loginSuccess")
            .set("userLoggedIn", "0")
            .build()

        tracker?.send(eventMap)
    }

    override fun loginShown(activity: Activity) {
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("payment")
            .setAction("login_offered")
            .set("Login-shown", "0")
            .build()

        tracker?.send(eventMap)
    }

    override fun checkoutCancelled(activity: Activity) {
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("payment")
            .setAction("abandon")
            .set("closeTerm", "0")
            .build()

        tracker?.send(eventMap)
        // Clears the screen name so that later hits do not report the last screen viewed.
        tracker?.setScreenName(null)
    }

    override fun checkoutComplete(activity: Activity) {
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("payment")
            .setAction("completed")
            .set("checkout-complete", "0")
            .build()

        tracker?.send(eventMap)
        tracker?.setScreenName(null)
    }

    override fun checkoutStarted(activity: Activity) {
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("payment")
            .setAction("checkout")
            .set("checkout-complete", "0")
            .build()

        tracker?.send(eventMap)
        tracker?.setScreenName(null)
    }

    override fun offerSelected(activity: Activity) {
        val eventMap = HitBuilders.EventBuilder()
            .setCategory("payment")
            .setAction("subscription_selected")
            .set("offer-started", "0")
            .build()

        tracker?.send(eventMap)
        tracker?.setScreenName(null)
    }

    /**
     * Indices of the custom dimension slots that the hits fill in.
     */
    companion object {
        private val TAG = "GoogleAnalyticsManager"

        private val DIM_BLOG_NAME = 25
        private val DIM_HOUR_OF_DAY = 11
        private val DIM_AFFILIATE = 20
        private val DIM_BLOG_DAY_OF_WEEK = 12
        private val DIM_DAY_TYPE = 13
        private val DIM_PAGE_TYPE = 30
        private val DIM_ID = 23
        private val DIM_TITLE = 3
        private val DIM_AUTHOR = 28
        private val DIM_TAGS = 21
        private val DIM_BLOG_ID = 37
        private val DIM_REGION = 33
        private val DIM_BLOG_CATEGORIES = 32
        private val DIM_SECTION = 54

    }
}
