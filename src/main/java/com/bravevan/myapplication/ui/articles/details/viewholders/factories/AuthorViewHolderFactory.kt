/*
 * Builds the holder for the author row, filling two text views from the item on each bind.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** The byline and when the story was published. */
class AuthorViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            // Both values are shown exactly as the item provides them; a null value leaves its
            // text view empty.
            view.findViewById<TextView>(R.id.text_view_author).text = item.allAuthors
            view.findViewById<TextView>(R.id.text_view_date).text = item.relativeTimeSpanDisplayDate
        }
    }
}
