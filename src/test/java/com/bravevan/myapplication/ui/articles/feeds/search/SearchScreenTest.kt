/*
 * Searches from NavActivity's toolbar against a ContentServer and reads SearchFragment's results.
 * Before the activity is built, the test sets the base URL property, binds a proxy Urls in Koin
 * that ad rows can read, and installs a Picasso singleton. It then submits three queries in turn
 * on the same screen: one with two matches, one with none, and one whose result is clicked. The
 * click must lead to the story details destination. stop resets Koin, the server and the property.
 */
package com.bravevan.myapplication.ui.articles.feeds.search

import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ads.pubmitc.PubMaticInfo
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.domain.repository.awaitValue
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.rows
import com.bravevan.myapplication.ui.shown
import com.bravevan.myapplication.ui.texts
import com.bravevan.stubs.content.ContentServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.squareup.picasso.Picasso
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Search from the toolbar: the stand-in's stories holding the word, the empty state, a result opened. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    /**
     * Starts once per test method, when JUnit creates the instance.
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    @Test
    fun searchingAWordShowsTheStoriesHoldingItAndAWordNoneHoldsTheEmptyState() {
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // The ad rows' banners (PubMaticAd2, PubMaticAd) read Koin's Urls, which no module of this branch binds
        val urls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Urls::class.java)) { _, method, _ ->
            if (method.name == "preptePubMaticInfo") PubMaticInfo("/0/ln/androidmobile", 0, "LN_slot", "0") else null
        } as Urls
        // A dynamic proxy answers preptePubMaticInfo with a fixed PubMaticInfo and every other
        // Urls call with null. override = true lets this binding replace any existing Urls. It
        // must load before the activity is built.
        loadKoinModules(module(override = true) { single { urls } })
        // Robolectric doesn't create the manifest's PicassoProvider, which gives Picasso its context
        runCatching { Picasso.get() }.onFailure { Picasso.setSingletonInstance(Picasso.Builder(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build()) }
        // Built only after the property, Koin binding and Picasso are in place.
        val activity = Robolectric.buildActivity(NavActivity::class.java).setup().get()

        // Opens search the way a tap on the toolbar's search icon does.
        activity.findViewById<View>(R.id.image_view_search).performClick()
        val screen = activity.shown<SearchFragment>().requireView()
        val searchView = screen.findViewById<SearchView>(R.id.searchView)
        val results = screen.findViewById<RecyclerView>(R.id.recycler_view_search_results)

        // true submits the query, as pressing the search key does.
        searchView.setQuery("Sunday", true)
        // Waits until some row has text, drops rows with no text such as ad rows, and keeps each
        // row's first text. Both sides are sorted, so result order is not checked.
        val stories = results.rows { it.any(List<String>::isNotEmpty) }.filter { it.isNotEmpty() }.map { it.first().trim() }
        assertEquals(
            listOf("Harbor City Marathon: road closures and parking for Sunday", "Public library branches add Sunday hours").sorted(),
            stories.sorted()
        )

        searchView.setQuery("volcano", true)
        val empty = screen.findViewById<View>(R.id.empty_text)
        assertTrue(awaitValue({ texts(screen) }) { "No results found" in it }.contains("No results found"))
        // The empty message must be shown and the results list hidden.
        assertTrue(empty.isShown && !results.isShown)

        searchView.setQuery("ferry", true)
        // Waits until a result row with text exists; the returned rows are not needed.
        results.rows { rows -> rows.any { it.isNotEmpty() } }
        // Clicks the first laid-out child of the results list.
        results.getChildAt(0).performClick()
        // The navigator's destination id is polled until it becomes the details screen.
        assertEquals(R.id.storyDetailsFragment, awaitValue({ activity.navigator.getCurrentDestinationId() }) { it == R.id.storyDetailsFragment })
    }
}
