/*
 * Returns a story credit's original byline, or an empty string if any link in that chain is null.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItemBy

internal object StoryByLineMapper : Function1<RemoteStoryItemBy, CharSequence> {
    override fun invoke(it: RemoteStoryItemBy): CharSequence {
        return it.additional_properties?.original?.byline ?: ""
    }
}
