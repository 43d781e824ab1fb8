/*
 * Converts the "original" object that holds an author's byline. Reading accepts members in any
 * order, ignores unknown members and keeps the last "byline" seen. Writing always outputs a
 * "byline" name, and the nullable string adapter supplies its value.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteAuthorOriginalJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAuthorOriginal>() {
  @get:OptIn(ExperimentalStdlibApi::class, ExperimentalStdlibApi::class, ExperimentalStdlibApi::class)
  private val options: JsonReader.Options = JsonReader.Options.of(
      "byline",
  )

  @get:OptIn(ExperimentalStdlibApi::class)
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "byline")

  override fun toString(): String = "GeneratedJsonAdapter(" + "RemoteAuthorOriginal" + ")"

  override fun fromJson(reader: JsonReader): RemoteAuthorOriginal {
    var byline: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or JSON-null byline stays null, so {} gives RemoteAuthorOriginal(byline =
        // null).
        0 -> byline = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName() // Skip the name of the unknown field
          reader.skipValue() // Explicitly skip its value
        }
      }
    }
    reader.endObject()
    return RemoteAuthorOriginal(
        byline = byline,
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteAuthorOriginal?) {
    // Null is rejected here, so nullable callers must use nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("byline")
    nullableStringAdapter.toJson(writer, value.byline)
    writer.endObject()
  }
}
