package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.taxonomy.KeywordsEntity

/**
 * Stores the taxonomy keywords as JSON text.
 */
class KeywordsItemsConverter {
    private val adapter by lazy { listAdapter<KeywordsEntity>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: List<KeywordsEntity>?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): List<KeywordsEntity>? = value?.let { adapter.fromJson(it) }
}
