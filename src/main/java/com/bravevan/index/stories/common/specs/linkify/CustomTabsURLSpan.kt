package com.bravevan.index.stories.common.specs.linkify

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
     * Lets the span be rebuilt from a Parcel like any URLSpan.
     */
    constructor(src: Parcel) : super(src)

    /**
     * Opens the stored URL in a Custom Tab built with default options, instead of the default
     * URLSpan click.
     */
    override fun onClick(widget: View) {
        val url: String = url
        CustomTabsIntent.Builder()
                .build()
                .launchUrl(widget.context, Uri.parse(url))
    }

    /**
     * These overrides only delegate to URLSpan.
     */
    override fun getSpanTypeId(): Int = super.getSpanTypeId()

    override fun getURL(): String = super.getURL()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }

    override fun getUnderlying(): CharacterStyle = super.getUnderlying()
}
