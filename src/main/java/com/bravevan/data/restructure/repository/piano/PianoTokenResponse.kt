/*
 * Holds the string pairs from a JSON reply's "results" object. The nested Gson deserializer fills
 * it once it is registered for PianoTokenResponse. It reads the object through a new Gson instance
 * rather than the context it is given.
 */
package com.bravevan.data.restructure.repository.piano

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PianoTokenResponse(var stringMap : Map<String, String>) {

    class PianoTokenResponseDeserializer : JsonDeserializer<PianoTokenResponse> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): PianoTokenResponse {
            // A missing "results" key fails with a NullPointerException, and a value that is not
            // an object throws an IllegalStateException.
            val resultJsonObject = json.asJsonObject.get("results").asJsonObject
            // The full map type reaches Gson, so each value is read as a String.
            val result: Map<String, String> = Gson().fromJson(resultJsonObject, object : TypeToken<HashMap<String, String>>() {}.type)
            return PianoTokenResponse(result)
        }
    }
}
