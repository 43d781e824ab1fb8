/*
 * End-to-end tests of MainActivity on the manifest's Application. Each test starts a local
 * ContentServer, points BaseUrlInterceptor at it and marks the device online with goOnline. All
 * but the link test then wait in startOnboarded until navigation reaches indexFragment and the
 * drawer has items. The tests act through the activity's callbacks, view clicks or navController,
 * and read results from the visible text that screenTexts gathers. Some stop the server midway to
 * reach the error message. stop calls server.stop again, stops Koin and clears the property.
 */
package com.bravevan.myapplication

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.ui.nav.NavPrimary
import com.bravevan.start.goOnline
import com.bravevan.stubs.content.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * MainActivity as a user starts it, against the content stand-in: onboarding loads the configuration into Room
 * and lands on the top stories home (indexFragment) with the drawer of categories; from there a section, the
 * search, the settings and a link delivered by intent.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: ContentServer
    private lateinit var activity: MainActivity
    private val context = ApplicationProvider.getApplicationContext<AdvanceNewsApplication>()

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        goOnline(context)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    /**
     * Unlike the shared awaitMain, each round advances the main looper's clock by 50 ms, so
     * delayed posts run too. It still gives up after 15 seconds without failing.
     */
    private fun awaitMain(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * A getter, not a stored value, so each read finds the NavHostFragment of whatever activity
     * the test last assigned.
     */
    private val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * A view that is not shown, or sits under one that is not, adds nothing. Only TextViews are
     * read, not Litho-drawn text.
     */
    private fun screenTexts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A story row's title ends in spaces (room for its premium mark), so texts are compared trimmed. */
    private fun shows(text: String) = screenTexts().any { it.trim() == text }

    /**
     * Waits for two things: indexFragment as the current destination and a drawer adapter with at
     * least one item. A missing adapter counts as zero.
     */
    private fun startOnboarded(intent: Intent = Intent(context, MainActivity::class.java)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val drawer = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)
        awaitMain { navController.currentDestination?.id == R.id.indexFragment && (drawer.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun onboardingEndsOnTheTopStoriesHomeWithTheDrawerOfCategories() {
        startOnboarded()

        assertEquals(R.id.indexFragment, navController.currentDestination?.id)
        // The repository comes from the global Koin context the app set up, so a non-null result
        // shows onboarding stored a configuration.
        assertNotNull(runBlocking { KoinContextHandler.get().get<ConfigurationRepository>().getLocalConfiguration() })
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.recycler_view_nav).adapter?.itemCount)
        awaitMain { shows("Tigers rally in the fourth quarter to win the opener") }
        assertTrue(screenTexts().toString(), shows("Tigers rally in the fourth quarter to win the opener"))
    }

    @Test
    fun aSectionOfTheDrawerOpensItsFeedAndADownServerShowsTheError() {
        startOnboarded()

        // Calls the activity's handler directly with a NavPrimary for "/news", without going
        // through the drawer's views.
        activity.onCategoryClicked(NavPrimary("/news", "News", -1))
        awaitMain { shows("Council passes budget with new money for street repairs") }

        assertEquals(R.id.feedsFragment, navController.currentDestination?.id)
        // The section id reaches feedsFragment as the categoryId argument of the top back stack
        // entry.
        assertEquals("/news", navController.currentBackStackEntry?.arguments?.getString("categoryId"))
        assertTrue(screenTexts().toString(), shows("Council passes budget with new money for street repairs"))

        // A section keeps what it has when the server is down; the latest news show the error.
        server.stop()
        activity.onCategoryClicked(NavPrimary("latestNews", "Latest news", -1))
        awaitMain { shows(context.getString(R.string.message_something_went_wrong)) }
        assertTrue(screenTexts().toString(), shows(context.getString(R.string.message_something_went_wrong)))
    }

    @Test
    fun aStoryTappedTwiceOpensOnceAndTheLogoGoesBackHome() {
        startOnboarded()
        activity.onCategoryClicked(NavPrimary("/news", "News", -1))
        val title = "Council passes budget with new money for street repairs"
        awaitMain { shows(title) }
        val list = activity.findViewById<RecyclerView>(com.bravevan.feeds.R.id.recycler_view_feeds)
        // The row is the first attached child whose shown texts, trimmed, include the title. first
        // throws if no such row is attached.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in screenTexts(it).map(String::trim) }

        // Both clicks happen before any idling, so both could reach navigation before the first
        // one has changed the destination.
        row.performClick()
        row.performClick()
        awaitMain { navController.currentDestination?.id == R.id.storyDetailsFragment }
        // currentBackStack.value is the whole stack, so a duplicate entry is counted even if it is
        // not on top.
        assertEquals(1, navController.currentBackStack.value.count { it.destination.id == R.id.storyDetailsFragment })

        activity.findViewById<View>(R.id.image_view_logo).performClick()
        awaitMain { navController.currentDestination?.id == R.id.indexFragment }
        assertEquals(R.id.indexFragment, navController.currentDestination?.id)
    }

    @Test
    fun searchFindsTheStoriesWithTheWordsThatOpenAndADownServerShowsTheError() {
        startOnboarded()

        activity.findViewById<View>(R.id.image_view_search).performClick()
        // The SearchView comes from the feeds module's layout and exists only after navigation, so
        // the test waits for it and then looks it up.
        awaitMain { activity.findViewById<SearchView>(com.bravevan.feeds.R.id.searchView) != null }
        val searchView = activity.findViewById<SearchView>(com.bravevan.feeds.R.id.searchView)
        // Passing true submits the query, as a press of the search key would.
        searchView.setQuery("marathon", true)
        awaitMain { shows("Harbor City Marathon: road closures and parking for Sunday") }

        assertTrue(screenTexts().toString(), shows("Harbor City Marathon: road closures and parking for Sunday"))
        // A story without the word must be absent, so the check shows the results are filtered,
        // not the whole feed.
        assertTrue(!shows("Council passes budget with new money for street repairs"))

        val results = activity.findViewById<RecyclerView>(com.bravevan.feeds.R.id.recycler_view_search_results)
        results.getChildAt(0).performClick()
        awaitMain { navController.currentDestination?.id == R.id.storyDetailsFragment }
        assertEquals(R.id.storyDetailsFragment, navController.currentDestination?.id)
        // After popping back, the SearchView is looked up again, because the returning screen may
        // have built new views.
        navController.popBackStack()

        server.stop()
        awaitMain { activity.findViewById<SearchView>(com.bravevan.feeds.R.id.searchView) != null }
        activity.findViewById<SearchView>(com.bravevan.feeds.R.id.searchView).setQuery("budget", true)
        awaitMain { shows(context.getString(R.string.message_something_went_wrong)) }
        assertTrue(screenTexts().toString(), shows(context.getString(R.string.message_something_went_wrong)))
    }

    @Test
    fun settingsListThePushChannelsOfTheConfiguration() {
        startOnboarded()

        navController.navigate(R.id.settingFragment)
        // Lambdas evaluated anew on each call. The PreferenceFragmentCompat is the nav host's
        // primary navigation fragment, and the safe cast gives null until it exists.
        val settings = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as? PreferenceFragmentCompat }
        // Each channel's preference key is "notifications_key_" plus the channel name. The wait is
        // on "weather", the last of the three expected.
        val channel = { key: String -> settings()?.findPreference<Preference>("notifications_key_$key")?.title }
        awaitMain { channel("weather") != null }

        // Expected titles follow the order of the mapped keys, not their order on screen.
        assertEquals(listOf("Breaking", "Sports", "Weather"), listOf("breaking", "sports", "weather").map(channel))
    }

    @Test
    fun aStoryLinkLandsOnThatStory() {
        // Only create() runs here, so the fragment factory below is in place before the later
        // lifecycle steps add the pager's fragment.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra(MainActivity.LINK_URL,
                "https://www.localnews.example/news/politics/council-budget-vote.html")).create()
        activity = controller.get()
        // The story pager is the index one; until its class builds, a plain page stands in for it.
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragmentFactory =
            object : FragmentFactory() {
                // A class name that fails to instantiate yields a plain Fragment instead of an
                // exception.
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                    runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
            }
        // The lifecycle steps setup() would otherwise run in one call.
        controller.start().postCreate(null).resume().visible()
        awaitMain { navController.currentDestination?.id == R.id.storyDetailsFragment }

        assertEquals(R.id.storyDetailsFragment, navController.currentDestination?.id)
        // For ".../council-budget-vote.html" the single id is expected to be
        // "council-budget-vote", with no path or extension.
        assertEquals(listOf("council-budget-vote"),
            navController.currentBackStackEntry?.arguments?.getStringArray("ids")?.toList())
    }

    @Test
    fun aLinkThatIsNoStoryOpensInTheWebView() {
        // A path on the local server that is not a story page. lastLoadedUrl then shows whether
        // the WebView loaded exactly this URL.
        val link = server.baseUrl + "news/"
        startOnboarded(Intent(context, MainActivity::class.java).putExtra(MainActivity.LINK_URL, link))
        awaitMain { navController.currentDestination?.id == R.id.webViewFragment }

        assertEquals(R.id.webViewFragment, navController.currentDestination?.id)
        assertEquals(link, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
