/*
 * Launches the whole NavActivity under Robolectric, against a ContentServer when a test needs
 * content or a bare local URL when it does not, and reads the screen by walking the view tree for
 * visible text. Each test starts the server if it needs one, sets BaseUrlInterceptor.PROPERTY and
 * then builds the activity, optionally with an intent. stop undoes all three so that every test
 * begins with a new Koin context. awaitTexts drives the main looper until the wanted strings
 * appear or 15 seconds pass.
 */
package com.bravevan.myapplication.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.Sheets
import com.bravevan.stubs.content.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start: the manifest's Application, then NavActivity with the top stories home as the
 * start destination and the drawer of the content server's categories; with no server the home shows its
 * error view. A pushed story link, or a gift link of the site, opens its story; a link of the site that
 * is no story opens the web view.
 */
@RunWith(RobolectricTestRunner::class)
class NavActivityTest {

    /**
     * Stays null in the test that runs without a server, so stop only stops a server that was
     * started.
     */
    private var server: ContentServer? = null

    @After
    fun stop() {
        stopKoin()
        server?.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun start(baseUrl: String, intent: Intent? = null): NavActivity {
        System.setProperty(BaseUrlInterceptor.PROPERTY, baseUrl)
        // A null intent leaves Robolectric to use its default launch intent. setup brings the
        // activity up to a resumed, visible state.
        return Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
    }

    /**
     * Collects the text of every shown TextView under view, depth first. A view that is not shown
     * cuts off its whole subtree, so hidden screens add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the texts even when the deadline passes, so the caller's assert message shows what
     * was on screen.
     */
    private fun awaitTexts(view: View, vararg wanted: String): List<String> {
        val deadline = System.currentTimeMillis() + 15_000
        while (!texts(view).containsAll(wanted.toList()) && System.currentTimeMillis() < deadline) {
            // Idling runs the work posted to the main thread, such as LiveData updates. The sleep
            // gives background loads time to finish between checks.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return texts(view)
    }

    @Test
    fun theShellShowsTheHomeStoriesAndTheDrawerOfTheServersCategories() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        val activity = start(server!!.baseUrl)
        val root = activity.window.decorView

        // The wait is for a sports headline as well as the title, so the list has loaded before
        // the assert looks for a different headline.
        val home = awaitTexts(root, "Top Stories", "Tigers rally in the fourth quarter to win the opener")
        assertTrue(home.toString(), home.containsAll(listOf("Top Stories", "Harbor City Marathon: road closures and parking for Sunday")))

        // The drawer opens without animation, so its RecyclerView is shown at once and texts can
        // see its rows.
        activity.findViewById<DrawerLayout>(R.id.root)!!.openDrawer(GravityCompat.START, false)
        val drawer = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)!!
        val sections = awaitTexts(drawer, "News", "Sports", "Life & Culture")
        assertTrue(sections.toString(), sections.containsAll(listOf("News", "Sports", "Life & Culture")))
    }

    @Test
    fun aNotificationsStoryLinkOpensThatStory() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        val link = "https://www.example.com/local/sports/high-school/eastside-relay-record.html"
        // The story URL travels in the LINK_URL extra, not as the intent's data.
        val intent = Intent(ApplicationProvider.getApplicationContext(), NavActivity::class.java)
            .putExtra(NavActivity.LINK_URL, link)
        val activity = start(server!!.baseUrl, intent)

        // The match is on the story's opening sentence, which is only on screen once the story
        // itself has loaded.
        val story = awaitTexts(activity.window.decorView, "Eastside High's 4x400 relay team set a school record at the county track meet on Friday.")
        assertTrue(story.toString(), story.contains("Eastside High's 4x400 relay team set a school record at the county track meet on Friday."))
    }

    @Test
    fun aGiftLinkOfTheSiteOpensItsStoryAsGifted() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        // A gift token is appended to this prefix: below, once a token the server knows and once
        // one it does not.
        val link = "https://www.localnews.example/news/local/ferry-route-2026.html?gift="
        val known = Intent(Intent.ACTION_VIEW, Uri.parse(link + "gift-ferry-route"))
        val packageManager = ApplicationProvider.getApplicationContext<Context>().packageManager
        // Checks that the manifest routes such a VIEW intent to NavActivity, and only then starts
        // the activity directly.
        assertEquals(NavActivity::class.java.name, packageManager.resolveActivity(known, 0)?.activityInfo?.name)

        val gifted = "This article was gifted to you. Read it free until Dec 8, 2026."
        assertTrue(awaitTexts(start(server!!.baseUrl, known).window.decorView, gifted).contains(gifted))

        val unknown = start(server!!.baseUrl, Intent(Intent.ACTION_VIEW, Uri.parse(link + "no-such-gift")))
        // With an unknown token, a view must show exactly this shorter notice, because contains on
        // the list matches whole texts, not substrings.
        val texts = awaitTexts(unknown.window.decorView, "This article was gifted to you.")
        assertTrue(texts.toString(), texts.contains("This article was gifted to you."))

        // A site URL for a section rather than a story must end on the web view destination.
        val section = start(server!!.baseUrl, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.localnews.example/news/")))
        val navController = section.findNavController(R.id.nav_host_fragment)
        assertTrue(Sheets.idleUntil { navController.currentDestination?.id == R.id.webViewFragment })
    }

    @Test
    fun withNoServerTheHomeShowsItsErrorView() {
        // No server is started, so the home load fails.
        val activity = start("http://localhost:9/")
        val errorView = activity.findViewById<View>(com.bravevan.feeds.R.id.error_view)!!

        val message = activity.getString(R.string.message_something_went_wrong)
        // This only waits. The returned texts are ignored, and the asserts below check the error
        // view itself.
        awaitTexts(activity.window.decorView, message)

        assertEquals(View.VISIBLE, errorView.visibility)
        assertTrue(texts(errorView).contains(message))
    }
}
