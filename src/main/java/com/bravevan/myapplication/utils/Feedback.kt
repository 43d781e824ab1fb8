package com.bravevan.myapplication.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens an e-mail to [address] with [subject] and [body] (the user picks the mail app). */
fun Activity.shareIntent(address: String, subject: String, body: String) {
    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    startActivity(Intent.createChooser(mail, subject))
}
