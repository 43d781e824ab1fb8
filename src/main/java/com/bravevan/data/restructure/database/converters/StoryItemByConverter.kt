package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.model.StoryItemBy

/**
 * Stores the credits' authors (the _creditsby column) as JSON text.
 */
class StoryItemByConverter {
    private val adapter by lazy { listAdapter<StoryItemBy>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: List<StoryItemBy>?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): List<StoryItemBy>? = value?.let { adapter.fromJson(it) }
}
