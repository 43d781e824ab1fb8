/*
 * Builds the holder for body sub-headings. The layout it uses holds more parts than the heading,
 * and the extra part is hidden on each bind.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** A sub-heading of the body (row_header_item: the heading, no date, no premium key). */
class HeaderViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            // Hidden on every bind, so the included part never shows for this row type whatever
            // state the recycled view was in.
            view.findViewById<View>(R.id.include).isVisible = false
            view.findViewById<TextView>(R.id.textView3).text = item.content
        }
    }
}
