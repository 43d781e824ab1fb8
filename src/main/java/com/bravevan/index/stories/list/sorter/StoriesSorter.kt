/*
 * Contract for reordering story items into the display sequence of one layout variant.
 */
package com.bravevan.index.stories.list.sorter

import com.bravevan.data.restructure.ui.stories.StoryItem

interface StoriesSorter {

    fun sort(stories: List<StoryItem>) : List<StoryItem>
}
