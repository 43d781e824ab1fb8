/*
 * Converts between RemoteStoryPromoBasic and a JSON object whose one known field is an optional
 * "url" string. fromJson reads "url" through a nullable String adapter and skips any other name.
 * toJson writes "url" back. Both directions share the name table and string adapter, which are
 * built once in the constructor.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteStoryPromoBasicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteStoryPromoBasic>() {
  /**
   * Name table for selectName: index 0 is "url", and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RemoteStoryPromoBasic").append(')') }

  override fun fromJson(reader: JsonReader): RemoteStoryPromoBasic {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteStoryPromoBasic(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteStoryPromoBasic?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
