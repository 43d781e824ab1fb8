/*
 * Receives Nativo section callbacks for a feed. It places an ad at every index it is asked about,
 * opens landing pages in SponsoredContentActivity and click-out URLs in a viewing app, and reports
 * failures through onFailed.
 */
package com.bravevan.feeds.adapter.nativo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import net.nativo.sdk.ntvadtype.NtvBaseInterface
import net.nativo.sdk.ntvcore.NtvAdData
import net.nativo.sdk.ntvcore.NtvSectionAdapter

class NativoAdapter(
    private val context: Context,
    private val parentHashCode: Int,
    private val onFailed: () -> Unit = {},
    private val onSucess: () -> Unit = {}
) : NtvSectionAdapter {
    // Accepts every section and index, so placement is left entirely to the SDK.
    override fun shouldPlaceAdAtIndex(s: String?, index: Int): Boolean {
        return true
    }

    override fun needsDisplayLandingPage(s: String, adPosition: Int) {
        // parentHashCode is forwarded so the landing page can be tied to the feed that created
        // this adapter.
        SponsoredContentActivity.start(context, s, adPosition, parentHashCode)
    }

    override fun needsDisplayClickOutURL(adId: String?, clickUrl: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
    }

    override fun registerLayoutClassForIndex(
        position: Int,
        ntvAdTemplateType: NtvAdData.NtvAdTemplateType?
    ): Class<*>? {
        return null
    }

    override fun onReceiveAd(s: String?, ntvAdData: NtvAdData?) {
    }

    override fun onFail(s: String?) {
        onFailed.invoke()
    }

    override fun hasbuiltView(
        view: View?,
        ntvBaseInterface: NtvBaseInterface?,
        ntvAdData: NtvAdData?
    ) {


    }

}
