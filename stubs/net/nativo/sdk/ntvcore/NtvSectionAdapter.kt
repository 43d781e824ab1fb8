// Stand-in for Nativo's section adapter callback interface (net.nativo.sdk, served by no registry reached here).
package net.nativo.sdk.ntvcore

import android.view.View
import net.nativo.sdk.ntvadtype.NtvBaseInterface

interface NtvSectionAdapter {
    fun shouldPlaceAdAtIndex(s: String?, index: Int): Boolean
    fun needsDisplayLandingPage(s: String, adPosition: Int)
    fun needsDisplayClickOutURL(adId: String?, clickUrl: String?)
    fun registerLayoutClassForIndex(position: Int, ntvAdTemplateType: NtvAdData.NtvAdTemplateType?): Class<*>?
    fun onReceiveAd(s: String?, ntvAdData: NtvAdData?)
    fun onFail(s: String?)
    fun hasbuiltView(view: View?, ntvBaseInterface: NtvBaseInterface?, ntvAdData: NtvAdData?)
}
