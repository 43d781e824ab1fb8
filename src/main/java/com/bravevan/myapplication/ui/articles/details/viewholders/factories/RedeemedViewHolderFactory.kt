package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** On a gifted article: it was gifted, and until when it can be read (when the gift says so). */
class RedeemedViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            val until = runCatching { item.getExpiresOnUpdated() }.getOrNull()
            view.findViewById<TextView>(R.id.text_view_redeemed).text =
                if (until != null) view.context.getString(R.string.redeemed_gift, until)
                else view.context.getString(R.string.redeemed_gift_no_date)
        }
    }
}
