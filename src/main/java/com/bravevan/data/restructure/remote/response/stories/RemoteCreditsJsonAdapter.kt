/*
 * Converts a JSON object with the single key by to and from RemoteCredits, accepting a missing or
 * null by because the property is nullable. Any other key is skipped, and the object is built once
 * the closing brace has been read.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteCreditsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteCredits>() {
  private val options: JsonReader.Options = JsonReader.Options.of("by")

  private val nullableListOfRemoteAuthorAdapter: JsonAdapter<List<RemoteAuthor>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteAuthor::class.java),
      emptySet(), "by")

  /**
   * 35 is the exact length of GeneratedJsonAdapter(RemoteCredits): 21 for the prefix, 13 for the
   * class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RemoteCredits").append(')')
  }

  override fun fromJson(reader: JsonReader): RemoteCredits {
    var by: List<RemoteAuthor>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so an explicit null and an absent key both leave by as null.
        0 -> by = nullableListOfRemoteAuthorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteCredits(
        by = by
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteCredits?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("by")
    nullableListOfRemoteAuthorAdapter.toJson(writer, value.by)
    writer.endObject()
  }
}
