package com.bravevan.domain.usecases.stories

import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.domain.model.LoadingWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A story by its id (from the content API, or as kept on the device), with the topics of its taxonomy. */
class GetStoryByUseCase @Inject internal constructor(private val storiesRepository: StoriesRepository) {

    operator fun invoke(storyId: String): Flow<LoadingWrapper<StoryBy>> = flow {
        emit(LoadingWrapper.Loading)
        val story = try {
            storiesRepository.getStoryBy(storyId)
        } catch (e: Exception) {
            emit(LoadingWrapper.Failed(e))
            return@flow
        }
        val topics = story.taxonomy?.topics.orEmpty().mapNotNull { topic ->
            topic.id?.let { StoryTopic(it, topic.name ?: it) }
        }
        emit(LoadingWrapper.SuccessFul(StoryBy(story.id.takeIf { it.isNotEmpty() }?.let { StoryWithTopics(it, topics) })))
    }
}

/** The story of an id; null when the content API has none. */
data class StoryBy(val story: StoryWithTopics?)

data class StoryWithTopics(val id: String, val topics: List<StoryTopic>)

/** A topic (channel) of a story's taxonomy. */
data class StoryTopic(val channelId: String, val channelName: String)
