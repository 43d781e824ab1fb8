/*
 * Rewrites a TextView's links at display time so that each URLSpan opens in a Custom Tab. It reads
 * the spans from the view's current text, not from the source argument.
 */
package com.bravevan.index.stories.common.specs.linkify

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class LinkTransformationMethod : TransformationMethod {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (view is TextView) {
            val tv : TextView = view

            // Anything other than a TextView, or text without spans, is passed through unchanged.
            if (tv.text == null || tv.text !is Spanned) {
                return source
            }

            if (tv.text is Spanned) {
                val s : Spanned = tv.text as Spanned

                // Replace every URLSpan with one that opens the link in a Custom Tab
                val spannable = SpannableString(s)

                val spans = spannable.getSpans(0, tv.length(), URLSpan::class.java)

                // Each span's start and end are read before it is removed. The new span is then
                // placed over the same range, so the link covers the same characters.
                for (i in spans.indices.reversed()) {
                    val oldSpan = spans[i]
                    val start = spannable.getSpanStart(oldSpan)
                    val end = spannable.getSpanEnd(oldSpan)

                    val url = oldSpan.url

                    spannable.removeSpan(oldSpan)

                    spannable.setSpan(
                            CustomTabsURLSpan(url),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                return spannable
            }
        }
        return source
    }

    /**
     * Focus changes need no work because the links do not depend on focus.
     */
    override fun onFocusChanged(
            view: View?,
            sourceText: CharSequence?,
            focused: Boolean,
            direction: Int,
            previouslyFocusedRect: Rect?
    ) {
        // Do Nothing
    }
}
