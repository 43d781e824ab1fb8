package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.remote.response.stories.RemoteStoryItemBy

/**
 * The author's byline as joined into a story's byLine ("" when it has none).
 */
internal val RemoteStoryItemBy.byLineName: CharSequence
    get() = StoryByLineMapper(this)

/**
 * The author's id as joined into a story's creditsIds ("" when it has none).
 */
internal val RemoteStoryItemBy.creditsIdName: CharSequence
    get() = StoryCreditsIdMapper(this)
