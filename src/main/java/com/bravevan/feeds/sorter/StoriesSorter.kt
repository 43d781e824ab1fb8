/*
 * Declares the contract for reordering a list of story items into a new list.
 */
package com.bravevan.feeds.sorter

import com.bravevan.data.restructure.ui.stories.StoryItem

interface StoriesSorter {
    fun sort(stories: List<StoryItem>): List<StoryItem>
}
