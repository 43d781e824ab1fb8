package com.bravevan.data.restructure.database.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * One Moshi for the story column converters. KotlinJsonAdapterFactory builds the adapters of the
 * entity and ui classes by reflection over their Kotlin properties.
 */
internal val converterMoshi: Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()

internal inline fun <reified T> listAdapter(): JsonAdapter<List<T>> =
    converterMoshi.adapter(Types.newParameterizedType(List::class.java, T::class.java))

internal inline fun <reified T> itemAdapter(): JsonAdapter<T> = converterMoshi.adapter(T::class.java)
