/*
 * Wraps a list of stories; reading news before it is assigned throws.
 */
package com.bravevan.index.stories.list.specs.events

import com.bravevan.data.restructure.ui.stories.StoryItem

class TopStoriesEvent {
  lateinit var news: List<StoryItem>
}
