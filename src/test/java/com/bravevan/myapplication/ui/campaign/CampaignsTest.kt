/*
 * Robolectric tests of the campaigns the app reads from Remote Config at start. start() writes the
 * given JSON members into a temporary values file, points FirebaseRemoteConfig.PROPERTY at that
 * file and BaseUrlInterceptor.PROPERTY at the content server, fetches the values again and then
 * builds NavActivity. Each test then waits for the expected sheet fragment and its texts.
 * Preferences and notification state are set before start(), and stop() clears Koin, the server
 * and both properties so no test inherits them.
 */
package com.bravevan.myapplication.ui.campaign

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.domain.firebase.prefs.SharedPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bravevan.myapplication.AdvanceNewsApplication
import com.bravevan.myapplication.ui.Sheets
import com.bravevan.myapplication.ui.campaign.notification.NotificationCampaignFragment
import com.bravevan.myapplication.ui.campaign.trial.TrialBottomSheetFragment
import com.bravevan.myapplication.ui.campaign.trial.TrialCounterBottomSheetFragment
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.payment.PromoFragment
import com.bravevan.stubs.content.ContentServer
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The remote campaigns: at start the app shows the campaign of the Remote Config values whose type it
 * knows and whose prerequisites hold, each type in its own sheet; a trial the user took shows its days left.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignsTest {

    /**
     * Started when JUnit creates the test instance, so each test gets its own server; stop() ends
     * it.
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
    }

    private fun start(vararg campaigns: String): NavActivity {
        val values = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        // Each argument is already a JSON member such as "trial": {...}, and joinToString puts ",
        // " between them. Two campaigns give {"campaigns": {"data": {"members": {...}, "trial":
        // {...}}}}; none gives an empty data object.
        values.writeText("""{"campaigns": {"data": {${campaigns.joinToString()}}}}""")
        System.setProperty(FirebaseRemoteConfig.PROPERTY, values.path)
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // The app fetched its values at start; fetched again, they are the ones written here
        (context as AdvanceNewsApplication).firebaseRepository.start()
        // Built only after the values are fetched again, so the campaign check made at start sees
        // this test's campaigns.
        return Robolectric.buildActivity(NavActivity::class.java).setup().get()
    }

    @Test
    fun aTrialCampaignShowsItsOfferOnlyWhileItsPrerequisitesHold() {
        // Both entries are FreeTrialAccess. The sheet must carry the trial entry's texts, so the
        // entry gated on LOGGED_IN is not the one shown.
        val activity = start(
            """"members": {"type": "FreeTrialAccess", "name": "Members", "primaryText": "For members", "prerequisites": ["LOGGED_IN"]}""",
            """"trial": {"type": "FreeTrialAccess", "name": "Trial", "primaryText": "Try a week free", "secondaryText": "All stories",
               "offerId": "advance_annual", "trialDays": 7, "prerequisites": ["not_subscribed"]}"""
        )
        val sheet = Sheets.await<TrialBottomSheetFragment>(activity)
        val texts = Sheets.awaitTexts(sheet, "Try a week free", "Annual", "Subscribe now")
        // The price line comes from the offer named by offerId, since no campaign value carries a
        // price; the assertion message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(listOf("All stories", "\$69.99 for the first year")))
    }

    @Test
    fun aSubscriptionCampaignOpensThePaywall() {
        val activity = start(""""sub": {"type": "Subscription", "name": "Subscribe"}""")
        val sheet = Sheets.await<PromoFragment>(activity)
        Sheets.awaitTexts(sheet, "You have reached your free articles", "Learn more")
    }

    @Test
    fun aNotificationCampaignShowsWhileNotificationsAreOff() {
        // Turned off before start, because the opt-in sheet is expected only while notifications
        // are off.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The Poll entry has a type the app does not know; the test expects it to be passed over
        // and the Dialog4 entry to be shown.
        val activity = start(
            """"unknown": {"type": "Poll", "name": "A kind this version doesn't know"}""",
            """"notify": {"type": "Dialog4", "name": "Notifications", "primaryText": "Never miss a story",
               "reportingId": "notify", "primaryButton": {"title": "Turn on"}, "secondaryButton": {"title": "Later"},
               "bullets": [{"icon": "bell", "text": "Breaking news alerts"}]}"""
        )
        val sheet = Sheets.await<NotificationCampaignFragment>(activity)
        Sheets.awaitTexts(sheet, "Never miss a story", "Breaking news alerts", "Turn on", "Later")
    }

    @Test
    fun aRunningTrialShowsItsDaysLeft() {
        val prefs = SharedPrefs(context.getSharedPreferences("advance_prefs", Context.MODE_PRIVATE))
        prefs.trialCampaignId = "trial"
        // Written before start() so the app finds a running trial that began 2 days and 1 hour
        // ago. With trialDays 7, the test expects two whole days to be counted, leaving 7 − 2 = 5.
        prefs.trialStartDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2) - TimeUnit.HOURS.toMillis(1)
        val activity = start(""""trial": {"type": "FreeTrialAccess", "name": "Trial", "primaryText": "Your free week", "trialDays": 7}""")
        val sheet = Sheets.await<TrialCounterBottomSheetFragment>(activity)
        Sheets.awaitTexts(sheet, "Your free week", "Days left: 5")
    }
}
