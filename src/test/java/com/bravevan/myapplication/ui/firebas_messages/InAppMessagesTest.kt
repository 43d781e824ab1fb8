/*
 * Robolectric tests of the in-app message display. start() writes one message into a temporary
 * JSON file named by FirebaseInAppMessaging.PROPERTY and a survey campaign into another named by
 * FirebaseRemoteConfig.PROPERTY, activates the config and builds NavActivity against the content
 * server. Each test waits for the dialog fragment of the message's type, checks its texts, then
 * clicks its button or view. A link must land on the web view destination and a campaign key on
 * the survey intro. stop() clears the three properties so a later test starts with none set.
 */
package com.bravevan.myapplication.ui.firebas_messages

import android.view.View
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.survey.SurveyIntroFragment
import com.bravevan.myapplication.ui.setting.Screens
import com.bravevan.stubs.content.ContentServer
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Firebase in-app messages: the app's display shows each kind of message of the stand-in's data in its
 * dialog; the action opens its link in the web view, or the campaign it names.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessagesTest {

    /**
     * Created per test instance and stopped in stop().
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
        System.clearProperty(FirebaseInAppMessaging.PROPERTY)
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
    }

    /**
     * Writes text to a new temporary file, which is removed when the JVM exits, and returns its
     * path, the form both properties take.
     */
    private fun file(text: String) = File.createTempFile("fiam", ".json").apply { deleteOnExit(); writeText(text) }.path

    /** Starts with [message] in the messages' data and a survey campaign (not shown at start: its prerequisite fails). */
    private fun start(message: String): NavActivity {
        System.setProperty(FirebaseInAppMessaging.PROPERTY, file("""{"messages": [$message]}"""))
        System.setProperty(
            FirebaseRemoteConfig.PROPERTY,
            file("""{"campaigns": {"data": {"spring_survey": {"type": "Survey", "name": "Spring survey", "reportingId": "spring_survey",
                "surveyId": "reader_survey", "prerequisites": ["LOGGED_IN"], "introScreen": {"primaryText": "Tell us more"}}}}}""")
        )
        // Activated before the activity is built, so an action that names spring_survey can find
        // the campaign.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        return Robolectric.buildActivity(NavActivity::class.java).setup().get()
    }

    private fun assertWebView(activity: NavActivity) {
        Screens.idle()
        // A link action is judged by the navigator's current destination, not by any page the web
        // view loads.
        assertEquals(R.id.webViewFragment, activity.navigator.getCurrentDestinationId())
    }

    @Test
    fun aCardMessageShowsItsTextsAndItsPrimaryButtonOpensTheLink() {
        // A card has a primary action with a link and a secondary one without; only the primary
        // button is clicked.
        val activity = start(
            """{"type": "CARD", "campaignId": "card1", "campaignName": "Card", "title": {"text": "Our new app"},
               "body": {"text": "Read it offline"}, "primaryAction": {"actionUrl": "https://www.publisher.example/app",
               "button": {"text": {"text": "Learn more"}}}, "secondaryAction": {"button": {"text": {"text": "Not now"}}}}"""
        )
        val dialog = Screens.await<CardMessageFragment>(activity)
        assertTrue(Screens.texts(dialog.requireView()).containsAll(listOf("Our new app", "Read it offline", "Learn more", "Not now")))
        Screens.find(dialog.requireView(), "Learn more")!!.performClick()
        assertWebView(activity)
    }

    @Test
    fun aModalMessagesButtonOpensTheCampaignItNames() {
        // The actionUrl is a campaign key, not a link. The survey opens on the tap even though its
        // LOGGED_IN prerequisite keeps it from showing at start.
        val activity = start(
            """{"type": "MODAL", "campaignId": "modal1", "campaignName": "Modal", "title": {"text": "Spring sale"},
               "action": {"actionUrl": "spring_survey", "button": {"text": {"text": "See the offer"}}}}"""
        )
        val dialog = Screens.await<ModalMessageFragment>(activity)
        assertTrue(Screens.texts(dialog.requireView()).contains("Spring sale"))
        Screens.find(dialog.requireView(), "See the offer")!!.performClick()
        Screens.await<SurveyIntroFragment>(activity)
    }

    @Test
    fun aBannerMessageOpensItsLinkWhenTapped() {
        // A banner has no button, so the whole card is the tap target.
        val activity = start(
            """{"type": "BANNER", "campaignId": "banner1", "campaignName": "Banner", "title": {"text": "Election night"},
               "body": {"text": "Follow the results"}, "action": {"actionUrl": "https://www.publisher.example/results"}}"""
        )
        val dialog = Screens.await<BannerMessageFragment>(activity)
        assertTrue(Screens.texts(dialog.requireView()).containsAll(listOf("Election night", "Follow the results")))
        dialog.requireView().findViewById<View>(R.id.card_view_message).performClick()
        assertWebView(activity)
    }

    @Test
    fun anImageMessageOpensTheCampaignItNamesWhenTapped() {
        // An image-only message has no texts to check; its frame takes the tap and opens the
        // campaign it names.
        val activity = start(
            """{"type": "IMAGE_ONLY", "campaignId": "image1", "campaignName": "Image", "action": {"actionUrl": "spring_survey"}}"""
        )
        val dialog = Screens.await<ImageMessageFragment>(activity)
        dialog.requireView().findViewById<View>(R.id.frame_message).performClick()
        Screens.await<SurveyIntroFragment>(activity)
    }
}
