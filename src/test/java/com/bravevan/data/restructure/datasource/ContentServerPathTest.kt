/*
 * Starts a ContentServer over the default data directory, sets BaseUrlInterceptor.PROPERTY to its
 * base URL and then starts Koin with networkModule, so the JSON Retrofit the tests take from Koin
 * talks to that server. dataSource() turns that Retrofit into the remote data source interfaces.
 * The first test follows the configuration response to its affiliate, then uses the affiliate to
 * fetch categories, sports top stories, curated top stories and one story, and checks them after
 * the dto mappings. The second test stops the server before calling and checks the sequence
 * ResourceHandler emits. Teardown runs in reverse order: stop Koin, stop the server, then clear
 * the property.
 */
package com.bravevan.data.restructure.datasource

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.datasource.categories.RemoteCategoriesDataSource
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.datasource.stories.RemoteStoriesDataSource
import com.bravevan.data.restructure.di.networkModule
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.dto.toCategory
import com.bravevan.data.restructure.dto.toEntity
import com.bravevan.data.restructure.dto.toStoryItem
import com.bravevan.data.restructure.network.Resource
import com.bravevan.data.restructure.network.ResourceHandler
import com.bravevan.data.restructure.network.providers.MessagesProvider
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.network.exceptions.NetworkException
import com.bravevan.stubs.content.ContentServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The content path of the app: the Koin networkModule's Retrofit (BaseUrlInterceptor pointed at the stand-in
 * content server), the remote data sources and the dto mappings, fed by the shipped stubs/content-data files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentServerPathTest {

    private lateinit var server: ContentServer
    private lateinit var koin: Koin
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // start() returns the server, so baseUrl is read only after the server is listening and
        // its port is known.
        server = ContentServer(ContentServer.defaultDataDir()).start()
        // This is set before Koin starts and before any call is made. It is a JVM-wide system
        // property, so stop() must clear it or later tests would see this server's URL.
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // startKoin registers a global Koin. Without stopKoin() in @After, the next test's
        // startKoin would fail because Koin is already started.
        koin = startKoin { androidContext(context); modules(networkModule) }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    /**
     * reified T makes T::class.java available here. Each call builds a new service proxy from the
     * same JSON-qualified Retrofit.
     */
    private inline fun <reified T> dataSource(): T =
        koin.get<Retrofit>(retrofit(RetrofitType.JSON)).create(T::class.java)

    @Test
    fun configurationCategoriesAndTopStoriesArriveFromTheDataFiles() = runBlocking {
        val configurationUrl = RawConfiguration(context, koin.get()).configurationUrl
        val configuration = dataSource<RemoteConfigurationDataSource>().getBy(configurationUrl)
        // The !! fails the test if the response has no Last-Modified header. The GMT suffix checks
        // that the value is in HTTP-date form.
        assertTrue(configuration.headers()["Last-Modified"]!!.endsWith("GMT"))
        val affiliate = configuration.body()!!.configuration!!.affiliate!!
        assertEquals("sampleaffiliate.com", affiliate)

        // Example: the affiliate "sampleaffiliate.com" becomes "sampleaffiliate", the key the
        // categories call is given. The result passes through remote → entity → model, and the
        // order is kept.
        val categories = dataSource<RemoteCategoriesDataSource>().getCategories(affiliate.removeSuffix(".com"))
            .categories.map { it.toEntity() }.map { it.toCategory() }
        assertEquals(listOf("News", "Sports", "Life & Culture"), categories.map { it.name })
        // Index 1 is Sports, by the order asserted just above.
        val sports = categories[1]
        assertEquals(listOf("/local/sports/football", "/local/sports/high-school"), sports.subCategories.map { it.id })
        assertEquals("/local/sports", sports.subCategories[0].parentId)
        // The enabled flags of Life & Culture's subcategories survive both mappings, first true
        // and then false.
        assertEquals(listOf(true, false), categories[2].subCategories.map { it.enabled })

        val stories = dataSource<RemoteStoriesDataSource>()
        val sportsTop = stories.getSportTopStories().stories.map { it.toStoryItem(affiliate) }
        assertEquals(listOf("tigers-win-opener", "eastside-relay-record", "marathon-road-closures"), sportsTop.map { it.id })
        assertEquals("Tigers rally in the fourth quarter to win the opener", sportsTop[0].headlines!!.basic)
        // The expected image is the server's base URL followed by images/stadium.png, so it
        // depends on the port the server got at start.
        assertEquals(server.baseUrl + "images/stadium.png", sportsTop[0].image)
        assertEquals(true, sportsTop[0].isPremium)

        // The curated list has its own order, where tigers-win-opener comes second instead of
        // first.
        val curated = stories.getTopStories(affiliate).curated!!
        assertEquals(listOf("ferry-route-2026", "tigers-win-opener", "council-budget-vote"),
            curated.topStories.map { it.toStoryItem(affiliate).id })
        // single() also requires exactly one credited byline.
        assertEquals("Dana Whitfield", stories.getStoryBy("council-budget-vote", "sampleaffiliate").credits!!.by!!.single().name)
    }

    @Test
    fun aServerThatIsGoneGivesTheConnectionError() = runBlocking {
        // Each message is distinct so the assertion can tell which one ResourceHandler picked.
        val messages = object : MessagesProvider {
            override fun getTimeoutErrorMessage() = "timeout"
            override fun getConnectionErrorMessage() = "no connection"
            override fun getUnexpectedErrorMessage() = "unexpected"
        }
        // The proxy is created while the server is still up; creating it makes no request.
        val categories = dataSource<RemoteCategoriesDataSource>()
        server.stop()

        // toList collects until the flow completes, so every emission of tryResource is kept.
        val emitted = ResourceHandler(messages).tryResource { categories.getCategories("sampleaffiliate") }.toList()

        // The expected shape is ShowLoading, then Error, then HideLoading. emitted[1] relies on
        // the Error being the second emission.
        assertTrue(emitted.first() is Resource.ShowLoading && emitted.last() is Resource.HideLoading)
        val error = (emitted[1] as Resource.Error).networkException
        assertTrue(error is NetworkException.ConnectionException)
        // The message comes from getConnectionErrorMessage, which shows that the failure was
        // classified as a connection error.
        assertEquals("no connection", error.message)
    }
}
