package com.bravevan.myapplication.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens [url] in a Custom Tab of the device's browser. Where no installed app views web links, or the link
 * would come back to [activity] (the site's own links), [fallback] runs instead (the app's own web view).
 */
fun openUrlInBrowser(activity: Activity, url: String, fallback: () -> Unit) {
    val uri = Uri.parse(url)
    val browser = Intent(Intent.ACTION_VIEW, uri).resolveActivity(activity.packageManager)
    if (browser == null || browser.className == activity.javaClass.name) {
        fallback()
    } else {
        CustomTabsIntent.Builder().build().launchUrl(activity, uri)
    }
}
