/*
 * Stores an EmbedType as its constant name in a text column and restores it, passing null through
 * in both directions.
 */
package com.bravevan.data.restructure.database.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.bravevan.data.restructure.remote.response.stories.EmbedType

@ProvidedTypeConverter
class EmbedTypeConverter {

    @TypeConverter
    fun fromList(type: EmbedType?): String? {
        return type?.name
    }

    @TypeConverter
    fun fromString(type: String?): EmbedType? {
        // valueOf throws if the stored name matches no constant.
        return if (type == null) null else EmbedType.valueOf(type)
    }
}
