package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.topstories.StoryItemEntity

/**
 * Stores a list of nested stories (elements, items, secondaryItems and the topStories lists) as JSON text.
 */
class StoryItemsConverter {
    private val adapter by lazy { listAdapter<StoryItemEntity>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: List<StoryItemEntity>?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): List<StoryItemEntity>? = value?.let { adapter.fromJson(it) }
}
