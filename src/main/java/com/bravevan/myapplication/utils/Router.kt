package com.bravevan.myapplication.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands the links the in-app web view doesn't show itself to the apps that do: mail and the dialer. */
class Router {

    fun handleMailTo(url: String, context: Context) =
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    fun handleTel(url: String, context: Context) =
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
