/*
 * Serialises a list of strings to a JSON array string for storage and parses it back with Moshi.
 */
package com.bravevan.data.restructure.database.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

@ProvidedTypeConverter
class StringListConverter {
    /**
     * The adapter is built on first use and then reused for every conversion by this instance.
     */
    private val moshiAdapter: JsonAdapter<List<String>> by lazy {
        Moshi.Builder().build().adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
        )
    }

    @TypeConverter
    fun fromList(data: List<String>?): String {
        return moshiAdapter.toJson(data)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun fromString(data: String): List<String>? {
        // Text that is not a JSON array of strings makes fromJson throw instead of returning a
        // value.
        return moshiAdapter.fromJson(data)
    }
}
