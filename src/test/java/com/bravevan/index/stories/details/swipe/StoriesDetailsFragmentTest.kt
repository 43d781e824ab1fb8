/*
 * Runs the real app: the manifest's Application and MainActivity start against a local
 * ContentServer, and the test waits for the home destination. It then navigates to the story pager
 * with two story ids and checks the first story's headline, body text and gallery badge. No Koin
 * context is started here, but stop still calls stopKoin to clear any global context started while
 * the app ran.
 */
package com.bravevan.index.stories.details.swipe

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.index.awaitMain
import com.bravevan.index.stories.details.specs.gallery.GalleryActivity
import com.bravevan.index.texts
import com.bravevan.index.views
import com.bravevan.myapplication.AdvanceNewsApplication
import com.bravevan.myapplication.MainActivity
import com.bravevan.myapplication.R
import com.bravevan.start.goOnline
import com.bravevan.stubs.content.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The article pager of MainActivity's graph (storyDetailsFragment = index StoriesDetailsFragment): a story of the
 * content stand-in opens in a StoryDetailsFragment page with its Litho body, and its gallery opens GalleryActivity.
 * The story is the Tigers one of the content data as shipped, whose gallery previews are keyed by their resizeUrl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class StoriesDetailsFragmentTest {

    private lateinit var server: ContentServer

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    @Test
    fun aStoryOpensInThePagerWithItsBodyAndItsGallery() {
        val context = ApplicationProvider.getApplicationContext<AdvanceNewsApplication>()
        // Called before MainActivity is built, so the activity starts with the network state
        // goOnline sets.
        goOnline(context)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Waits until onboarding has reached indexFragment, so the navigate below starts from the
        // home destination.
        awaitMain { navController.currentDestination?.id == R.id.indexFragment }

        // Two ids, one "false" per id, 0 and an empty string. The checks below expect the first
        // id's story on screen.
        navController.navigate(R.id.storyDetailsFragment,
            StoriesDetailsFragmentArgs(arrayOf("tigers-win-opener", "ferry-route-2026"), arrayOf("false", "false"), 0, "").toBundle())
        val screen = activity.window.decorView
        // The body loads asynchronously, so the wait is on a paragraph fragment that is present
        // only once the body is drawn.
        awaitMain { texts(screen).any { it.contains("Quarterback Sam Reyes") } }

        assertTrue(texts(screen).toString(), texts(screen).contains("Tigers rally in the fourth quarter to win the opener"))
        assertTrue(texts(screen).toString(), texts(screen).any { it.contains("Quarterback Sam Reyes") })
        // The badge is found as in the component test. The started intent is only inspected here,
        // never launched.
        views(screen, android.view.View::class.java).first { it.hasOnClickListeners() && texts(it) == listOf("3") }.performClick()
        assertEquals(GalleryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
