/*
 * Builds a SplashViewModel by hand and records each of its three LiveData events as a word in
 * heard. It takes a ConfigurationRepository over a new in-memory database, a RawConfiguration,
 * NetworkUtilsImpl and a new NotificationsBus. Tests call onResume, change the network through
 * goOnline or the connectivity shadow's callbacks, or stop the server, then compare the recorded
 * sequence. Koin holds only networkModule, which supplies the Retrofit client and the value
 * RawConfiguration takes.
 */
package com.bravevan.myapplication.fragments.viewmodel

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.database.AppDatabase
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.di.networkModule
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import com.bravevan.data.restructure.prefs.PrefsImpl
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.utils.NetworkUtilsImpl
import com.bravevan.start.goOnline
import com.bravevan.stubs.content.ContentServer
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Onboarding's connectivity watch: without a network, or with the content server down, the splash view model
 * says there is no internet; the network going away and coming back reach it through NetworkUtilsImpl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    private lateinit var server: ContentServer
    private lateinit var koin: Koin
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Entries follow the order in which the events fired. JUnit makes a new instance for each
     * test, so every test starts with an empty list.
     */
    private val heard = mutableListOf<String>()

    @Before
    fun start() {
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        koin = startKoin { androidContext(context); modules(networkModule) }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun splashViewModel(): SplashViewModel {
        // A new in-memory database for each view model, so no configuration is stored before
        // onResume.
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val configuration = ConfigurationRepository(
            koin.get<Retrofit>(retrofit(RetrofitType.JSON)).create(RemoteConfigurationDataSource::class.java),
            database.configurationDao(), PrefsImpl(context))
        return SplashViewModel(context, configuration, RawConfiguration(context, koin.get()), NetworkUtilsImpl(context),
            NotificationsBus()).apply {
            // observeForever needs no lifecycle owner, so every event is recorded as soon as it is
            // set.
            onNoInternet.observeForever { heard += "offline" }
            onInternet.observeForever { heard += "online" }
            startIndex.observeForever { heard += "index" }
        }
    }

    /**
     * Waits 10 seconds at most, and each round advances the looper clock by 50 ms so delayed posts
     * run.
     */
    private fun awaitMain(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun noNetworkAndADownServerAreOfflineALostAndFoundNetworkIsHeard() {
        val viewModel = splashViewModel()
        // Before goOnline is called, the test expects this first onResume to produce exactly one
        // offline event.
        viewModel.onResume()
        awaitMain { heard.isNotEmpty() }
        assertEquals(listOf("offline"), heard)

        goOnline(context)
        // The device is online but the server is down, and the second onResume must still report
        // offline.
        server.stop()
        viewModel.onResume()
        awaitMain { heard.size == 2 }
        assertEquals(listOf("offline", "offline"), heard)

        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Relies on goOnline having set an active network, or the !! throws. Each registered
        // callback gets onLost and then onAvailable, adding offline and then online for 4 entries
        // in all.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        awaitMain { heard.size == 4 }
        assertEquals(listOf("offline", "offline", "offline", "online"), heard)
    }

    @Test
    fun anOnlineDeviceLoadsTheConfigurationAndGoesOnToTheIndex() {
        // Online with the server up: onResume is expected to load the configuration and emit only
        // startIndex.
        goOnline(context)
        splashViewModel().onResume()
        awaitMain { heard.isNotEmpty() }
        assertEquals(listOf("index"), heard)
    }
}
