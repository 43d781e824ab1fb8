package com.bravevan.domain.analytics

import android.app.Activity
import com.bravevan.domain.model.firebase.SurveyData
import java.util.Date

/**
 * The app's analytics: screen, article, login, paywall, campaign and survey events. The app holds one
 * instance (Hilt singleton); init runs once from Application.onCreate and destroy when the
 * launcher activity goes away.
 */
interface Analytics {

    /** Starts the analytics session; [debug] turns on verbose event logging. */
    fun init(debug: Boolean)

    fun destroy()

    /** The user's analytics profile as extra parameters for the login request. */
    fun getProfileId(activity: Activity): Map<String, String>

    /** The audience segments the user is in, comma separated (empty when none is known). */
    fun getUserSegments(activity: Activity): String

    fun openWidget(widgetType: String)

    fun sectionViewed(sectionName: String, activity: Activity, sectionUrl: String)

    fun articleSwipeNext(activity: Activity, articleId: String)

    fun articleSwipePrev(activity: Activity, articleId: String)

    fun articlesSearched(activity: Activity, date: Date)

    fun bookmarkViewed(url: String)

    fun readingBookmarkListViewed()

    fun shareBar(shareType: String, action: String)

    fun blockAlertRecommendation(blockName: String)

    fun alertIndex()

    fun loginShown(id: String, activity: Activity)

    fun loginDialogShown(id: String, activity: Activity)

    fun userLoggedIn(id: String, activity: Activity)

    fun paywallShown(activity: Activity)

    fun offerShown(activity: Activity)

    fun offerClose(activity: Activity)

    fun offerDismiss(activity: Activity)

    fun campaignViewed(activity: Activity, reportingId: String, version: String?, step: Int, date: Date, surveyData: SurveyData?)

    fun campaignDismissed(activity: Activity, reportingId: String, version: String?, completed: Boolean, step: Int, date: Date)

    fun campaignCtaTapped(activity: Activity, reportingId: String, version: String?, step: Int, date: Date)

    fun surveyViewed(surveyId: String, reportingId: String, surveyData: SurveyData?)

    fun surveyAnswered(surveyId: String, questionId: String, answerId: String, value: String, reportingId: String, surveyData: SurveyData?)

    fun surveyConcluded(surveyId: String, reportingId: String, surveyData: SurveyData?)

    fun surveyDismissed(surveyId: String, reportingId: String, surveyData: SurveyData?)
}
