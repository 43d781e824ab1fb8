package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.taxonomy.SectionsEntity

/**
 * Stores the taxonomy sections as JSON text.
 */
class SectionsItemsConverter {
    private val adapter by lazy { listAdapter<SectionsEntity>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: List<SectionsEntity>?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): List<SectionsEntity>? = value?.let { adapter.fromJson(it) }
}
