/*
 * Turns each Analytics call into one Firebase event through the private log function, which drops
 * null values and, in debug mode, also writes the event to Timber. Three things are shared across
 * calls: the debug flag that init sets, the segment set that userLoggedIn fills and destroy
 * empties, and the profile id that is read from preferences or written there on first use.
 * Firebase and the preferences are created lazily by the first call that needs them, so
 * construction itself touches neither. Events logged before init are still sent, just without the
 * debug trace.
 */
package com.bravevan.domain.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bravevan.domain.model.firebase.SurveyData
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import timber.log.Timber

/**
 * [Analytics] on Firebase Analytics: every call becomes one Firebase event with its values as
 * parameters. The profile id is a random id made on first use and kept in the "analytics" shared
 * preferences, so it lasts as long as the installation.
 */
class FirebaseAnalyticsService(private val context: Context) : Analytics {

    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    private val preferences by lazy { context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) }
    /**
     * False until init; it only decides the Timber trace, not whether events are sent.
     */
    private var debug = false
    /**
     * Keeps insertion order and drops duplicates, so logging in twice still leaves one
     * "logged_in", and getUserSegments gives "logged_in" or "" when the set is empty.
     */
    private val segments = linkedSetOf<String>()

    override fun init(debug: Boolean) {
        this.debug = debug
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // The Firebase user id is the same profile id that getProfileId hands to the login
        // request.
        firebaseAnalytics.setUserId(profileId())
    }

    override fun destroy() {
        // Only the segments go; the stored profile id and the debug flag stay as they are.
        segments.clear()
    }

    override fun getProfileId(activity: Activity): Map<String, String> = mapOf(PROFILE_ID to profileId())

    override fun getUserSegments(activity: Activity): String = segments.joinToString(",")

    override fun openWidget(widgetType: String) = log("open_widget", "widget_type" to widgetType)

    /**
     * The screen class is the activity's class name relative to the app package, as localClassName
     * gives it.
     */
    override fun sectionViewed(sectionName: String, activity: Activity, sectionUrl: String) =
        log(FirebaseAnalytics.Event.SCREEN_VIEW, FirebaseAnalytics.Param.SCREEN_NAME to sectionName, "section_url" to sectionUrl, SCREEN_CLASS to activity.localClassName)

    override fun articleSwipeNext(activity: Activity, articleId: String) = log("article_swipe_next", "article_id" to articleId, SCREEN_CLASS to activity.localClassName)

    override fun articleSwipePrev(activity: Activity, articleId: String) = log("article_swipe_prev", "article_id" to articleId, SCREEN_CLASS to activity.localClassName)

    override fun articlesSearched(activity: Activity, date: Date) = log(FirebaseAnalytics.Event.SEARCH, DATE to format(date))

    override fun bookmarkViewed(url: String) = log("bookmark_viewed", "url" to url)

    override fun readingBookmarkListViewed() = log("bookmark_list_viewed")

    override fun shareBar(shareType: String, action: String) = log(FirebaseAnalytics.Event.SHARE, "share_type" to shareType, "action" to action)

    override fun blockAlertRecommendation(blockName: String) = log("block_alert_recommendation", "block_name" to blockName)

    override fun alertIndex() = log("alert_index")

    override fun loginShown(id: String, activity: Activity) = log("login_shown", SOURCE to id)

    override fun loginDialogShown(id: String, activity: Activity) = log("login_dialog_shown", SOURCE to id)

    override fun userLoggedIn(id: String, activity: Activity) {
        // The segment is added before the event, so a getUserSegments call right after the login
        // already includes it.
        segments.add("logged_in")
        log(FirebaseAnalytics.Event.LOGIN, SOURCE to id)
    }

    override fun paywallShown(activity: Activity) = log("paywall_shown")

    override fun offerShown(activity: Activity) = log("offer_shown")

    override fun offerClose(activity: Activity) = log("offer_close")

    override fun offerDismiss(activity: Activity) = log("offer_dismiss")

    /**
     * step is sent as a decimal string; a null version or missing surveyData leaves that key out
     * of the event.
     */
    override fun campaignViewed(activity: Activity, reportingId: String, version: String?, step: Int, date: Date, surveyData: SurveyData?) =
        log("campaign_viewed", REPORTING_ID to reportingId, VERSION to version, STEP to step.toString(), DATE to format(date), SURVEY_ID to surveyData?.surveyId)

    /**
     * completed is sent as the text "true" or "false".
     */
    override fun campaignDismissed(activity: Activity, reportingId: String, version: String?, completed: Boolean, step: Int, date: Date) =
        log("campaign_dismissed", REPORTING_ID to reportingId, VERSION to version, "completed" to completed.toString(), STEP to step.toString(), DATE to format(date))

    override fun campaignCtaTapped(activity: Activity, reportingId: String, version: String?, step: Int, date: Date) =
        log("campaign_cta_tapped", REPORTING_ID to reportingId, VERSION to version, STEP to step.toString(), DATE to format(date))

    /**
     * The version comes from surveyData and is omitted when surveyData or its surveyVersion is
     * null.
     */
    override fun surveyViewed(surveyId: String, reportingId: String, surveyData: SurveyData?) =
        log("survey_viewed", SURVEY_ID to surveyId, REPORTING_ID to reportingId, VERSION to surveyData?.surveyVersion)

    override fun surveyAnswered(surveyId: String, questionId: String, answerId: String, value: String, reportingId: String, surveyData: SurveyData?) =
        log("survey_answered", SURVEY_ID to surveyId, "question_id" to questionId, "answer_id" to answerId, "value" to value, REPORTING_ID to reportingId, VERSION to surveyData?.surveyVersion)

    override fun surveyConcluded(surveyId: String, reportingId: String, surveyData: SurveyData?) =
        log("survey_concluded", SURVEY_ID to surveyId, REPORTING_ID to reportingId, VERSION to surveyData?.surveyVersion)

    override fun surveyDismissed(surveyId: String, reportingId: String, surveyData: SurveyData?) =
        log("survey_dismissed", SURVEY_ID to surveyId, REPORTING_ID to reportingId, VERSION to surveyData?.surveyVersion)

    /**
     * The first call makes a random UUID and stores it; every later call, in this or a later
     * process, reads that stored id back.
     */
    private fun profileId(): String =
        preferences.getString(PROFILE_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(PROFILE_ID, it).apply()
        }

    /** Null values are left out of the event. */
    private fun log(event: String, vararg params: Pair<String, String?>) {
        val bundle = Bundle()
        // Every parameter is a string; a pair whose value is null never reaches the bundle.
        params.forEach { (key, value) -> if (value != null) bundle.putString(key, value) }
        if (debug) Timber.tag(TAG).d("%s %s", event, bundle)
        // Sent whether or not debug is on.
        firebaseAnalytics.logEvent(event, bundle)
    }

    /**
     * Formats in the device's default time zone with a numeric offset, giving for example
     * "...T14:07:09+0000"; a new formatter per call keeps any one formatter from being shared
     * between threads.
     */
    private fun format(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date)

    /**
     * These keys are shared by several events, so a rename changes every event that uses them.
     */
    private companion object {
        const val TAG = "Analytics"
        const val PREFERENCES = "analytics"
        const val PROFILE_ID = "profile_id"
        const val SCREEN_CLASS = "screen_class"
        const val SOURCE = "source"
        const val DATE = "date"
        const val STEP = "step"
        const val VERSION = "version"
        const val REPORTING_ID = "reporting_id"
        const val SURVEY_ID = "survey_id"
    }
}
