/*
 * Drives NavActivity under Robolectric against a local ContentServer. The test waits for a home
 * headline, clicks its clickable ancestor, and checks both the navigation destination and the
 * story text. It then fake-drags the ViewPager2 by one page and reads the next page's fragment.
 * The helpers walk the view tree: texts collects visible TextView strings depth-first, find
 * returns the first visible TextView with the exact text, and await pumps the main looper until a
 * condition holds or 15 seconds pass. The base URL property must be set before the activity is
 * built, and stop resets Koin, the server and the property.
 */
package com.bravevan.myapplication.ui.articles.details.swipe

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.stubs.content.ContentServer
import com.squareup.picasso.Picasso
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Reading a story from the home: a tap on a home story opens the story pager on it, its page shows the
 * story's title and paragraphs from the content server, and a swipe shows the next story (the next of the
 * home's list).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class StoriesDetailsFragmentTest {

    /**
     * Starts when JUnit creates the class instance, so each test method gets its own running
     * server.
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        // Koin's context is global and outlives the activity, so it is stopped here and the next
        // test starts from an empty one.
        stopKoin()
        server.stop()
        // Cleared so the next test does not read this server's address.
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    @Test
    fun aTappedHomeStoryOpensInThePagerAndASwipeShowsTheNext() {
        // Set before buildActivity, so the requests made while the activity is set up already go
        // to this server.
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // Must run before the activity's first image load.
        picasso()
        val activity = Robolectric.buildActivity(NavActivity::class.java).setup().get()
        val root = activity.window.decorView
        val title = "Tigers rally in the fourth quarter to win the opener"
        // The home list loads asynchronously, so the test waits until the headline is among the
        // visible texts.
        await(root) { title in texts(root) }

        // The matched TextView may have no listener of its own; clickable climbs to the nearest
        // ancestor that has one, such as the row.
        clickable(find(root, title)!!).performClick()
        val paragraph = "Quarterback Sam Reyes threw the winning touchdown with 48 seconds left."
        await(root) { texts(root).contains(paragraph) }
        assertEquals(R.id.storyDetailsFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue(texts(root).contains(title))

        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val before = pager.currentItem
        pager.beginFakeDrag()
        // A negative x drags leftward by 70% of the width, for example -700 px on a 1000 px pager.
        // That is past half a page, so the pager settles on the next item.
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        // Waiting for both the new index and the idle state means the next page's fragment exists
        // before it is read.
        await(root) { pager.currentItem == before + 1 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        // The !! fails the test if the adapter has no fragment registered for the new position.
        val next = (pager.adapter as StoriesDetailsAdapter).getRegisteredFragment(pager.currentItem)!!.requireView()
        await(next) { "Eastside relay team breaks a 30-year school record" in texts(next) }
    }

    /** Robolectric doesn't create PicassoProvider (the manifest's), which gives Picasso its context. */
    private fun picasso() {
        // When Picasso.get() throws because it has no context, the failure branch installs a
        // singleton built on the application context.
        runCatching { Picasso.get() }.onFailure {
            Picasso.setSingletonInstance(Picasso.Builder(ApplicationProvider.getApplicationContext()).build())
        }
    }

    private fun await(root: View, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the main-thread work queued so far; the sleep gives background network threads
            // time to deliver.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The condition is checked once more after the loop. On a timeout, the failure message
        // lists every visible text under root.
        assertTrue(texts(root).toString(), done())
    }

    /**
     * If no ancestor has a listener, the climb reaches a parent that is not a View, the cast
     * fails, and so does the test.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    private fun find(view: View, text: String): View? = when {
        // Hidden subtrees are skipped, so text on a page that is not shown cannot match.
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        // The search is depth-first in child order, and the first match wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Texts are trimmed, so surrounding whitespace does not affect contains checks.
        view is TextView -> listOf(view.text.toString().trim())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
