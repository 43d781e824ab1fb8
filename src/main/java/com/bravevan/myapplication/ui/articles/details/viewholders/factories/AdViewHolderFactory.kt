/*
 * Builds the holder for banner ad rows, moving the element's banner view into the row's frame on
 * each bind.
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

/** A PubMatic banner row: shown once the element's banner has loaded, hidden otherwise. */
class AdViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            val container = view.findViewById<FrameLayout>(R.id.view_ad)
            // Cleared first, because a recycled row may still hold the banner of the element it
            // showed before.
            container.removeAllViews()
            item.banner?.let { banner ->
                (banner.parent as? ViewGroup)?.removeView(banner)
                container.addView(banner)
            }
            // The row is hidden both when there is no banner and when the banner has not finished
            // loading.
            view.isVisible = item.banner != null && item.isBannerLoaded
        }
    }
}
