/*
 * Stores a list of CategoryEntity objects as one JSON string and rebuilds it, using Moshi's
 * reflection-based Kotlin adapter for the entity fields.
 */
package com.bravevan.data.restructure.database.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.bravevan.data.restructure.entities.CategoryEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType

@ProvidedTypeConverter
class SubCategoriesConverter {
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val type: ParameterizedType = Types.newParameterizedType(
        List::class.java,
        CategoryEntity::class.java,
    )

    /**
     * The Moshi instance, the type and the adapter are built once, when the converter is
     * constructed, and both directions share them.
     */
    private val adapter = moshi.adapter<List<CategoryEntity>>(type)

    @TypeConverter
    fun fromList(subCategories: List<CategoryEntity>) = adapter.toJson(subCategories)!!

    @TypeConverter
    @Throws(IOException::class)
    fun fromString(subCategories: String) = adapter.fromJson(subCategories)!!
}
