/*
 * Forwards the Nativo SDK's section-adapter callbacks to two lambdas from the caller: a received
 * ad runs onSuccess and a failed ad runs onFailed. It supplies no layout class, accepts every
 * placement index, and opens click-out URLs with an ACTION_VIEW intent.
 */
package com.bravevan.index.stories.common.specs.nativo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import net.nativo.sdk.ntvadtype.NtvBaseInterface
import net.nativo.sdk.ntvcore.NtvAdData
import net.nativo.sdk.ntvcore.NtvSectionAdapter

class NativoAdapter constructor(
    private val context: Context,
    private val parentHashCode: Int,
    private val onSuccess: () -> Unit,
    private val onFailed: () -> Unit,
) : NtvSectionAdapter {

    override fun registerLayoutClassForIndex(
        index: Int,
        templateType: NtvAdData.NtvAdTemplateType?
    ): Class<*>? = null


    /**
     * The ad id and data are not read; only the fact that an ad arrived is reported.
     */
    override fun onReceiveAd(adId: String?, adData: NtvAdData?) {
        onSuccess.invoke()
    }

    override fun hasbuiltView(view: View?, baseInterface: NtvBaseInterface?, adData: NtvAdData?) {

    }

    override fun onFail(adId: String?) {
        onFailed.invoke()
    }

    /**
     * Returns true for every adId and index.
     */
    override fun shouldPlaceAdAtIndex(adId: String?, index: Int): Boolean = true

    override fun needsDisplayLandingPage(sectionUrl: String, index: Int) {

    }

    /**
     * The activity is started from the context passed to the constructor.
     */
    override fun needsDisplayClickOutURL(adId: String?, clickOutUrl: String?) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(clickOutUrl))
        )
    }
}
