/*
 * Builds the holder for video rows, which also serves quotes and tables. An element with an embed
 * URL shows its thumbnail and opens that URL on tap. An element without one shows its HTML content
 * as text instead.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView

/**
 * A YouTube video: its thumbnail, a tap opens the video. Quotes and tables share the row and show their
 * text.
 */
class YoutubeViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            val thumbnail = view.findViewById<AdvanceImageView>(R.id.image_view_thumbnail)
            val videoUrl = item.embed?.url
            // The thumbnail is shown only when there is a URL to open.
            thumbnail.isVisible = videoUrl != null
            // An image is loaded only when the embed has a thumbnail; with none, the view keeps
            // the image it already had.
            item.embed?.thumbnail?.let { thumbnail.initImageView(it) }
            // The URL is captured at bind time, and a tap does nothing when there is no URL.
            thumbnail.setOnClickListener { videoUrl?.let(actions::openLink) }
            // The text is set to null for a video row, so a recycled row does not keep quote or
            // table text.
            view.findViewById<TextView>(R.id.text_view_embed).text =
                if (videoUrl == null) HtmlCompat.fromHtml(item.content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT) else null
        }
    }
}
