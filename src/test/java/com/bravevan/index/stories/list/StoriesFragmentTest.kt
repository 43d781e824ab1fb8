/*
 * Hosts StoriesFragment in a bare FragmentActivity and checks that the top stories fetched from a
 * local ContentServer appear as text in its view. start builds the Koin graph the fragment
 * resolves: the network, bus, utils and index modules plus a module of its own. That module holds
 * an in-memory database, a StoriesRepository over the JSON Retrofit client, Analytics, UrlsImpl
 * and the signedOut user, so no other binding is needed.
 */
package com.bravevan.index.stories.list

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravevan.core.di.busModule
import com.bravevan.core.user.UserService
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.database.AppDatabase
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.datasource.stories.RemoteStoriesDataSource
import com.bravevan.data.restructure.di.networkModule
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.di.utilsModule
import com.bravevan.data.restructure.prefs.PrefsImpl
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.data.restructure.utils.UrlsImpl
import com.bravevan.index.awaitMain
import com.bravevan.index.di.indexModule
import com.bravevan.index.signedOut
import com.bravevan.index.texts
import com.bravevan.stubs.content.ContentServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The Litho home list (index StoriesFragment: RecyclerCollectionComponent with TopStoriesGroupSection) in a plain
 * host activity shows the top stories of the content stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h3000dp")
class StoriesFragmentTest {

    private lateinit var server: ContentServer
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // Each single is created once per Koin start. Both get<AppDatabase>() calls in the
        // repository's definition resolve to the same in-memory instance, so the two DAOs share
        // one database.
        val screenModule = module {
            single { Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build() }
            single {
                // retrofit(RetrofitType.JSON) is the qualifier that picks the JSON Retrofit
                // binding of networkModule.
                val json = get<Retrofit>(retrofit(RetrofitType.JSON))
                StoriesRepository(json.create(RemoteStoriesDataSource::class.java), get<AppDatabase>().topStoriesDao(),
                    ConfigurationRepository(json.create(RemoteConfigurationDataSource::class.java),
                        get<AppDatabase>().configurationDao(), PrefsImpl(context)))
            }
            single { Analytics.builder().build() }
            single<Urls> { UrlsImpl(context) }
            // The proxy from LithoTesting.kt: its Boolean methods return false and every other
            // method returns null.
            single<UserService> { signedOut }
        }
        // androidContext puts the Application in the graph for definitions that need a Context.
        // The fragment's dependencies must all resolve from these five modules.
        startKoin { androidContext(context); modules(networkModule, busModule, utilsModule, indexModule, screenModule) }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    @Test
    fun theListShowsTheTopStoriesOfTheServer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works right after this
        // line.
        val fragment = StoriesFragment.create("topStories", null, TabType.TOP_STORIES)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val headlines = listOf("Tigers rally in the fourth quarter to win the opener",
            "Eastside relay team breaks a 30-year school record", "Harbor City Marathon: road closures and parking for Sunday")
        // The three headlines may appear in any order, but each must match exactly, since
        // containsAll compares whole strings.
        awaitMain { texts(fragment.requireView()).containsAll(headlines) }

        assertTrue(texts(fragment.requireView()).toString(), texts(fragment.requireView()).containsAll(headlines))
    }
}
