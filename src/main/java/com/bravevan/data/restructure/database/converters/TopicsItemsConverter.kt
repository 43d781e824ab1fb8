package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.taxonomy.TopicsEntity

/**
 * Stores the taxonomy topics as JSON text.
 */
class TopicsItemsConverter {
    private val adapter by lazy { listAdapter<TopicsEntity>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: List<TopicsEntity>?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): List<TopicsEntity>? = value?.let { adapter.fromJson(it) }
}
