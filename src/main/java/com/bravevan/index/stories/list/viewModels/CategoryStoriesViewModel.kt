/*
 * Category screen view model whose section id is the category id with every slash removed, so
 * "/news/" becomes "news"; the rest of the story loading goes through `StoriesViewModel`.
 */
package com.bravevan.index.stories.list.viewModels

import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.stories.StoryItemType

class CategoryStoriesViewModel(
    private val storiesRepository: StoriesRepository,
    private val categoryId: String,
    private val parentId: String?,
    private val configurationRepository: ConfigurationRepository
) : StoriesViewModel() {

    private var adIndex = -1

    override fun getStories(isRefresh: Boolean) {}

    override fun getSectionId(): String = categoryId.replace("/", "")

    private fun getTypes(): Array<StoryItemType> = arrayOf(StoryItemType.AD, StoryItemType.AD)
}
