/*
 * Event that carries one story item; reading story before it has been assigned throws.
 */
package com.bravevan.index.stories.details.specs.events

import com.bravevan.data.restructure.ui.stories.StoryItem

class StoryDetailsEvent {
    lateinit var story: StoryItem
}
