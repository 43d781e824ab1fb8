package com.bravevan.domain.usecases.stories

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DimenRes
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.squareup.picasso.Picasso
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The stories the home-screen widgets show: the top stories, then the latest ones, fetched fresh from the
 * content API. Each comes as (id, title, image), the image loaded at the size of the two dimension
 * resources (null when the story has none or it can't be loaded).
 */
class FetchTopStoriesForWidgetUseCase @Inject internal constructor(
    @ApplicationContext private val context: Context,
    private val storiesRepository: StoriesRepository,
) {

    suspend operator fun invoke(
        @DimenRes imageWidth: Int,
        @DimenRes imageHeight: Int
    ): List<Triple<String, String, Bitmap?>> = withContext(Dispatchers.IO) {
        val width = context.resources.getDimensionPixelSize(imageWidth)
        val height = context.resources.getDimensionPixelSize(imageHeight)
        storiesRepository.getTopStories(isRefresh = true).first()
            .flatMap { if (it.type == StoryItemType.LATEST) it.items.orEmpty() else listOf(it.leadItem ?: it) }
            .filter { it.id.isNotEmpty() && !it.title().isNullOrBlank() }
            .distinctBy { it.id }
            .map { Triple(it.id, it.title()!!, loadImage(it.image, width, height)) }
    }

    private fun StoryItem.title(): String? = headline ?: headlines?.basic

    private fun loadImage(url: String?, width: Int, height: Int): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return runCatching {
            Picasso.get().load(url).resize(width, height).centerCrop().get()
        }.getOrNull()
    }
}
