/*
 * Defines the local story store: suspending inserts take a whole wrapper or a list of items, and
 * reads return one story, counts, or Flows.
 */
package com.bravevan.data.restructure.datasource.stories

import com.bravevan.data.restructure.entities.topstories.StoriesWrapperEntity
import com.bravevan.data.restructure.entities.topstories.StoryItemEntity
import com.bravevan.model.TopStoryType
import kotlinx.coroutines.flow.Flow

interface LocalStoriesDataSource {
  suspend fun insert(wrapper: StoriesWrapperEntity)
  suspend fun insert(stories: List<StoryItemEntity>)

  /**
   * Null means no stored story matches the id.
   */
  suspend fun getStoryBy(storyId: String): StoryItemEntity?
  fun getStoriesCountBy(categoryId: String): Int
  fun getStoriesBy(categoryId: String): Flow<List<StoryItemEntity>>

  /**
   * Returns one value, unlike the Flow variant below.
   */
  fun getTopStories(): StoriesWrapperEntity
  fun getTopStoriesFlow(): Flow<StoriesWrapperEntity>
  fun getTopStoriesBy(type: TopStoryType): Flow<List<StoryItemEntity>>

  suspend fun getTopStoriesCount(): Int
}
