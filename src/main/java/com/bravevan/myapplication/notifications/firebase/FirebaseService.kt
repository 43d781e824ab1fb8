/*
 * Turns incoming push messages into system notifications and reports each one it shows.
 * onMessageReceived filters messages with containsNotificationWithinData and passes their title,
 * body, url, campaign id and image address to showNotification. showNotification packs these into
 * the NavActivity intent as extras, makes sure the channel exists, adds a picture if one loads,
 * posts the notification and then calls the logger. onNewToken only calls the injected
 * FirebaseTokenRepository, and both repository and logger must be injected before either callback
 * runs.
 */
package com.bravevan.myapplication.notifications.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.bravevan.domain.analytics.datadog.NotificationDatadogLogger
import com.bravevan.domain.firebase.FirebaseTokenRepository
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.firebase.messaging.FirebaseMessagingService

@AndroidEntryPoint(FirebaseMessagingService::class)
class FirebaseService : Hilt_FirebaseService() {

    @Inject
    lateinit var logger: NotificationDatadogLogger

    @Inject
    lateinit var firebaseTokenRepository: FirebaseTokenRepository

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // A message that fails the check is dropped silently, so no notification is shown and
        // nothing is logged.
        if (message.containsNotificationWithinData()) {
            showNotification(
                title = message.notification?.title,
                body = message.notification?.body,
                launchUrl = message.data["url"],
                // Campaign id of the message, used as the message id
                messageId = message.toIntent().extras?.get("google.c.a.c_id")?.toString(),
                imageUrl = message.notification?.imageUrl?.toString()
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The argument true is passed straight through to the repository.
        firebaseTokenRepository.removeToken(true)
    }

    private fun RemoteMessage.containsNotificationWithinData(): Boolean {
        // Passes only with a non-blank url and at least one non-blank title or body. For example,
        // url "a" with a blank title and body "Hi" passes, but a message with no url fails.
        return data["url"].isNullOrBlank().not()
            && (notification?.title.isNullOrBlank().not()
            || notification?.body.isNullOrBlank().not())
    }

    private fun showNotification(
        title: String?,
        body: String?,
        launchUrl: String?,
        messageId: String?,
        imageUrl: String?,
    ) {
        val intent = Intent(this, NavActivity::class.java).apply {
            // If NavActivity is already in the task, the activities above it are cleared and that
            // instance receives this intent.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("url", launchUrl)
            putExtra("message_id", messageId)
            // Kotlin's toString on a null String? gives the text "null", so this extra is always
            // present.
            putExtra("message_image", imageUrl.toString())
            putExtra("message_title", title)
            putExtra("message_body", body)
        }

        // A request code taken from the clock gives each notification its own PendingIntent,
        // so every notification opens with the extras of its own message.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id "advance_channel_id" must match the id given to the builder below. Re-creating a
        // channel that already exists adds no second channel.
        val channel = NotificationChannel(
            "advance_channel_id",
            "Notifications",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "General Purpose Notifications"
        }
        notificationManager.createNotificationChannel(channel)

        val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(this, "advance_channel_id")
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(notificationSoundUri)
            .setContentIntent(pendingIntent)

        // A null or empty title leaves the notification with only its body text.
        if (!title.isNullOrEmpty()) {
            builder.setContentTitle(title)
        }

        // get() downloads the bitmap synchronously on the service's worker thread; a failed load
        // leaves the notification without the picture.
        if (imageUrl != null) {
            // Any exception from parsing the address or loading the image is swallowed here, so
            // the notification is still posted.
            try {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    .bigPicture(Picasso.get().load(Uri.parse(imageUrl)).get())
                builder.setStyle(bigPictureStyle)
            } catch (e: Exception) {
            }
        }

        // The clock value is cut to its low 32 bits, which may be negative, and used as the id.
        // Each message therefore gets a new notification instead of replacing the last one.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())

        // The logger is called only after notify, so a notification that is never posted is never
        // logged.
        logger.receiveNotification(
            title,
            body,
            messageId,
            imageUrl.toString()
        )
    }
}
