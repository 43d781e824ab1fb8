/*
 * Builds the holder for list elements, turning each entry's HTML into text and joining all entries
 * into one text view.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** A list of the body: one bullet per list item. */
class ListViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            // Each entry gets a bullet and its own line: entries <b>a</b> and b give "• a" and "•
            // b". The string join keeps only the characters, so HTML styling is dropped. A null
            // list gives empty text.
            view.findViewById<TextView>(R.id.text_view_description).text = item.items.orEmpty().joinToString("\n") {
                "\u2022 " + HtmlCompat.fromHtml(it.content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }
    }
}
