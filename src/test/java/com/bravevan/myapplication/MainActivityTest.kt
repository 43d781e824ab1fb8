package com.bravevan.myapplication

import android.content.Intent
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.start.goOnline
import com.bravevan.stubs.content.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * MainActivity as a user starts it, against the content stand-in: onboarding loads the configuration into Room
 * and lands on the top stories home (indexFragment), and the drawer holds Home and the server's categories.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: ContentServer

    @Before
    fun start() {
        ShadowLog.stream = System.out
        server = ContentServer(ContentServer.defaultDataDir()).start()
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
    }

    private fun awaitMain(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun onboardingEndsOnTheTopStoriesHomeWithTheDrawerOfCategories() {
        val context = ApplicationProvider.getApplicationContext<AdvanceNewsApplication>()
        goOnline(context)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        val navController = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }
        val drawer = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)

        awaitMain { navController().currentDestination?.id == R.id.indexFragment && (drawer.adapter?.itemCount ?: 0) > 0 }

        assertEquals(R.id.indexFragment, navController().currentDestination?.id)
        assertNotNull(runBlocking { KoinContextHandler.get().get<ConfigurationRepository>().getLocalConfiguration() })
        assertEquals(4, drawer.adapter?.itemCount)
    }
}
