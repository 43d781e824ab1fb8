/*
 * Builds the holder for the recommendations widget, moving the element's widget view into the
 * row's container on each bind.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** The Taboola recommendations: the element's widget, hidden when it has none. */
class TaboolaViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            val container = view.findViewById<FrameLayout>(R.id.taboola_container)
            // Emptied first, so a recycled row does not keep the previous element's widget.
            container.removeAllViews()
            item.taboolaWidget?.let { widget ->
                (widget.parent as? ViewGroup)?.removeView(widget)
                container.addView(widget)
            }
            // Only the container is hidden here, not the whole row.
            container.isVisible = item.taboolaWidget != null
        }
    }
}
