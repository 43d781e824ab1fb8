/*
 * A clickable link span that opens its URL in a Custom Tab. The Parcel constructor lets the span
 * be rebuilt from a parcel, as URLSpan supports.
 */
package com.bravevan.myapplication.utils.custom_view.linkify

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Parcel
import android.text.style.URLSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import timber.log.Timber

class CustomTabsURLSpan : URLSpan {
    constructor(url: String) : super(url)
    constructor(src: Parcel) : super(src)

    override fun onClick(widget: View) {
        val url = this.url
        val customTabsIntent = CustomTabsIntent.Builder()
            .build()

        // If no activity can handle the launch, the exception is caught and logged at debug level.
        // The click then does nothing instead of crashing.
        try {
            customTabsIntent.launchUrl(widget.context, Uri.parse(url))
        } catch (exception: ActivityNotFoundException) {
            Timber.tag("CustomTabsURLSpan").d("CustomTabsURLSpan error $url")
        }
    }
}
