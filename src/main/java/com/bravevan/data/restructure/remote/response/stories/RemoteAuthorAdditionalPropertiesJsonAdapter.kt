/*
 * Reads and writes an author's additional properties object, whose only known member, "original",
 * is handed to the adapter Moshi supplies for RemoteAuthorOriginal. Reading walks every member,
 * keeps the last "original" value and skips the rest. Writing a non-null value always emits an
 * "original" name.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteAuthorAdditionalPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAuthorAdditionalProperties>() {
  @get:OptIn(ExperimentalStdlibApi::class, ExperimentalStdlibApi::class, ExperimentalStdlibApi::class)
  private val options: JsonReader.Options = JsonReader.Options.of(
      "original",
  )

  @get:OptIn(ExperimentalStdlibApi::class)
  private val nullableRemoteAuthorOriginalAdapter: JsonAdapter<RemoteAuthorOriginal?> =
      moshi.adapter<RemoteAuthorOriginal?>(RemoteAuthorOriginal::class.java, emptySet(), "original")

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "RemoteAuthorAdditionalProperties" + ")"

  override fun fromJson(reader: JsonReader): RemoteAuthorAdditionalProperties {
    var original: RemoteAuthorOriginal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "original" key overwrites the earlier value, and a missing one leaves null.
        0 -> original = nullableRemoteAuthorOriginalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName() // Skip the name of the unknown field
          reader.skipValue() // Explicitly skip its value
        }
      }
    }
    reader.endObject()
    return RemoteAuthorAdditionalProperties(
        original = original,
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteAuthorAdditionalProperties?) {
    // Null input throws instead of writing JSON null; nullable fields need this adapter wrapped
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("original")
    nullableRemoteAuthorOriginalAdapter.toJson(writer, value.original)
    writer.endObject()
  }
}
