/*
 * Writes Remote Config values to a temp JSON file, points FirebaseRemoteConfig.PROPERTY at it and
 * activates them. It then starts NavActivity against a ContentServer and inspects the latest
 * dialog. The file, both properties and the fetch all come before the activity is built. stop
 * clears both properties, the server and Koin.
 */
package com.bravevan.myapplication.ui.navigation

import com.bravevan.data.restructure.remote.interceptors.BaseUrlInterceptor
import com.bravevan.stubs.content.ContentServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper

/**
 * The forced / recommended update: the Remote Config versions against the app's (4.4.7.2); above it the
 * message shows at start (a forced one can't be dismissed), at or below it nothing shows.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {

    /**
     * The server is started at construction, so each test gets its own, which stop ends.
     */
    private val server = ContentServer(ContentServer.defaultDataDir()).start()

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty(BaseUrlInterceptor.PROPERTY)
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
    }

    private fun start(values: String): NavActivity {
        // deleteOnExit removes the file when the JVM exits, not at the end of the test.
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        file.writeText(values)
        System.setProperty(FirebaseRemoteConfig.PROPERTY, file.path)
        System.setProperty(BaseUrlInterceptor.PROPERTY, server.baseUrl)
        // The app fetched its values at start; fetched again, they are the ones written here
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        return Robolectric.buildActivity(NavActivity::class.java).setup().get().also {
            // Several looper passes let the start-up version check post its dialog and show it.
            repeat(5) { ShadowLooper.idleMainLooper() }
        }
    }

    /**
     * Null when no dialog was made or when the latest one is no longer showing.
     */
    private fun shownMessage() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun android.app.Dialog.message() = findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun aForcedVersionAboveTheAppsShowsTheUpdateMessageThatCantBeDismissed() {
        start("""{"force_version": "4.4.10", "force_message": "Please update the app"}""")
        val dialog = shownMessage()!!
        assertEquals("Please update the app", dialog.message())
        // Not cancelable, so back presses and outside touches cannot close it.
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun aRecommendedVersionAboveTheAppsShowsAMessageThatCanBeDismissed() {
        start("""{"recommend_version": "4.5", "recommend_message": "A new version is out"}""")
        val dialog = shownMessage()!!
        assertEquals("A new version is out", dialog.message())
        assertTrue(shadowOf(dialog).isCancelable)
    }

    @Test
    fun atOrBelowTheAppsVersionNothingShows() {
        // force_version equals the app's version and recommend_version is below it, so nothing
        // shows even though force_message is set.
        start("""{"force_version": "4.4.7.2", "recommend_version": "4.4.6", "force_message": "Update"}""")
        assertNull(shownMessage())
    }
}
