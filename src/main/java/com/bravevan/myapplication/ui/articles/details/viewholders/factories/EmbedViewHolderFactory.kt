/*
 * Builds the holder for embedded content. It loads the item into an AdvanceWebView and resizes the
 * view when the web view reports a height back.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder
import com.bravevan.myapplication.utils.custom_view.web_view.AdvanceWebView

/** An embed (Twitter, Facebook, Instagram, TikTok, oEmbed, raw HTML) in a web view that takes its height. */
class EmbedViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            val webView = view.findViewById<AdvanceWebView>(R.id.web_view_embed)
            // The reported height is scaled by the display density into pixels: 300 at density
            // 2.75 gives 825, truncated by toInt. Assigning layoutParams again makes the view lay
            // out with the new height.
            webView.initWebView(item) { height ->
                webView.layoutParams = webView.layoutParams.apply { this.height = (height * view.resources.displayMetrics.density).toInt() }
            }
        }
    }
}
