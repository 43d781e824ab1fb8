package com.bravevan.data.restructure.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.CategoriesRepository
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.stubs.content.ContentServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Koin started as the Application starts it (koinModules) against the content stand-in: the Room database, the
 * DAOs, Prefs, RawConfiguration and the remote data sources it provides carry the content repositories from the
 * server to the local cache; the repositories are made here from what Koin hands out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinStartTest {

    private lateinit var server: ContentServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        koin = startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()); modules(koinModules) }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    @Test
    fun categoriesAndTopStoriesComeFromTheServerAndStayInTheDatabase() = runBlocking {
        val configuration = ConfigurationRepository(koin.get(), koin.get(), koin.get())
        configuration.getBy(koin.get<RawConfiguration>().configurationUrl)
        val categories = CategoriesRepository(koin.get(), koin.get(), configuration)
        val stories = StoriesRepository(koin.get(), koin.get(), configuration)

        assertEquals(listOf("News", "Sports", "Life & Culture"), categories.getCategories().map { it.name })
        val top = stories.getTopStories(false).first()
        assertEquals(listOf("tigers-win-opener", "eastside-relay-record", "marathon-road-closures"),
            top.dropLast(1).map { it.id })
        assertEquals(StoryItemType.LATEST, top.last().type)

        // With the server gone, the categories come from the database the first call filled.
        server.stop()
        assertEquals(listOf("News", "Sports", "Life & Culture"), categories.getCategories().map { it.name })
    }
}
