package com.bravevan.data.restructure.repository.piano

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PianoTokenResponse(var stringMap : Map<String, String>) {

    class PianoTokenResponseDeserializer : JsonDeserializer<PianoTokenResponse> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): PianoTokenResponse {
            // Fails if results is absent or is not a JSON object.
            val resultJsonObject = json.asJsonObject.get("results").asJsonObject
            // Only the raw HashMap class reaches Gson, so it picks value types from the JSON
            // itself.
            val result = Gson().fromJson(resultJsonObject, HashMap<String, String>().javaClass) as Map<String, String>
            return PianoTokenResponse(result)
        }
    }
}
