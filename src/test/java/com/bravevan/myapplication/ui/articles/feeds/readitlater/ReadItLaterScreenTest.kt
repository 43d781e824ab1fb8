/*
 * Checks the Read it later screen opened from NavActivity's drawer. Before each test, a
 * SignedInContent is built on the application context; after each test, Koin and that content are
 * stopped. One WebLogin class rule serves every test. The signed-in test keeps the activity
 * controller, signs in through the drawer, opens the screen and compares the listed headlines in
 * order. The other test opens the screen without signing in and expects the empty message and
 * image.
 */
package com.bravevan.myapplication.ui.articles.feeds.readitlater

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.domain.repository.SignedInContent
import com.bravevan.domain.repository.awaitValue
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.auth0.WebLogin
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.rows
import com.bravevan.myapplication.ui.shown
import com.bravevan.myapplication.ui.tapDrawer
import com.bravevan.myapplication.ui.texts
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
 * Read it later from the drawer: the saved stories of a reader signed in through the web login, the empty state
 * otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class ReadItLaterScreenTest {

    /**
     * Set in start before each test and stopped in stop after it.
     */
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

    /**
     * The drawer label comes from the string resource, so the tap follows whatever that resource
     * holds.
     */
    private fun open(): NavActivity = Robolectric.buildActivity(NavActivity::class.java).setup().get().apply {
        tapDrawer(getString(R.string.nav_read_it_later))
    }

    companion object {
        @ClassRule
        @JvmField
        val login = WebLogin()
    }

    @Test
    fun theSavedStoriesOfTheReaderSignedInInTheBrowserAreListed() {
        // The controller is kept, not just the activity, because signInFromDrawer takes the
        // controller.
        val host = Robolectric.buildActivity(NavActivity::class.java).setup()
        login.signInFromDrawer(host)
        host.get().tapDrawer(host.get().getString(R.string.nav_read_it_later))
        val list = host.get().shown<ReadItLaterFragment>().requireView().findViewById<RecyclerView>(R.id.bookmark_list)
        // Compares the trimmed first text of each row, in list order.
        val headlines = list.rows { it.size == 2 }.map { it.first().trim() }
        assertEquals(
            listOf("Public library branches add Sunday hours", "Mural festival will paint twelve walls in the warehouse district"),
            headlines
        )
    }

    @Test
    fun withNothingSavedTheEmptyStateShows() {
        val screen = open().shown<ReadItLaterFragment>().requireView()
        val empty = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.read_it_later_empty)
        // awaitValue repeats texts(screen) until the empty message appears; the contains check
        // then asserts the value it returned.
        assertTrue(awaitValue({ texts(screen) }) { empty in it }.contains(empty))
        // The empty-state image must be shown along with the message.
        assertTrue(screen.findViewById<android.view.View>(R.id.bookmark_image).isShown)
    }
}
