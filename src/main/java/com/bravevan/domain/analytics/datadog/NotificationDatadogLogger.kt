package com.bravevan.domain.analytics.datadog

import com.datadog.android.log.Logger
import javax.inject.Inject

/**
 * Logs each push notification the app shows to Datadog, with the message's title, body, id and
 * image as attributes.
 */
class NotificationDatadogLogger @Inject constructor() {

    /** Built on first use, after DataDog.initializeDataDog has enabled logs. */
    private val logger: Logger by lazy { Logger.Builder().setName("notifications").build() }

    fun receiveNotification(title: String?, body: String?, messageId: String?, imageUrl: String?) {
        logger.i(
            "notification received",
            attributes = mapOf(
                "tag" to "Notification",
                "notification.title" to title,
                "notification.body" to body,
                "notification.message_id" to messageId,
                "notification.image" to imageUrl,
                "app.version" to "4.4.7.2"
            )
        )
    }
}
