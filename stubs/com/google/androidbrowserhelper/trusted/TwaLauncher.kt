// Stand-in for Android Browser Helper's Trusted Web Activity launcher (com.google.androidbrowserhelper, served by no
// registry reached here), which Auth0's web login creates for each login. Only what the library calls. No browser
// here offers Trusted Web Activities, so a launch takes its fallback strategy; the one the library names,
// CCT_FALLBACK_STRATEGY, opens the page by a VIEW intent in the browser.
package com.google.androidbrowserhelper.trusted

import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy

class TwaLauncher(private val context: Context) {

    /** How a page opens when no Trusted Web Activity can show it. */
    fun interface FallbackStrategy {
        fun launch(context: Context, builder: TrustedWebActivityIntentBuilder)
    }

    fun launch(
        builder: TrustedWebActivityIntentBuilder,
        callback: CustomTabsCallback?,
        splashScreenStrategy: SplashScreenStrategy?,
        completionCallback: Runnable?,
        fallbackStrategy: FallbackStrategy
    ) {
        fallbackStrategy.launch(context, builder)
        completionCallback?.run()
    }

    /** Nothing is bound, so nothing is let go. */
    fun destroy() {}

    companion object {
        @JvmField
        val CCT_FALLBACK_STRATEGY = FallbackStrategy { context, builder ->
            context.startActivity(Intent(Intent.ACTION_VIEW, builder.uri))
        }
    }
}
