package com.bravevan.domain.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The app's notifications as the system holds them (the user turns them on or off in the system settings). */
class MyNotificationManager @Inject constructor(@ApplicationContext private val context: Context) {

    fun checkNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
