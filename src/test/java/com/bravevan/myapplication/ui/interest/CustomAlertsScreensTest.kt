package com.bravevan.myapplication.ui.interest

import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.domain.repository.awaitValue
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.auth0.WebLogin
import com.bravevan.myapplication.ui.row
import com.bravevan.myapplication.ui.rows
import com.bravevan.myapplication.ui.shown
import com.bravevan.myapplication.ui.tapDrawer
import com.bravevan.myapplication.ui.texts
import com.bravevan.myapplication.ui.interest.help.CustomAlertFragment
import com.bravevan.myapplication.ui.interest.list.InterestSettingListFragment
import com.bravevan.myapplication.ui.interest.list.search.SearchInterestFragment
import com.bravevan.myapplication.ui.navigation.NavActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Custom alerts from the app, as a reader who signs in through the alerts' login prompt and the web login:
 * the alert settings sheet, its topic search where a topic is found and tapped, the settings list that then shows
 * it, the alerts feed with its story, and the help.
 */
@RunWith(RobolectricTestRunner::class)
class CustomAlertsScreensTest {

    private lateinit var content: SignedInContent

    @Before
    fun start() {
        content = SignedInContent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        stopKoin()
        content.stop()
    }

    companion object {
        @ClassRule
        @JvmField
        val login = WebLogin()
    }

    @Test
    fun aTopicFoundInTheSearchAndTappedIsListedInTheSettings() {
        val host = Robolectric.buildActivity(NavActivity::class.java).setup()
        val activity = host.get()
        // signed out, the alerts feed asks to sign in; the reader signs in through the web login
        activity.tapDrawer(activity.getString(R.string.nav_custom_alerts))
        login.signInFromPrompt(host)

        activity.navigator.goToOpenInterestSettingSheetDialog()
        val settings = activity.shown<InterestSettingListFragment>().requireView()
        settings.findViewById<View>(R.id.search_button).performClick()

        val search = activity.shown<SearchInterestFragment>().requireView()
        val topics = search.findViewById<RecyclerView>(R.id.items_recycler_view)
        topics.row("Ferry")
        // Each load that answers (the sheet's and the search's own) gives the list a new adapter, which drops the
        // filter typed before it; so the text is typed again until the list shows it.
        val filtered = awaitValue({ search.findViewById<EditText>(R.id.search_edit_text).setText("mara"); topics.rows { true } }) {
            it == listOf(listOf("Marathon"))
        }
        assertEquals(listOf(listOf("Marathon")), filtered)
        topics.row("Marathon").performClick()
        awaitValue({ File(content.dataDir, "custom-alerts.json").readText() }) { "t-marathon" in it }
        search.findViewById<View>(R.id.dont_button).performClick()

        activity.navigator.goToOpenInterestSettingSheetDialog()
        val list = activity.shown<InterestSettingListFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(texts(list.row("Marathon")).contains("Marathon"))
        activity.shown<InterestSettingListFragment>().dismiss()

        // the alerts feed (drawer) shows the topic's story
        activity.tapDrawer(activity.getString(R.string.nav_custom_alerts))
        val feed = activity.shown<InterestFragment>().requireView().findViewById<RecyclerView>(R.id.topics_recycler_view)
        val rows = feed.rows { it.isNotEmpty() }.filter { it.isNotEmpty() }
        assertEquals(1, rows.size)
        assertEquals("Harbor City Marathon: road closures and parking for Sunday", rows.single().first().trim())

        // the help sheet draws its Compose screen
        activity.navigator.goToHelpCustomAlertFragment()
        val help = activity.shown<CustomAlertFragment>().requireView().findViewById<ComposeView>(R.id.compose_view)
        assertTrue(awaitValue({ help.childCount }) { it > 0 } > 0)
    }
}
