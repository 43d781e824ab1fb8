/*
 * Returns a story credit's id, or an empty string when the id is null.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItemBy

internal object StoryCreditsIdMapper : Function1<RemoteStoryItemBy, CharSequence> {
    override fun invoke(it: RemoteStoryItemBy): CharSequence {
        return it.id ?: ""
    }
}
