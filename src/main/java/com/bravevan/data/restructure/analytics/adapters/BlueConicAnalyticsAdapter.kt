/*
 * Reports app events to BlueConic as page-view events and profile updates. Each handled event gets
 * the client from BlueConicClientFactory for the given activity, stores it in blueConicClient, and
 * sends a PAGEVIEW event whose screenName names the screen. articleViewed also publishes interest
 * events built from the story's taxonomy. userLoggedIn writes the email and uid stored in Prefs
 * into the profile. The checkout methods, offerSelected and destroy have empty bodies.
 */
package com.bravevan.data.restructure.analytics.adapters

import android.app.Activity
import android.app.Application
import com.bravevan.data.restructure.analytics.AnalyticsAdapter
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.blueconic.BlueConicClient
import com.blueconic.BlueConicClientFactory
import com.blueconic.plugin.events.AdvancedEvent
import com.blueconic.plugin.events.BlueConicEventFactory

class BlueConicAnalyticsAdapter(val context: Application, val prefs: Prefs) : AnalyticsAdapter {

    /**
     * The event name is shared by every page-view event. The other three constants are profile
     * property ids used by userLoggedIn.
     */
    private companion object {
        const val eventName = "PAGEVIEW"

        const val idGigyaId = "gigya_id"
        const val idEmail = "email"
        const val idMobileEmail = "email_address_-_mobile"
    }

    /**
     * Holds the client from the most recent handled event, because each handled method reassigns
     * it. It is null until the first such call.
     */
    var blueConicClient: BlueConicClient? = null

    override fun checkoutCancelled(activity: Activity) {
        // unused
    }

    override fun checkoutComplete(activity: Activity) {
        // unused
    }

    override fun checkoutStarted(activity: Activity) {
        // unused
    }

    override fun articleViewed(item: StoryItem, activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)

        val data: MutableMap<String, String> = HashMap()
        // When the story has no website URL, the generic article page name is used instead. For
        // example, a null websiteUrl gives apparticle.
        data["screenName"] = item.websiteUrl ?: PageType.APP_ARTICLE.pageName
        blueConicClient?.createEvent(eventName, data)

        // Each list is null when the story has no taxonomy or lacks that part. Topic and keyword
        // entries are asserted non-null, while section names are taken as they are.
        val taxonomyTopics = item.taxonomy?.topics?.map { it.name!! }
        val taxonomyKeywords = item.taxonomy?.keywords?.map { it.keyword!! }
        val taxonomyKeywordSections = item.taxonomy?.sections?.map { it.name }

        // These interest events go through the event factory singleton, separately from the
        // page-view event sent through the client above.
        val topicsIntInterest = AdvancedEvent("topicsInterest", taxonomyTopics)
        val keywordInInterest = AdvancedEvent("keywordsInterest", taxonomyKeywords)
        val sectionsInInterest = AdvancedEvent("sectionsInterest", taxonomyKeywordSections)

        BlueConicEventFactory.getInstance().publish(topicsIntInterest)
        BlueConicEventFactory.getInstance().publish(keywordInInterest)
        BlueConicEventFactory.getInstance().publish(sectionsInInterest)


        println("list of keywors -> $taxonomyKeywords")
        println("list of topics -> $taxonomyTopics")
        println("list of secionts -> $taxonomyKeywordSections")
    }

    override fun destroy() {
        // unused
    }

    override fun homePageViewed(activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)

        val data: MutableMap<String, String> = HashMap()
        data["screenName"] = PageType.APP_HOME.pageName
        blueConicClient?.createEvent(eventName, data)
    }

    override fun offerSelected(activity: Activity) {
        // unused
    }

    override fun latestViewed(activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)

        val data: MutableMap<String, String> = HashMap()
        // The latest page uses a literal screen name rather than a PageType value.
        data["screenName"] =  "applatest"
        blueConicClient?.createEvent(eventName, data)
    }

    override fun offerShown(activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)

        // Unlike the other handlers, this map is typed Any and is sent with createEventWithData.
        val data: MutableMap<String, Any> = HashMap()
        data["screenName"] =  "offerShown"
        blueConicClient?.createEventWithData(eventName, data)
    }

    override fun paywallShown(activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)

        val data: MutableMap<String, String> = HashMap()
        data["screenName"] =  "promoShown"
        blueConicClient?.createEvent(eventName, data)
    }

    override fun sectionViewed(sectionName: String, activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)

        val data: MutableMap<String, String> = HashMap()
        // The section name argument does not reach the event, so every section reports the same
        // index page name.
        data["screenName"] = PageType.APP_INDEX.pageName
        blueConicClient?.createEvent(eventName, data)
    }

    override fun userLoggedIn(activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)
        // The mobile email property is overwritten on every login. The email and id properties
        // below are written only when the profile has no values for them yet.
        blueConicClient?.setProfileValue(idMobileEmail, prefs.email)

        // A null client or a null result is not equal to true, so the write is skipped. Only an
        // empty list of existing values triggers it.
        if (blueConicClient?.getProfileValues(idEmail)?.isEmpty() == true) {
            blueConicClient?.setProfileValue(idEmail, prefs.email)
        }

        if (blueConicClient?.getProfileValues(idGigyaId)?.isEmpty() == true) {
            blueConicClient?.setProfileValue(idGigyaId, prefs.uid)
        }
    }

    override fun loginShown(activity: Activity) {
        blueConicClient = BlueConicClientFactory.getInstance(activity)

        val data: MutableMap<String, String> = HashMap()
        // The login screen is reported as a page view with its own screen name.
        data["screenName"] =  "loginShown"
        blueConicClient?.createEvent(eventName, data)
    }
}
