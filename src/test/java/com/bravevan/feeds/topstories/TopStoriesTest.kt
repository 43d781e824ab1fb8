/*
 * Starts a ContentServer and points BaseUrlInterceptor at it. It then starts Koin with the app's
 * network, bus and feeds modules plus a test module that supplies an in-memory AppDatabase, a
 * StoriesRepository wired to the JSON Retrofit and Room DAOs, and an Analytics instance. The test
 * builds TopStoriesViewModel directly with the repository from Koin, observes successLiveData,
 * calls onCreate and pumps the Robolectric main looper until rows arrive. Teardown stops Koin,
 * then the server, then clears the property.
 */
package com.bravevan.feeds.topstories

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.di.busModule
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.database.AppDatabase
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.datasource.stories.RemoteStoriesDataSource
import com.bravevan.data.restructure.di.networkModule
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.prefs.PrefsImpl
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.feeds.cache.AdCache
import com.bravevan.feeds.di.feedsModule
import com.bravevan.feeds.sorter.topstories.TopStoriesPhoneSorter
import com.bravevan.stubs.content.ContentServer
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
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

/**
 * The top stories home (storiesFragment = feeds TopStoriesFragment): its view model takes the stories
 * StoriesRepository.getTopStories gives (stand-in content server → Room → flow).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopStoriesTest {

    private lateinit var server: ContentServer
    private lateinit var koin: Koin
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        val screenModule = module {
            // allowMainThreadQueries keeps Room from throwing when DAO calls run on the
            // Robolectric main thread.
            single { Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build() }
            // The ConfigurationRepository is built inline rather than registered, so only this
            // StoriesRepository uses it. It shares the same in-memory database.
            single {
                val json = get<Retrofit>(retrofit(RetrofitType.JSON))
                val database = get<AppDatabase>()
                StoriesRepository(json.create(RemoteStoriesDataSource::class.java), database.topStoriesDao(),
                    ConfigurationRepository(json.create(RemoteConfigurationDataSource::class.java),
                        database.configurationDao(), PrefsImpl(context)))
            }
            // The Analytics instance is built with the builder's defaults.
            single { Analytics.builder().build() }
        }
        // The fragment's view model comes from the app's feedsModule, with its sorter and the one bus.
        koin = startKoin { androidContext(context); modules(networkModule, busModule, feedsModule, screenModule) }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    /**
     * Idling the main looper delivers posted LiveData updates. The loop ends when the condition
     * holds or after 10 s without failing, so the assertions that follow decide the result.
     */
    private fun awaitMain(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theHomeListGetsTheTopStoriesOfTheRepository() {
        // koin.get() resolves the first constructor parameter by type from the started modules.
        val viewModel = TopStoriesViewModel(koin.get(), TabType.TOP_STORIES, TopStoriesPhoneSorter(), AdCache(context),
            null, "topStories", NotificationsBus())
        var shown: List<String?> = emptyList()
        // observeForever needs no lifecycle owner. shown changes only when the main looper runs
        // the delivery.
        viewModel.successLiveData.observeForever { stories -> shown = stories.map { it.headlines?.basic } }

        // The load starts here, after the observer is attached, so the first value is not missed.
        viewModel.onCreate()
        awaitMain { shown.isNotEmpty() }

        // The list is passed as the failure message so a mismatch shows what arrived.
        assertTrue(shown.toString(), shown.contains("Tigers rally in the fourth quarter to win the opener"))
        // Rows with a null headline are dropped before counting, so only the three headlined
        // stories count.
        assertEquals(3, shown.filterNotNull().size)
    }
}
