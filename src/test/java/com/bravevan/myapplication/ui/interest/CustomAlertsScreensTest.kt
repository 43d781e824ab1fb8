package com.bravevan.myapplication.ui.interest

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.domain.repository.awaitValue
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.interest.list.InterestSettingListFragment
import com.bravevan.myapplication.ui.interest.list.search.SearchInterestFragment
import com.bravevan.myapplication.ui.navigation.NavActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Custom alerts from the app (H10), as a signed-in reader: the alert settings sheet, its topic search where a
 * topic is found and tapped, and the settings list that then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CustomAlertsScreensTest {

    private lateinit var content: SignedInContent

    @Before
    fun start() {
        content = SignedInContent(ApplicationProvider.getApplicationContext())
        content.signIn()
    }

    @After
    fun stop() {
        stopKoin()
        content.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private inline fun <reified F : Fragment> NavActivity.shown(): F = awaitValue({
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
    }) { it?.view != null }!!

    private fun RecyclerView.row(text: String): View = awaitValue({
        (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }
    }) { it != null }!!

    @Test
    fun aTopicFoundInTheSearchAndTappedIsListedInTheSettings() {
        val activity = Robolectric.buildActivity(NavActivity::class.java).setup().get()

        activity.navigator.goToOpenInterestSettingSheetDialog()
        val settings = activity.shown<InterestSettingListFragment>().requireView()
        settings.findViewById<View>(R.id.search_button).performClick()

        val search = activity.shown<SearchInterestFragment>().requireView()
        val topics = search.findViewById<RecyclerView>(R.id.items_recycler_view)
        topics.row("Ferry")
        search.findViewById<EditText>(R.id.search_edit_text).setText("mara")
        val found = awaitValue({ (0 until topics.childCount).flatMap { texts(topics.getChildAt(it)) } }) { it == listOf("Marathon") }
        assertEquals(listOf("Marathon"), found)
        topics.row("Marathon").performClick()
        awaitValue({ File(content.dataDir, "custom-alerts.json").readText() }) { "t-marathon" in it }
        search.findViewById<View>(R.id.dont_button).performClick()

        activity.navigator.goToOpenInterestSettingSheetDialog()
        val list = activity.shown<InterestSettingListFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(texts(list.row("Marathon")).contains("Marathon"))
    }
}
