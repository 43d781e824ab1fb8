/*
 * Turns a JSON object into a RemotePianoToken by reading only its "results" member as a
 * string-keyed map and converting each value to text. Other members are skipped. Writing produces
 * no output.
 */
package com.bravevan.data.restructure.remote.response.piano.cale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PianoTokenAdapter(moshi: Moshi) : JsonAdapter<RemotePianoToken>() {
  private val options = JsonReader.Options.of("results")
  private val adapter =
    moshi.adapter<Map<String, Any>>(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )

  override fun fromJson(reader: JsonReader): RemotePianoToken? {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        RESULTS -> {
          val results = (adapter.fromJson(reader))
          // Drains the members after "results" so endObject meets the closing brace; only the
          // first "results" member is used.
          while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
          }
          reader.endObject()
          // Values become strings through toString, so {"results":{"a":1}} gives data {"a":"1.0"}
          // because Moshi reads numbers as Double; a null results falls back to an empty map.
          return RemotePianoToken(results?.mapValues { it.value.toString() } ?: emptyMap())
        }

        UNKNOWN -> {
          reader.skipName() // Skip the name of the unknown field
          reader.skipValue() // Explicitly skip its value
        }
      }
    }
    reader.endObject()
    // Reached only when no "results" member exists, so the caller gets null.
    return null
  }

  override fun toJson(
    writer: JsonWriter,
    value: RemotePianoToken?,
  ) {
    // Serialization is not supported; nothing is written.
  }

  private companion object {
    const val RESULTS = 0
    const val UNKNOWN = -1
  }
}
