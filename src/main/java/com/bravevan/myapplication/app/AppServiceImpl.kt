/*
 * Builds a feedback email intent with recipient, subject and a body naming the app version,
 * wrapped in a system chooser.
 */
package com.bravevan.myapplication.app

import android.content.Intent
import com.bravevan.core.user.AppService

class AppServiceImpl : AppService {
  /**
   * This is read each time shareIntent runs, so changing it affects later intents only.
   */
  var feedbackAddress = "feedback@news.example"

  override fun shareIntent(): Intent {
    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.type = "text/email"
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackAddress))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on news.example")

    val appVersionName = "4.0.26.1"

    emailIntent.putExtra(
      Intent.EXTRA_TEXT,
      "\n\n" +
        "Using App Version: $appVersionName"
    )
    // The chooser lets the user pick which app sends the email.
    return Intent.createChooser(emailIntent, "News.example: News App Feedback")
  }
}
