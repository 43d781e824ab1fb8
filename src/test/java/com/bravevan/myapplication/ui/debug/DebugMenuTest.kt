/*
 * Robolectric tests that drive the debug menu the way a reader would. start() builds NavActivity
 * against the content server, openDebug() goes from the profile button through settings to the
 * Debug row, and row() finds a row by its title and returns its container. Lists are measured and
 * laid out by hand before each lookup, since rows can only be found once the RecyclerView has laid
 * them out. State a test checks later is written into preferences or the interest tracker before
 * the activity starts, and stop() clears Koin, the server and the base-URL property.
 */
package com.bravevan.myapplication.ui.debug

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.domain.firebase.prefs.SharedPrefs
import com.bravevan.domain.interest.InterestTracker
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.Sheets
import com.bravevan.myapplication.ui.articles.details.swipe.StoriesDetailsFragment
import com.bravevan.myapplication.ui.campaign.notification.NotificationCampaignFragment
import com.bravevan.myapplication.ui.debug.affliateList.AffiliateFragment
import com.bravevan.myapplication.ui.debug.campaignList.CampaignListFragment
import com.bravevan.myapplication.ui.debug.fragments.DebugCustomFragment
import com.bravevan.myapplication.ui.debug.fragments.DebugShareFragment
import com.bravevan.myapplication.ui.debug.fragments.InterestFragment
import com.bravevan.myapplication.ui.debug.fragments.TaxonomyFragment
import com.bravevan.myapplication.ui.interest.recommendation.InterestRecommendationFragment
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.setting.Screens
import com.bravevan.myapplication.ui.setting.SettingsFragment
import com.bravevan.stubs.content.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The debug menu: settings' Debug row opens it; an article link typed in opens its story; its rows lead to the campaign list (a tap launches the
 * campaign), the affiliate switch (the app is made again serving the chosen affiliate), the custom alerts
 * config (its reset clears the prompt counters); the share screen shows a story's taxonomy and recommends one.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {

    /**
     * Created per test instance, so every test has its own server; stop() ends it.
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Opens the same named preferences the assertions read, so values can be set before start()
     * and checked after the app acts.
     */
    private val prefs = SharedPrefs(context.getSharedPreferences("advance_prefs", Context.MODE_PRIVATE))

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun start(): ActivityController<NavActivity> {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // setup() takes the activity through create, start and resume. The controller is returned
        // so that tests which restart or destroy the activity can drive its lifecycle.
        return Robolectric.buildActivity(NavActivity::class.java).setup()
    }

    /**
     * Finds a RecyclerView by id and lays it out 1080 by 8000 pixels after idling. measure(0, 0)
     * passes unspecified specs, and the tall layout lets the list bind rows far down, which
     * Screens.texts and Screens.find need.
     */
    private fun list(view: View, id: Int): RecyclerView = view.findViewById<RecyclerView>(id).apply {
        Screens.idle()
        measure(0, 0); layout(0, 0, 1080, 8000)
    }

    /**
     * Lays the list out again first, since a click or a load may have changed its rows. It then
     * returns the parent of the view showing title, relying on that parent being the clickable
     * row; with no match it fails and lists the texts present.
     */
    private fun row(list: RecyclerView, title: String): View {
        Screens.idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        return (Screens.find(list, title) ?: throw AssertionError("no row $title in ${Screens.texts(list)}")).parent as View
    }

    /** Settings from the profile button, then its Debug row. */
    private fun openDebug(activity: NavActivity): RecyclerView {
        // A RoboMenuItem with the profile id stands in for tapping the toolbar's profile button.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.ic_profile_btn))
        val settings = Screens.await<SettingsFragment>(activity)
        row(list(settings.requireView(), R.id.recycler_view_settings), "Debug").performClick()
        return list(Screens.await<DebugFragment>(activity).requireView(), R.id.recycler_view_debug)
    }

    @Test
    fun theDebugMenuOpensFromSettingsAndListsItsRowsAndTheReadersInterests() {
        // Tracked once before the activity starts, so the Interests screen lists Budget with a
        // score of 1.0.
        runBlocking { InterestTracker(context).track(listOf(Interest("t-budget", "topic", "Budget", false, null))) }
        val activity = start().get()
        val menu = openDebug(activity)
        val texts = Screens.texts(menu)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Segments", "MUID", "Preview an article by its link", "Trial", "Campaigns", "Affiliates", "Interests",
            "Custom alerts config", "Store products"
        )))
        row(menu, "Interests").performClick()
        val interests = Sheets.await<InterestFragment>(activity)
        // idleUntil repeats the check while the list loads, and the list is laid out again on each
        // try.
        assertTrue(Sheets.idleUntil { Screens.texts(list(interests.requireView(), R.id.interest_list)).containsAll(listOf("Budget", "topic, score 1.0")) })
    }

    @Test
    fun thePreviewRowOpensTheStoryOfALinkAndSaysWhenALinkIsNoStory() {
        val activity = start().get()
        // The row view holds both the link field and the click that submits it, so it is found
        // once and reused.
        val preview = row(openDebug(activity), "Preview an article by its link")
        // A section link with no story in it: the app answers with a toast and stays where it is.
        preview.findViewById<EditText>(R.id.edit_text_debug).setText("https://www.localnews.example/news/")
        preview.performClick()
        Screens.idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("having trouble extracting arc id"))

        // A story link: the story screen opens and must show the headline of the story it names.
        preview.findViewById<EditText>(R.id.edit_text_debug).setText("https://www.localnews.example/news/politics/council-budget-vote.html")
        preview.performClick()
        Screens.await<StoriesDetailsFragment>(activity)
        val story = "Harbor City Council approved next year's budget"
        assertTrue(Screens.texts(activity.window.decorView).toString(), Sheets.idleUntil { Screens.texts(activity.window.decorView).any { it.startsWith(story) } })
    }

    @Test
    fun theChosenAffiliateIsStoredAndTheRestartedAppServesIt() {
        val controller = start()
        val before = controller.get()
        // On first start the app serves its default affiliate.
        assertEquals("localnews.example", before.affiliateInfo.affiliateName)
        row(openDebug(before), "Affiliates").performClick()
        val affiliates = list(Screens.await<AffiliateFragment>(before).requireView(), R.id.recycler_view_affiliate)
        row(affiliates, "metronews.example").performClick()
        Screens.idle()
        // Choosing another affiliate stores it at once and asks for a restart, before the dialog
        // is answered.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Screens.texts(dialog.window!!.decorView).contains("We need to restart the app"))
        assertEquals("metronews.example", prefs.affiliate)

        // The positive button makes the app again, so the controller now holds a new activity
        // instance that serves the chosen affiliate.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        Screens.idle()
        val restarted = controller.get()
        assertNotSame(before, restarted)
        assertEquals("metronews.example", restarted.affiliateInfo.affiliateName)
        controller.pause().stop().destroy()
        // A fresh start after the old activity is destroyed still reads the stored affiliate,
        // checked here by its abbreviation.
        val next = start()
        assertEquals("mn", next.get().affiliateInfo.affiliateAbr)
        // Not left alive: a later test's night mode would make it again
        next.pause().stop().destroy()
    }

    @Test
    fun theCampaignListLaunchesACampaign() {
        val activity = start().get()
        // The opt-in sheet stays only while notifications are off (at start they were on: no campaign showed)
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        row(openDebug(activity), "Campaigns").performClick()
        val campaigns = list(Screens.await<CampaignListFragment>(activity).requireView(), R.id.list)
        // Tapping a campaign's row launches that campaign, so its sheet opens with the campaign's
        // own texts.
        row(campaigns, "Turn on notifications").performClick()
        Sheets.awaitTexts(Sheets.await<NotificationCampaignFragment>(activity), "Never miss a story", "Turn on notifications")
    }

    @Test
    fun theCustomAlertsConfigResetsThePromptCounters() {
        // Set before start, so the config screen first shows three dismissals and a nonzero last
        // prompt time.
        prefs.recommendationDismissalCount = 3
        prefs.lastRecommendationPromptDate = 1_700_000_000_000
        val activity = start().get()
        row(openDebug(activity), "Custom alerts config").performClick()
        val screen = Screens.await<DebugCustomFragment>(activity).requireView()
        Screens.idle()
        assertEquals("3", screen.findViewById<android.widget.TextView>(R.id.times_dismissed_count).text.toString())

        // Reset zeroes both stored values, and the screen shows the change at once: the count
        // reads 0 and the timestamp is empty.
        screen.findViewById<View>(R.id.button_reset_last_prompt).performClick()
        Screens.idle()
        assertEquals("0", screen.findViewById<android.widget.TextView>(R.id.times_dismissed_count).text.toString())
        assertEquals("", screen.findViewById<android.widget.TextView>(R.id.last_prompt_timestamp).text.toString())
        assertEquals(0, prefs.recommendationDismissalCount)
        assertEquals(0L, prefs.lastRecommendationPromptDate)
    }

    @Test
    fun theShareScreenShowsTheStorysTaxonomyAndRecommendsATrackedInterest() {
        val activity = start().get()
        // Navigates straight to the share screen with the two arguments it reads, the share text
        // and the story id.
        activity.findNavController(R.id.nav_host_fragment).navigate(
            R.id.debugShareFragment, bundleOf("shareContent" to "A test article", "storyId" to "council-budget-vote")
        )
        val share = Screens.await<DebugShareFragment>(activity).requireView()
        // Nothing read yet: no interest to recommend
        share.findViewById<View>(R.id.recommended_taxonomy).performClick()
        assertTrue(Sheets.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("This article doesn't contain any taxonomy data."))
        ShadowDialog.getLatestDialog().dismiss()

        // The taxonomy screen lists the story's topics, here Budget and Harbor City.
        share.findViewById<View>(R.id.article_taxonomy).performClick()
        val taxonomy = Screens.await<TaxonomyFragment>(activity).requireView()
        assertTrue(Sheets.idleUntil { Screens.texts(list(taxonomy, R.id.interest_list)).containsAll(listOf("Budget", "Harbor City")) })

        // Budget, one of the story's topics, is tracked now, so the second tap can recommend it.
        runBlocking { InterestTracker(context).track(listOf(Interest("t-budget", "topic", "Budget", false, null))) }
        activity.onBackPressedDispatcher.onBackPressed()
        // The share fragment's view is looked up again after going back, because the taxonomy
        // screen may have replaced the earlier one.
        Screens.await<DebugShareFragment>(activity).requireView().findViewById<View>(R.id.recommended_taxonomy).performClick()
        Sheets.await<InterestRecommendationFragment>(activity)
    }
}
