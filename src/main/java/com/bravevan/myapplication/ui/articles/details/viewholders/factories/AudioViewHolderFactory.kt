/*
 * Builds the holder that puts the Compose audio player into a row for the story's audio file.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.compose.AudioContent
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** The story read aloud: the Compose audio player on the story's audio file. */
class AudioViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            // With no audio URL, nothing is set, so the row's ComposeView keeps whatever content
            // it already had.
            val url = item.audioFileUrl ?: return
            // setContent replaces the composition on every bind, so a recycled row shows the
            // player for the new item's URL.
            view.findViewById<ComposeView>(R.id.compose_audio).setContent { AudioContent(url) }
        }
    }
}
