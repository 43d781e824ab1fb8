package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.model.StoryAdditionalProperties

/**
 * Stores a story's additional properties as JSON text.
 */
class StoryAdditionalPropertiesConverter {
    private val adapter by lazy { itemAdapter<StoryAdditionalProperties>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: StoryAdditionalProperties?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): StoryAdditionalProperties? = value?.let { adapter.fromJson(it) }
}
