/*
 * Stores a TopStoryType as its constant name and maps it back with valueOf, which throws on an
 * unknown name; null stays null in both directions.
 */
package com.bravevan.data.restructure.database.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.bravevan.model.TopStoryType

@ProvidedTypeConverter
class TopStoryTypeConverter {

    @TypeConverter
    fun fromList(type: TopStoryType?): String? {
        return type?.name
    }

    @TypeConverter
    fun fromString(type: String?): TopStoryType? {
        return if (type == null) null else TopStoryType.valueOf(type)
    }
}
