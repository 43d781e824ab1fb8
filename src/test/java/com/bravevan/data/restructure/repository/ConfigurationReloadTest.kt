/*
 * Copies the default content data into a temporary folder so the test can rewrite
 * configuration.json and its modification time without touching the shipped files; the
 * ContentServer serves that copy. The repository combines the JSON Retrofit's configuration data
 * source, an in-memory Room configuration DAO and PrefsImpl. The test loads once, then changes the
 * content while keeping the date, then moves the date forward, checking the stored configuration
 * after each step.
 */
package com.bravevan.data.restructure.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.database.AppDatabase
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.di.networkModule
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.prefs.PrefsImpl
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.stubs.content.ContentServer
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The configuration reload rule: the configuration of app_config's URL goes into Room only when the server's
 * Last-Modified is newer than the one stored; the same date again leaves the stored configuration as it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationReloadTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: ContentServer
    private lateinit var koin: Koin
    private lateinit var data: File
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        data = folder.newFolder("content")
        // Each test gets a fresh copy, so a previous test's edits never carry over.
        ContentServer.defaultDataDir().copyRecursively(data)
        server = ContentServer(data).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        koin = startKoin { androidContext(context); modules(networkModule) }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    @Test
    fun aNewerLastModifiedReplacesTheStoredConfigurationTheSameDateDoesNot() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = ConfigurationRepository(
            koin.get<Retrofit>(retrofit(RetrofitType.JSON)).create(RemoteConfigurationDataSource::class.java),
            database.configurationDao(), PrefsImpl(context))
        val url = RawConfiguration(context, koin.get<Moshi>()).configurationUrl
        val file = File(data, "configuration.json")
        // The date is captured before editing, because writeText sets the modification time to
        // now.
        val published = file.lastModified()

        repository.getBy(url)
        assertEquals("samplenews", repository.getLocalConfiguration()?.appName)

        file.writeText(file.readText().replace("\"samplenews\"", "\"renamednews\""))
        // This restores the original modification time, so only the content differs from the first
        // load.
        file.setLastModified(published)
        // getBy returns the fetched body ("renamednews") even when it does not store it, which is
        // why the local copy is checked separately on the next line.
        assertEquals("renamednews", repository.getBy(url).configuration?.appName)
        assertEquals("samplenews", repository.getLocalConfiguration()?.appName)

        // The date moves one minute (60 000 ms) past the stored one, so this load replaces
        // "samplenews".
        file.setLastModified(published + 60_000)
        repository.getBy(url)
        assertEquals("renamednews", repository.getLocalConfiguration()?.appName)
    }
}
