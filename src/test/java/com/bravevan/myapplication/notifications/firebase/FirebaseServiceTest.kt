/*
 * Feeds FirebaseService.onMessageReceived a RemoteMessage built from a bundle, then checks what
 * the shadow NotificationManager holds. receive builds a fresh service for each message and
 * appends the given data pairs after the fixed title and body keys, so the tests vary only the
 * url. A message with a url must post one notification on advance_channel_id whose content
 * PendingIntent targets NavActivity with the url, title and body as extras. Two messages must each
 * keep their own url, and a message without one posts nothing.
 */
package com.bravevan.myapplication.notifications.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A push message becomes a notification on the app's channel whose tap opens NavActivity with the message's url and text. */
@RunWith(RobolectricTestRunner::class)
class FirebaseServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read asks the shadow for the current list instead of keeping one captured
     * when the test object was made.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun tearDown() {
        // stopKoin clears the global Koin context, so a context left by this test cannot clash
        // with the next one.
        stopKoin()
    }

    /** As Firebase delivers a notification message: its title and body under gcm.n.*, the data keys as they are. */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Tigers win", "gcm.n.body" to "A fourth-quarter rally", *data)))
    }

    @Test
    fun aMessageWithAUrlIsShownAndItsTapOpensNavActivityWithTheUrlAndText() {
        val url = "https://www.example.com/local/sports/football/tigers-win-opener.html"
        receive("url" to url)

        val notification = notifications.single()
        assertEquals("advance_channel_id", notification.channelId)
        assertEquals("Tigers win", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NavActivity::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra(NavActivity.LINK_URL))
        assertEquals("Tigers win", intent.getStringExtra(NavActivity.MESSAGE_TITLE))
        assertEquals("A fourth-quarter rally", intent.getStringExtra(NavActivity.MESSAGE_BODY))
    }

    @Test
    fun eachOfTwoNotificationsOpensTheUrlOfItsOwnMessage() {
        val urls = listOf("https://www.example.com/a.html", "https://www.example.com/b.html")
        urls.forEach {
            receive("url" to it)
            // Runs the main looper's posted work and moves its clock one second before the next
            // message is received.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        // The urls are compared as sets, so the order of allNotifications does not matter, but a
        // lost notification or two notifications with the same url fails.
        assertEquals(urls.toSet(), notifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra(NavActivity.LINK_URL) }.toSet())
    }

    @Test
    fun aMessageWithoutAUrlShowsNothing() {
        receive()
        assertTrue(notifications.isEmpty())
    }
}
