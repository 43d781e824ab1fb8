/*
 * Rewrites a TextView's links so that they open in Custom Tabs. Each URLSpan in the view's current
 * text is swapped for a CustomTabsURLSpan with the same URL and range. The view's text, not the
 * source argument, is copied into a SpannableString, and only that copy is edited. A view that is
 * not a TextView, or text that is not Spanned, gives back the source unchanged.
 */
package com.bravevan.feeds.linkify

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class LinkTransformationMethod : TransformationMethod {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (view is TextView) {
            val text = view.text
            if (text == null || text !is Spanned) {
                return source
            }
            val spannable = SpannableString(text)
            val spans = spannable.getSpans<URLSpan>(0, view.length(), URLSpan::class.java)
            // Replace every URL span with one that opens the link in a Custom Tab
            var i = spans.size
            // The loop counts down from the last span to index 0. Each span's start and end are
            // read just before it is removed, and removing a span does not move the ranges of the
            // other spans.
            while (--i >= 0) {
                val span = spans[i]
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                val url = span.url
                spannable.removeSpan(span)
                // New spans always get exclusive-exclusive flags, whatever flags the old spans
                // had.
                spannable.setSpan(CustomTabsURLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }
        return source
    }

    /**
     * Focus changes need no work, because the transformation depends only on the text.
     */
    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {}
}
