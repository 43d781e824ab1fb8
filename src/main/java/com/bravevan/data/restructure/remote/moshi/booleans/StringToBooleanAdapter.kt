package com.bravevan.data.restructure.remote.moshi.booleans

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Reads a Boolean that the API may send as text: the strings "true" and "1" are true, any other
 * text is false. Real JSON booleans and numbers (non-zero is true) are read too, and null stays
 * null, so it can stand for every Boolean in the Moshi instance.
 */
class StringToBooleanAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull<Boolean>()
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
            else -> when (reader.nextString()) {
                "true", "1" -> true
                else -> false
            }
        }
    }

    @ToJson
    fun toJson(value: Boolean?): Boolean? = value
}
