/*
 * Calls SearchViewModel directly, with the ContentServer's address set before each test. search
 * builds the view model from Koin bindings and a ConfigurationRepository made from them. It binds
 * a proxy Urls and hands the view model a PubMaticAd2 factory built on that proxy. Only after the
 * factory does it send the Search intent, then waits until loading ends. The tests check which
 * story ids come back with ads filtered out, that ad rows are mixed in, that an ampersand does not
 * split the query, and the empty state.
 */
package com.bravevan.myapplication.ui.articles.feeds.search

import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.ads.Common
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.ads.pubmitc.PubMaticInfo
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.utils.DeviceConfigurationUtilsImpl
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.domain.repository.awaitValue
import com.bravevan.stubs.content.ContentServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Search: the stand-in's stories that hold the words asked, with ad rows between them, or the empty state. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    /**
     * Assigned in start before each test.
     */
    private lateinit var server: ContentServer

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        // Set as soon as the server is up, so any client built afterward uses its address.
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun search(query: String): SearchViewState {
        // Reads the Koin context already running; every koin.get() below resolves from it.
        val koin = KoinContextHandler.get()
        val viewModel = SearchViewModel(
            koin.get(),
            ConfigurationRepository(remoteDataSource = koin.get(), localDataSource = koin.get(), prefs = koin.get())
        )
        // The ad rows' banners (PubMaticAd2, PubMaticAd) read Koin's Urls, which no module binds yet
        val urls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Urls::class.java)) { _, method, _ ->
            if (method.name == "preptePubMaticInfo") PubMaticInfo("/0/ln/androidmobile", 0, "LN_slot", "0") else null
        } as Urls
        // Loaded before the search, so ad banners built during it find this Urls.
        loadKoinModules(module(override = true) { single { urls } })
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The factory and its Common get the same proxy, so every ad path uses one PubMaticInfo.
        val factory = PubMaticAd2(urls, Common(context, DeviceConfigurationUtilsImpl(), urls), context)
        // Sent before Search, so the view model can build ad rows for the results.
        viewModel.processIntent(SearchIntent.SetPubMaticAd2Factory(factory))
        viewModel.processIntent(SearchIntent.Search(query = query))
        // The loop ends on the first state that is not loading, whether it holds results or the
        // empty flag.
        return awaitValue({ viewModel.state.value }) { !it.isLoading }
    }

    @Test
    fun aWordTwoStoriesHoldFindsExactlyThoseTwo() {
        val state = search("Sunday")
        // checkNotNull puts the whole state in the failure message; ad rows are removed before
        // comparing ids.
        val stories = checkNotNull(state.stories) { state.toString() }.filter { it.type != StoryItemType.AD }
        assertEquals(listOf("library-hours", "marathon-road-closures").sorted(), stories.map { it.id }.sorted())
        // Ads must be interleaved among the results.
        assertTrue(state.stories!!.any { it.type == StoryItemType.AD })
    }

    @Test
    fun anAmpersandInTheTextStaysPartOfTheSearch() {
        val state = search("Sunday & hours")
        val stories = checkNotNull(state.stories) { state.toString() }.filter { it.type != StoryItemType.AD }
        // The marathon story holds Sunday but not hours, so only the library story may match.
        assertEquals(listOf("library-hours"), stories.map { it.id })
    }

    @Test
    fun aWordNoStoryHoldsGivesTheEmptyState() {
        val state = search("volcano")
        // With no match, the state sets empty and leaves stories null rather than an empty list.
        assertTrue(state.empty)
        assertEquals(null, state.stories)
    }
}
