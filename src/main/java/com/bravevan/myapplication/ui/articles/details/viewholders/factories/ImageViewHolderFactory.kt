/*
 * Builds the holder for body pictures, loading the image into an AdvanceImageView and setting the
 * caption beneath it on each bind.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView

/** A picture of the body with its caption. */
class ImageViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            // initImageView is given an empty string when the item has no image. On the next line,
            // a null caption leaves the caption view empty.
            view.findViewById<AdvanceImageView>(R.id.image_view_thumbnail).initImageView(item.image ?: "")
            view.findViewById<TextView>(R.id.textView6).text = item.caption
        }
    }
}
