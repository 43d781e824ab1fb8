// Stand-in for Nativo's landing page interface (net.nativo.sdk, served by no registry reached here): the
// views a sponsored content page hands the SDK to fill.
package net.nativo.sdk.ntvadtype.landing

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

interface NtvLandingPageInterface {
    fun getContentWebView(): WebView
    fun getTitleLabel(): TextView
    fun getAuthorNameLabel(): TextView
    fun getAuthorImageView(): ImageView
}
