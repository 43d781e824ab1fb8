/*
 * Converts RemoteStoryEmbed to and from a four-key JSON object. fromJson loops over the keys and
 * maps each through the options table to a branch. It sends string values to one shared nullable
 * string adapter and the type value to an EmbedType adapter from Moshi. Unknown keys are skipped
 * and missing ones stay null. toJson writes the same four keys in table order.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteStoryEmbedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteStoryEmbed>() {
  /**
   * The when branches rely on this index order: html 0, type 1, url 2, _id 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("html", "type", "url", "_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "html")

  /**
   * How a "type" value becomes an EmbedType is left to whichever adapter Moshi returns for that
   * class.
   */
  private val nullableEmbedTypeAdapter: JsonAdapter<EmbedType?> =
      moshi.adapter(EmbedType::class.java, emptySet(), "type")

  /**
   * 38 is the exact length: 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RemoteStoryEmbed").append(')')
  }

  override fun fromJson(reader: JsonReader): RemoteStoryEmbed {
    var html: String? = null
    var type: EmbedType? = null
    var url: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> html = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableEmbedTypeAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value must be consumed, or the next hasNext and selectName would read
          // out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteStoryEmbed(
        html = html,
        type = type,
        url = url,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteStoryEmbed?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html")
    nullableStringAdapter.toJson(writer, value.html)
    writer.name("type")
    nullableEmbedTypeAdapter.toJson(writer, value.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
