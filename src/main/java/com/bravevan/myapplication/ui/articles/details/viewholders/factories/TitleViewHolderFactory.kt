/*
 * Builds the holder for the headline row. It sets the title from the item's headLineWithKey, using
 * the row's context, and the description from the item's description.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** The story's headline (with the premium key) and its description. */
class TitleViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            view.findViewById<TextView>(R.id.text_view_title).text = item.headLineWithKey(view.context)
            // A missing description, or one without basic text, leaves the description view empty.
            view.findViewById<TextView>(R.id.text_view_description).text = item.description?.basic
        }
    }
}
