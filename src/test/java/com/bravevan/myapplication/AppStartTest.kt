package com.bravevan.myapplication

import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.prefs.Prefs
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's start: the manifest's Application runs onCreate through, with its Hilt graph and the Koin modules. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** Koin's context outlives the Application in Robolectric's reused sandbox. */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun applicationStarts() {
        val app = ApplicationProvider.getApplicationContext<AdvanceNewsApplication>()

        // A new version resets the configuration's timestamp once, for both generations' settings
        assertEquals(1032210287, app.prefs.getVersion())
        assertEquals(0L, KoinContextHandler.get().get<Prefs>().configurationLastModified)
        assertTrue(app.workManagerConfiguration.workerFactory is HiltWorkerFactory)
    }
}
