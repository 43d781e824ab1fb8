/*
 * Converts RemoteStoryAdditionalProperties to and from a JSON object with seven keys. Reading
 * walks the object once. Each key is matched by position against a fixed name table, and its value
 * goes to one of two delegate adapters taken from the Moshi instance at construction. Writing
 * emits all seven keys in the same order. Every property is optional, so missing keys just leave
 * nulls.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteStoryAdditionalPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteStoryAdditionalProperties>() {
  /**
   * The positions here are the indexes selectName returns, so branches 0 to 6 in fromJson must
   * follow this order; reordering the names without the branches would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "fullSizeResizeUrl",
      "keywords", "originalUrl", "proxyUrl", "resizeUrl", "thumbnailResizeUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "keywords")

  /**
   * A capacity of 53 is the exact result length: 21 characters of prefix, 31 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RemoteStoryAdditionalProperties").append(')')
  }

  override fun fromJson(reader: JsonReader): RemoteStoryAdditionalProperties {
    var id: String? = null
    var fullSizeResizeUrl: String? = null
    var keywords: List<String>? = null
    var originalUrl: String? = null
    var proxyUrl: String? = null
    var resizeUrl: String? = null
    var thumbnailResizeUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins; an explicit JSON
      // null and an absent key both end as null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> fullSizeResizeUrl = nullableStringAdapter.fromJson(reader)
        2 -> keywords = nullableListOfStringAdapter.fromJson(reader)
        3 -> originalUrl = nullableStringAdapter.fromJson(reader)
        4 -> proxyUrl = nullableStringAdapter.fromJson(reader)
        5 -> resizeUrl = nullableStringAdapter.fromJson(reader)
        6 -> thumbnailResizeUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array in full, leaving the reader at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteStoryAdditionalProperties(
        id = id,
        fullSizeResizeUrl = fullSizeResizeUrl,
        keywords = keywords,
        originalUrl = originalUrl,
        proxyUrl = proxyUrl,
        resizeUrl = resizeUrl,
        thumbnailResizeUrl = thumbnailResizeUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteStoryAdditionalProperties?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are passed to the delegates, which write JSON null; whether the key then
    // appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("fullSizeResizeUrl")
    nullableStringAdapter.toJson(writer, value.fullSizeResizeUrl)
    writer.name("keywords")
    nullableListOfStringAdapter.toJson(writer, value.keywords)
    writer.name("originalUrl")
    nullableStringAdapter.toJson(writer, value.originalUrl)
    writer.name("proxyUrl")
    nullableStringAdapter.toJson(writer, value.proxyUrl)
    writer.name("resizeUrl")
    nullableStringAdapter.toJson(writer, value.resizeUrl)
    writer.name("thumbnailResizeUrl")
    nullableStringAdapter.toJson(writer, value.thumbnailResizeUrl)
    writer.endObject()
  }
}
