/*
 * Builds the holder for body paragraphs. The HTML becomes styled text, and every URL span is
 * swapped for a clickable span that calls the page's openLink. The text view is then given a
 * movement method so that taps reach those spans.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** A paragraph of the body: its HTML, each link opening in the app. */
class TextViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            // Wrapped in a SpannableString so spans can be removed and added; fromHtml itself
            // returns only a Spanned.
            val text = SpannableString(HtmlCompat.fromHtml(item.content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))
            // getSpans collects the spans into an array before the loop, so swapping them does not
            // change which spans the loop visits.
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                // Removed so a tap does not also run the URL span's own click, which would open
                // the link outside the app.
                text.removeSpan(span)
                // The new span covers the same start and end, so the clickable area is exactly the
                // original link text.
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = actions.openLink(span.url)
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            view.findViewById<TextView>(R.id.text_view_description).apply {
                this.text = text
                // Without LinkMovementMethod, the ClickableSpans in a TextView receive no taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
