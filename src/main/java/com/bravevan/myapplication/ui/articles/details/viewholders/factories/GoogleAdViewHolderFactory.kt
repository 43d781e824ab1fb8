package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import androidx.core.view.isVisible
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** A Google ad row: shown only when the element carries an ad request. */
class GoogleAdViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            view.isVisible = item.adViewContainer != null
        }
    }
}
