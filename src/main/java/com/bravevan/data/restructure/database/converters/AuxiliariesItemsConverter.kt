package com.bravevan.data.restructure.database.converters

import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.taxonomy.AuxiliariesEntity

/**
 * Stores the taxonomy auxiliaries as JSON text.
 */
class AuxiliariesItemsConverter {
    private val adapter by lazy { listAdapter<AuxiliariesEntity>() }

    /**
     * A null value is stored as SQL NULL.
     */
    @TypeConverter
    fun fromList(value: List<AuxiliariesEntity>?): String? = value?.let { adapter.toJson(it) }

    /**
     * SQL NULL reads back as null; malformed JSON throws.
     */
    @TypeConverter
    fun fromString(value: String?): List<AuxiliariesEntity>? = value?.let { adapter.fromJson(it) }
}
