package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.taxonomy.TagsEntity

/**
 * Stores the taxonomy tags as JSON text.
 */
class TagsItemsConverter {
    private val adapter by lazy { listAdapter<TagsEntity>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: List<TagsEntity>?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): List<TagsEntity>? = value?.let { adapter.fromJson(it) }
}
