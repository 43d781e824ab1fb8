/*
 * Replaces the plain handling of a link click by opening the span's URL in a Custom Tab with
 * default builder settings.
 */
package com.bravevan.feeds.linkify

import android.net.Uri
import android.os.Parcel
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent

class CustomTabsURLSpan : URLSpan {
    constructor(url: String?) : super(url)
    /**
     * This constructor lets the span be rebuilt from a Parcel the way URLSpan is.
     */
    constructor(src: Parcel) : super(src)

    override fun onClick(widget: View) {
        val url = this.url
        val intentBuilder = CustomTabsIntent.Builder()
        val customTabsIntent = intentBuilder.build()
        customTabsIntent.launchUrl(widget.context, Uri.parse(url))
    }

    /**
     * These overrides only delegate to URLSpan and change no behaviour.
     */
    override fun getSpanTypeId(): Int = super.getSpanTypeId()

    override fun getURL(): String = super.getURL()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }

    override fun getUnderlying(): CharacterStyle = super.getUnderlying()
}
