/*
 * Reads and writes RemoteStoryDescription as a JSON object holding one required string under
 * "basic". Input is rejected when that value is null or absent, and other keys are ignored.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteStoryDescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteStoryDescription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("basic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "basic")

  /**
   * 44 is the exact length: a 21-character prefix, a 22-character name and 1 parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RemoteStoryDescription").append(')')
  }

  override fun fromJson(reader: JsonReader): RemoteStoryDescription {
    var basic: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, with an error naming the property and the
        // reader's path.
        0 -> basic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basic", "basic",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This consumes the unknown value, even a nested one, so the loop stays in step with the
          // keys.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object ended without "basic", the local is still null and missingProperty is thrown,
    // so {} fails while {"basic":"x"} passes.
    return RemoteStoryDescription(
        basic = basic ?: throw Util.missingProperty("basic", "basic", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteStoryDescription?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basic")
    stringAdapter.toJson(writer, value.basic)
    writer.endObject()
  }
}
