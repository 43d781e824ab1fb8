// Stand-in for Nativo's SDK entry point (net.nativo.sdk, served by no registry reached here). Only what the
// callers use. It never places an ad: placeAdInView and initLandingPage answer false, as the SDK does when it
// has no ad.
package net.nativo.sdk

import android.view.View
import android.app.Activity
import android.view.ViewGroup
import net.nativo.sdk.ntvadtype.landing.NtvLandingPageInterface
import net.nativo.sdk.ntvcore.NtvSectionAdapter

class NativoSDK private constructor() {
    fun placeAdInView(
        view: View?, container: ViewGroup?, sectionUrl: String?, index: Int,
        adapter: NtvSectionAdapter?, options: Map<String, String>?
    ): Boolean = false

    fun initLandingPage(
        activity: Activity, sectionUrl: String?, adPosition: Int, containerHash: Int, landingPage: NtvLandingPageInterface
    ): Boolean = false

    companion object {
        private val instance = NativoSDK()

        @JvmStatic
        fun getInstance(): NativoSDK = instance
    }
}
