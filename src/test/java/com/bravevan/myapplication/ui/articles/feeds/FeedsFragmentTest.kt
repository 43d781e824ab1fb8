/*
 * Opens sections from NavActivity's drawer against a ContentServer and reads FeedsFragment's
 * RecyclerView. start launches the server on a chosen data directory, points the base URL property
 * at it, and builds the activity; stop undoes all three after each test. openSection opens the
 * drawer, waits for the entry, and clicks its first clickable ancestor. feedTexts then waits until
 * the wanted headlines are visible and returns every visible text in the feed. The tests check
 * section filtering, the error view when a refresh fails, and the order and visibility of ad rows
 * built from an extended copy of the data directory.
 */
package com.bravevan.myapplication.ui.articles.feeds

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.feeds.adapter.PubMaticAdViewHolder
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.feeds.adapter.FeedsAdapter
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.stubs.content.ContentServer
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A section feed opened from NavActivity's drawer: FeedsFragment lists the stories the content stand-in
 * files under that section, a refresh that can't reach the server shows the error view, and a PubMatic ad
 * row follows every five stories, hidden while the stand-in fills none.
 */
@RunWith(RobolectricTestRunner::class)
class FeedsFragmentTest {

    /**
     * Nullable because each test picks its own data directory when it calls start; stop's ?.
     * covers a test that never started one.
     */
    private var server: ContentServer? = null

    @After
    fun stop() {
        stopKoin()
        server?.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    /**
     * The order matters: the server must be up and the property set before the activity makes its
     * first request.
     */
    private fun start(dataDir: File = ContentServer.defaultDataDir()): NavActivity {
        server = ContentServer(dataDir).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server!!.baseUrl)
        return Robolectric.buildActivity(NavActivity::class.java).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString().trim())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike the other wait helpers, this one does not assert. Callers assert afterward, or fail
     * on a !! when the view is still missing.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Taps the drawer entry with this title, as a user does. */
    private fun openSection(activity: NavActivity, title: String) {
        // false opens the drawer without animation, so its list is shown at once.
        activity.findViewById<DrawerLayout>(R.id.root)!!.openDrawer(GravityCompat.START, false)
        val drawer = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)!!
        await { texts(drawer).contains(title) }
        var entry: View = findText(drawer, title)!!
        // Climbs from the TextView to its nearest clickable ancestor, the entry that handles the
        // tap.
        while (!entry.isClickable) entry = entry.parent as View
        entry.performClick()
    }

    /**
     * Unlike texts, this ignores visibility, so it can also match views that are not shown.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Returns null until the feed fragment's view is attached to the activity.
     */
    private fun feed(activity: NavActivity): RecyclerView? = activity.findViewById(com.bravevan.feeds.R.id.recycler_view_feeds)

    private fun feedTexts(activity: NavActivity, vararg wanted: String): List<String> {
        // The == true treats a feed that does not exist yet as not done.
        await { feed(activity)?.let { texts(it).containsAll(wanted.toList()) } == true }
        return texts(feed(activity)!!)
    }

    @Test
    fun twoSectionsFromTheDrawerEachListTheirOwnStories() {
        val activity = start()

        openSection(activity, "News")
        // Waiting for one News headline means the section has loaded; the asserts then check
        // another News story is present and a Sports story is absent.
        val news = feedTexts(activity, "New ferry route will link Harbor City and Pine Island by summer")
        assertTrue(news.toString(), news.contains("Council passes budget with new money for street repairs"))
        assertFalse(news.toString(), news.contains("Tigers rally in the fourth quarter to win the opener"))
        // The feed's profile menu is in the toolbar
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        // The toolbar menu is filled after the feed appears, so the test waits for the item before
        // checking that it is visible.
        await { toolbar.menu.findItem(R.id.ic_profile_btn) != null }
        assertTrue(toolbar.menu.findItem(R.id.ic_profile_btn)?.isVisible == true)

        openSection(activity, "Sports")
        val sports = feedTexts(activity, "Tigers rally in the fourth quarter to win the opener")
        assertTrue(sports.toString(), sports.contains("Harbor City Marathon: road closures and parking for Sunday"))
        assertFalse(sports.toString(), sports.contains("Council passes budget with new money for street repairs"))
    }

    @Test
    fun aRefreshWithTheServerStoppedShowsTheErrorView() {
        val activity = start()
        openSection(activity, "Life & Culture")
        feedTexts(activity, "Mural festival will paint twelve walls in the warehouse district")

        // Stopped only after the first load succeeded, so only the refresh request fails.
        server!!.stop()
        val refresh = activity.findViewById<SwipeRefreshLayout>(com.bravevan.feeds.R.id.swipe_refresh_layout)!!
        // setRefreshing(true) does not notify the listener; SwipeRefreshLayout calls it only on a
        // user's pull. The test therefore reads the private mListener by reflection and calls
        // onRefresh itself.
        refresh.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        val errorView = activity.findViewById<View>(com.bravevan.feeds.R.id.error_view)!!
        val message = activity.getString(R.string.message_something_went_wrong)
        // Waits for both the error message and the spinner stopping, because they may change on
        // separate main-loop turns.
        await { texts(errorView).contains(message) && !refresh.isRefreshing }
        assertEquals(View.VISIBLE, errorView.visibility)
        assertTrue(texts(errorView).toString(), texts(errorView).contains(message))
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun anAdRowFollowsEveryFiveStoriesAndStaysHiddenUnfilled() {
        // A temporary copy lets the test add stories without changing the default data directory.
        val data = Files.createTempDirectory("content").toFile()
        ContentServer.defaultDataDir().copyRecursively(data)
        // Writes four extra stories, extra-1 to extra-4, in section /life/arts, with display dates
        // rising with the index.
        File(data, "stories/extra.json").writeText((1..4).joinToString(",", "[", "]") {
            """{"_id": "extra-$it", "headlines": {"basic": "Extra life story $it"},
               "display_date": "2026-03-0${it}T10:00:00Z", "taxonomy": {"sections": [{"_id": "/life/arts"}]}}"""
        })
        val activity = start(data)

        openSection(activity, "Life & Culture")
        feedTexts(activity, "Extra life story 4")
        val adapter = feed(activity)!!.adapter as FeedsAdapter
        val types = adapter.currentList.map { it.type }
        val ad = StoryItemType.AD
        // Non-ad types are mapped to null, so the comparison only checks where ads sit. There must
        // be eight rows, with ads at positions 5 and 7 and every other row something other than an
        // ad.
        assertEquals(types.toString(), listOf(null, null, null, null, null, ad, null, ad), types.map { it.takeIf { it == ad } })

        // The ad row is the PubMatic one, its banner from the screen's cache; the stand-in fills none.
        val adRow = adapter.createViewHolder(feed(activity)!!, adapter.getItemViewType(5))
        // Binds position 5, the first ad row, through the adapter directly, outside the
        // RecyclerView's own layout.
        adapter.bindViewHolder(adRow, 5)
        assertTrue(adRow is PubMaticAdViewHolder)
        // The item carries a banner even though no ad fills it.
        assertTrue(adapter.currentList[5].banner != null)
        // After binding, the unfilled row's view is GONE.
        assertEquals(View.GONE, adRow.itemView.visibility)
        data.deleteRecursively()
    }
}
