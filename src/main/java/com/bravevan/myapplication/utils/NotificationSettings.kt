package com.bravevan.myapplication.utils

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Opens the system's notification settings of this app. */
fun goToNotificationSetting(activity: Activity) {
    activity.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
    )
}

@JvmName("openNotificationSetting")
fun Activity.goToNotificationSetting() = goToNotificationSetting(this)
