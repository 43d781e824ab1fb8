package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.topstories.StoryItemEntity

/**
 * Stores one nested story (the leadItem column) as JSON text.
 */
class StoryItemConverter {
    private val adapter by lazy { itemAdapter<StoryItemEntity>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: StoryItemEntity?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): StoryItemEntity? = value?.let { adapter.fromJson(it) }
}
