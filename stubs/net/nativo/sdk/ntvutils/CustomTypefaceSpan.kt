// Stands in for the Nativo SDK's CustomTypefaceSpan (net.nativo.sdk, not served by any registry): a span that
// draws its text in the given typeface.
package net.nativo.sdk.ntvutils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) { ds.typeface = newType }
    override fun updateMeasureState(paint: TextPaint) { paint.typeface = newType }
}
